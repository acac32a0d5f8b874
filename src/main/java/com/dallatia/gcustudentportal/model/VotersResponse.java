/*
 * Wraps the voter list and status fields of a voters reply, filled by Gson and read through
 * getters.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VotersResponse
{

    /**
     * The key is lowercase "voters" and must match exactly.
     */
    @SerializedName("voters")
    @Expose
    private ArrayList<Voter> voters = null;
    @SerializedName("Successful")
    @Expose
    private Boolean successful;
    /**
     * These status fields are Strings here, unlike the Object fields in the other replies, so a
     * JSON object under one of these keys makes Gson throw JsonSyntaxException.
     */
    @SerializedName("SessionResponse")
    @Expose
    private String sessionResponse;
    @SerializedName("Response")
    @Expose
    private String response;
    @SerializedName("Error")
    @Expose
    private String error;

    public ArrayList<Voter> getVoters() {
        return voters;
    }

    public Boolean getSuccessful() {
        return successful;
    }

    public String getSessionResponse() {
        return sessionResponse;
    }

    public String getResponse() {
        return response;
    }

    public String getError() {
        return error;
    }

}
