/*
 * Holds one file as four strings that the constructor sets and the getters only read. The
 * @SerializedName keys let Gson write it to, or read it from, JSON with ActualFileName, FileName,
 * FileType and Content.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FileModel {

    @SerializedName("ActualFileName")
    @Expose
    private String actualFileName;
    @SerializedName("FileName")
    @Expose
    private String fileName;
    @SerializedName("FileType")
    @Expose
    private String fileType;
    /**
     * Content is kept as an opaque String; no encoding or decoding happens in this class.
     */
    @SerializedName("Content")
    @Expose
    private String content;

    public FileModel(String actualFileName, String fileName, String fileType, String content) {
        this.actualFileName = actualFileName;
        this.fileName = fileName;
        this.fileType = fileType;
        this.content = content;
    }

    public String getActualFileName() {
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
