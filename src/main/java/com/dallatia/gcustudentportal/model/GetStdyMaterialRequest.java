package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body for listing a study material folder and for downloading a file. The path is "" for the
 * root folder. It is only serialized, so it has no getter.
 */
public class GetStdyMaterialRequest {

    @SerializedName("Path")
    @Expose
    private String path;

    public GetStdyMaterialRequest(String path) {
        this.path = path;
    }
}
