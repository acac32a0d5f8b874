package com.dallatia.gcustudentportal.model;

import android.net.Uri;

import java.io.File;

/**
 * A file picked for upload: the local copy, the Uri it came from (used for its mime type), the
 * support check result ("0" = unsupported) and the upload status (2 = pending, 1 = uploaded,
 * 0 = failed).
 */
public class Attachment {

    private File file;
    private Uri uri;
    private String result;
    private int uploadStatus;

    public Attachment(File file, Uri uri, String result, int uploadStatus) {
        this.file = file;
        this.uri = uri;
        this.result = result;
        this.uploadStatus = uploadStatus;
    }

    public File getFile() {
        return file;
    }

    public Uri getUri() {
        return uri;
    }

    public String getResult() {
        return result;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }
}
