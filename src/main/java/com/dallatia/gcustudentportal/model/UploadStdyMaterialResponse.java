/*
 * Result of a study material upload, holding a success flag, a string response and loosely typed
 * session and error fields. Its toString prints all four fields.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadStdyMaterialResponse {

    @SerializedName("Successful")
    @Expose
    private Boolean successful;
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

    /**
     * Only the response value is wrapped in single quotes, and null fields print as null. For
     * example: UploadStdyMaterialResponse{successful=true, sessionResponse=null, response='ok',
     * error=null}.
     */
    @Override
    public String toString() {
        return "UploadStdyMaterialResponse{" +
                "successful=" + successful +
                ", sessionResponse=" + sessionResponse +
                ", response='" + response + '\'' +
                ", error=" + error +
                '}';
    }
}
