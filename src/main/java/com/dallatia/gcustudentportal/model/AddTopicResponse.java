/*
 * Reply to an add-topic request as parsed by Gson, exposing a success flag, a text response and
 * two untyped fields.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddTopicResponse {

    @SerializedName("Successful")
    @Expose
    private Boolean successful;
    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives, and callers must
     * check the type before casting.
     */
    @SerializedName("SessionResponse")
    @Expose
    private Object sessionResponse;
    @SerializedName("Response")
    @Expose
    private String response;
    @SerializedName("Error")
    @Expose
    private Object error;

    public Boolean getSuccessful() {
        return successful;
    }

    public Object getSessionResponse() {
        return sessionResponse;
    }

    public String getResponse() {
        return response;
    }

    public Object getError() {
        return error;
    }

}
