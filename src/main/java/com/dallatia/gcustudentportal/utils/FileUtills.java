package com.dallatia.gcustudentportal.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked Uri into a path that java.io.File can read, for the size check and the upload.
 */
public class FileUtills {

    private static final String TAG = "FileUtills";

    /**
     * For a file:// Uri this is the Uri's own path. For a content:// Uri the stream is copied into
     * the cache folder under the document's display name, and the copy's path is returned; a later
     * pick with the same name overwrites it. The name is the one shown in the picker, so
     * File.getName on the result gives what the user chose.
     *
     * A copy that fails is logged and deleted, and its path is still returned, so the caller gets
     * a File that does not exist (length 0) instead of a null path.
     */
    public static String getPath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }

        File destination = new File(context.getCacheDir(), getDisplayName(context, uri));
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                throw new IOException("No stream for " + uri);
            }
            outputStream = new FileOutputStream(destination);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "getPath: copy failed for " + uri, e);
            closeQuietly(outputStream);
            outputStream = null;
            destination.delete();
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
        Log.d(TAG, "getPath: " + destination.getAbsolutePath());
        return destination.getAbsolutePath();
    }

    /**
     * The provider's DISPLAY_NAME, else the last path segment, else "attachment". A '/' in it would
     * make a sub folder, so it is replaced.
     */
    private static String getDisplayName(Context context, Uri uri) {
        String name = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index != -1) {
                    name = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getDisplayName: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = "attachment";
        }
        name = name.replace('/', '_');
        if (name.equals(".") || name.equals("..")) {
            name = "attachment";
        }
        return name;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e(TAG, "close: " + e.getMessage());
            }
        }
    }
}
