/*
 * Describes one downloadable file as parsed by Gson: its type, stored name, actual name and
 * content.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DownloadStdyMaterialModel {

    @SerializedName("FileType")
    @Expose
    private String FileType;
    @SerializedName("FileName")
    @Expose
    private String FileName;
    /**
     * Typed Object, so Gson fills it with whatever JSON value arrives, and callers must check its
     * type before casting.
     */
    @SerializedName("Content")
    @Expose
    private Object Content;
    @SerializedName("ActualFileName")
    @Expose
    private String ActualFileName;
    public String getActualFileName() {
        return ActualFileName;
    }

    public String getFileName() {
        return FileName;
    }

    public String getFileType() {
        return FileType;
    }

    public Object getContent() {
        return Content;
    }

}
