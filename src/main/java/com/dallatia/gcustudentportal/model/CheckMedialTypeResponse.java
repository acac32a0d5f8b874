/*
 * Holds a success flag and a text response parsed by Gson from the "Successful" and "Response"
 * keys.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckMedialTypeResponse {
    @SerializedName("Response")
    @Expose
    private String response;
    @SerializedName("Successful")
    @Expose
    private Boolean successful;

    public String getResponse() {
        return response;
    }

    public Boolean getSuccessful() {
        return successful;
    }
}
