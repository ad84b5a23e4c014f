package com.dorratec.mandramahy.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns content and file uris into readable files.
 */
public class UriUtils {

    /**
     * file:// gives the file itself; content:// gives the real path when the provider reports a
     * readable one, else a copy of the stream in the cache dir under the display name. Null when
     * the uri cannot be read.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        // A null projection, because not every provider has the _data column
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = dataIndex < 0 ? null : cursor.getString(dataIndex);
                if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                    return new File(path);
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                name = nameIndex < 0 ? null : cursor.getString(nameIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(name)) {
            name = "file_" + System.currentTimeMillis();
        }
        File copy = new File(context.getCacheDir(), FileUtils.fileNameParse(name));
        try (InputStream in = resolver.openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return copy;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True when size (bytes, as PictureSelector's LocalMedia.getSize gives) is within limit, which
     * is in KB: the caller's 200 * 1024 is a 200 MB limit for an uploaded video.
     */
    public static boolean checkFileSize(long size, int limit) {
        return size <= limit * 1024L;
    }
}
