// Stand-in for the OkGo library (com.lzy.okgo): a callback that saves the body to a file.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/** Streams the body into destFileDir/destFileName (the folder is made when missing). */
public abstract class FileCallback extends AbsCallback<File> {
    private static final long PROGRESS_INTERVAL_NS = 100_000_000L;
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long done = 0;
        long lastReport = System.nanoTime();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // At most one progress report per interval, so the main thread is not flooded.
                if (System.nanoTime() - lastReport >= PROGRESS_INTERVAL_NS) {
                    lastReport = System.nanoTime();
                    report(new Progress(done, total));
                }
            }
        }
        report(new Progress(done, done));
        return file;
    }

    private void report(Progress progress) {
        OkGo.getInstance().getDelivery().post(() -> downloadProgress(progress));
    }
}
