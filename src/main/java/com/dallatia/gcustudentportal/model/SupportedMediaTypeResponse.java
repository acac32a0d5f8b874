/*
 * Carries the server's list of supported media types together with the usual success and status
 * fields, all parsed by Gson and read through getters.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SupportedMediaTypeResponse {
    /**
     * This list is left null when the reply omits the key, so callers must check it before
     * iterating.
     */
    @SerializedName("SupportedTypes")
    @Expose
    private ArrayList<SupportedType> supportedTypes = null;
    /**
     * The flag is a Boolean, not a boolean, so an absent key gives null, which throws when unboxed
     * in an if test.
     */
    @SerializedName("Successful")
    @Expose
    private Boolean successful;
    @SerializedName("SessionResponse")
    @Expose
    private Object sessionResponse;
    @SerializedName("Response")
    @Expose
    private Object response;
    @SerializedName("Error")
    @Expose
    private Object error;

    public ArrayList<SupportedType> getSupportedTypes() {
        return supportedTypes;
    }

    public Boolean getSuccessful() {
        return successful;
    }

    public Object getSessionResponse() {
        return sessionResponse;
    }

    public Object getResponse() {
        return response;
    }

    public Object getError() {
        return error;
    }

}
