/*
 * Callback that receives a chosen attachment as a name, a Uri and a File.
 */
package com.dallatia.gcustudentportal.Interface;

import android.net.Uri;

import java.io.File;

public interface AttachmentCallback {
    void onSuccess(String fileName, Uri uri, File file);
}
