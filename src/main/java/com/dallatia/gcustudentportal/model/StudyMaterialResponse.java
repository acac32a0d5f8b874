/*
 * Holds a listing result: a parent directory string, the directories found and the URLs found. It
 * also carries the same Successful, SessionResponse, Response and Error envelope keys that
 * OtpValidateResponse reads. Gson fills it, and both lists stay null when their keys are absent,
 * so check successful and null before iterating.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StudyMaterialResponse {

    @SerializedName("ParentDirectory")
    @Expose
    private String parentDirectory;
    @SerializedName("FoundDirectories")
    @Expose
    private ArrayList<FoundDirectory> foundDirectories = null;
    @SerializedName("FoundURLs")
    @Expose
    private ArrayList<String> foundURLs = null;
    /**
     * This is a boxed Boolean, so a missing key gives null and unboxing it would throw.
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

    public String getParentDirectory() {
        return parentDirectory;
    }

    public ArrayList<FoundDirectory> getFoundDirectories() {
        return foundDirectories;
    }

    public ArrayList<String> getFoundURLs() {
        return foundURLs;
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
