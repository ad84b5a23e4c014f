// Stand-in for the OkGo library (com.lzy.okgo): download progress.
package com.lzy.okgo.model;

public class Progress {
    /** Share done, 0..1; stays 0 while the total size is unknown. */
    public final float fraction;
    public final long currentSize;
    /** Bytes expected, -1 when the server did not say. */
    public final long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0f;
    }
}
