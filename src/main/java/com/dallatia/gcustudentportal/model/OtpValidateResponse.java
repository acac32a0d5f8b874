/*
 * Holds a response envelope: a success flag plus three untyped parts read from the
 * "SessionResponse", "Response" and "Error" keys. It has a full constructor and a setter for each
 * field, so it can be built by hand as well as read by Gson, and any field can be replaced later.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpValidateResponse {

    /**
     * This is a boxed Boolean and is null when the key is missing. Test it with
     * Boolean.TRUE.equals rather than unboxing it.
     */
    @SerializedName("Successful")
    @Expose
    private Boolean successful;
    /**
     * The Object fields hold whatever JSON shape arrives (null, String, Double, map or list), so
     * callers must check the type before casting.
     */
    @SerializedName("SessionResponse")
    @Expose
    private Object sessionResponse;
    @SerializedName("Response")
    @Expose
    private Object response;
    @SerializedName("Error")
    @Expose
    private Object error;

    public OtpValidateResponse(Boolean successful, Object sessionResponse, Object response, Object error) {
        this.successful = successful;
        this.sessionResponse = sessionResponse;
        this.response = response;
        this.error = error;
    }

    public Boolean getSuccessful() {
        return successful;
    }

    public void setSuccessful(Boolean successful) {
        this.successful = successful;
    }

    public Object getSessionResponse() {
        return sessionResponse;
    }

    public void setSessionResponse(Object sessionResponse) {
        this.sessionResponse = sessionResponse;
    }

    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }
}
