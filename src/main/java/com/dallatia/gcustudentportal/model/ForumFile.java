/*
 * Uses the same four JSON keys as FileModel but declares no constructor or setters, so its values
 * come from Gson parsing. ActualFileName is Object, so it may be a String, another JSON shape or
 * null.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForumFile {

    @SerializedName("Content")
    @Expose
    private String content;
    @SerializedName("FileName")
    @Expose
    private String fileName;
    @SerializedName("ActualFileName")
    @Expose
    private Object actualFileName;
    @SerializedName("FileType")
    @Expose
    private String fileType;

    public Object getActualFileName() {
        return actualFileName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getContent() {
        return content;
    }

}
