package com.dorratec.mandramahy.bean;

import android.net.Uri;

/**
 * Sticky EventBus event carrying the uri of a text file the user chose.
 */
public class TextFile {
    private Uri fileUri;

    public TextFile(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public Uri getFileUri() {
        return fileUri;
    }
}
