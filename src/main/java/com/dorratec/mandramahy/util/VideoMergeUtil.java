/*
 * Joins two or more videos into one MP4 with mobile-ffmpeg and reports progress, success and
 * errors to a listener on the main thread. For network input, a background thread downloads each
 * URL in order through OkGo, blocking on a latch for each file, then passes the local copies to
 * the shared merge routine and deletes them afterwards. The merge first tries a stream copy
 * through the concat demuxer and a temporary list file, and falls back to a full re-encode with
 * the concat filter. The cancel flag and the current download tag are static, so every merge
 * shares them with cancel().
 */
package com.dorratec.mandramahy.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoMergeUtil {

    /**
     * Every listener call is posted through this handler, so listeners may touch the UI directly.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Reset at the start of each merge and set by cancel(). The worker thread polls it between
     * downloads, during download progress and after a failed FFmpeg run to pick the error message;
     * volatile makes the caller's write visible to that thread.
     */
    private static volatile boolean canceled = false;
    /**
     * Holds the URL of the download in flight, which is also its OkGo tag, so cancel() can stop
     * it; downloadFile sets it and clears it.
     */
    private static volatile String currentDownloadTag;

    /* ---------- 回调 ---------- */
    public interface MergeListener {
        /**
         * Percent for the network path runs 0–50 for downloads, 55–60 at merge start, 70–95 during
         * re-encoding and 100 when done.
         */
        void onProgress(int percent, String message);

        void onSuccess(String filePath);

        void onError(String error);
    }

    /* ---------- 对外 API ---------- */
    public static void mergeNetworkVideos(Context context,
                                          List<String> videoUrls,
                                          String outputPath,
                                          MergeListener listener) {
        // Bad lists are rejected before any thread starts, and only an error is posted.
        if (videoUrls == null || videoUrls.isEmpty()) {
            mainError(listener, "视频列表为空");
            return;
        }
        if (videoUrls.size() == 1) {
            mainError(listener, "至少需要2个视频才能合并");
            return;
        }

        // Clears a cancel left over from an earlier run so it does not abort this one at once.
        canceled = false;

        File cacheDir = new File(context.getCacheDir(), "video_merge");
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            mainError(listener, "缓存目录创建失败");
            return;
        }

        // Downloads and FFmpeg both block, so they run off the caller's thread; localPaths
        // collects finished downloads so every exit path can delete them.
        new Thread(() -> {
            List<String> localPaths = new ArrayList<>();
            try {
                final int total = videoUrls.size();

                for (int i = 0; i < total; i++) {
                    if (canceled) {
                        mainError(listener, "合并任务被取消");
                        cleanupFiles(localPaths);
                        return;
                    }

                    String url = videoUrls.get(i);
                    // Each file gets an equal slice of the 0–50 download range; with total 4 and i
                    // 1 this gives 12, from 12.5 truncated.
                    final int base = (int) (i * 1f / total * 50);
                    final int fileIndex = i;

                    mainProgress(listener, base, "正在下载视频(" + (i + 1) + "/" + total + ")...");

                    // 使用 OkGo 下载文件
                    File localFile = new File(cacheDir, "video_" + i + ".mp4");
                    boolean downloadSuccess = downloadFile(url, localFile, progress -> {
                        // Scales the file's own percent into its slice; with total 4, base 12 and
                        // progress 60 this is 12 + (int)(60 × 12.5 / 100) = 19.
                        int mergeProgress = base + (int) (progress * (50.0 / total) / 100);
                        mainProgress(listener, mergeProgress, "正在下载视频(" + (fileIndex + 1) + "/" + total + ")..." + progress + "%");
                    });

                    // A cancel also ends the download without success, so the flag decides which
                    // message the user sees.
                    if (!downloadSuccess) {
                        if (canceled) {
                            mainError(listener, "合并任务被取消");
                        } else {
                            mainError(listener, "视频下载失败: " + url);
                        }
                        cleanupFiles(localPaths);
                        return;
                    }
                    localPaths.add(localFile.getAbsolutePath());
                }

                mainProgress(listener, 55, "正在合成视频...");
                boolean ok = mergeLocalVideosInternal(localPaths, outputPath, listener);
                // The downloaded inputs are removed whether or not the merge worked; only the
                // output file remains.
                cleanupFiles(localPaths);

                // When ok is false the merge routine has already posted its error, so nothing more
                // is sent here.
                if (ok) {
                    mainProgress(listener, 100, "合成完成");
                    // Posted after the 100% progress message, so the listener sees onSuccess last,
                    // and the media scan then runs on the main thread.
                    MAIN_HANDLER.post(() -> {
                        if (listener != null) listener.onSuccess(outputPath);
                        scan(context, outputPath);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                cleanupFiles(localPaths);
                // Uses the exception message when it has one, otherwise the generic failure text.
                String errorMsg = e.getMessage();
                mainError(listener, TextUtils.isEmpty(errorMsg) ? "合并失败" : errorMsg);
            }
        }).start();
    }

    /**
     * Same checks and merge as the network path, but the inputs are used in place and are never
     * deleted.
     */
    public static void mergeLocalVideos(Context context,
                                        List<String> inputPaths,
                                        String outputPath,
                                        MergeListener listener) {
        if (inputPaths == null || inputPaths.isEmpty()) {
            mainError(listener, "视频列表为空");
            return;
        }
        if (inputPaths.size() == 1) {
            mainError(listener, "至少需要2个视频才能合并");
            return;
        }
        canceled = false;
        new Thread(() -> {
            if (mergeLocalVideosInternal(inputPaths, outputPath, listener)) {
                mainProgress(listener, 100, "合成完成");
                MAIN_HANDLER.post(() -> {
                    if (listener != null) listener.onSuccess(outputPath);
                    scan(context, outputPath);
                });
            }
        }).start();
    }

    /**
     * Only builds a timestamped name in the public Movies directory; nothing is created on disk.
     */
    public static String getOutputVideoPath() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                "merge_out" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    /**
     * Sets the flag first so the worker thread stops between steps, then stops the running
     * download and any FFmpeg run; a failure from FFmpeg.cancel is ignored.
     */
    public static void cancel() {
        canceled = true;
        // 取消当前下载任务
        if (currentDownloadTag != null) {
            OkGo.getInstance().cancelTag(currentDownloadTag);
        }
        try {
            FFmpeg.cancel();
        } catch (Exception ignored) {
        }
    }

    /**
     * Does nothing if the file is missing; on API 29 and later it uses MediaScannerConnection, and
     * on older versions it broadcasts the scan intent.
     */
    public static void scan(Context context, String filePath) {
        File f = new File(filePath);
        if (!f.exists()) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaScannerConnection.scanFile(context,
                    new String[]{filePath},
                    new String[]{"video/mp4"}, null);
        } else {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(f));
            context.sendBroadcast(intent);
        }
    }

    /* ---------- 内部实现 ---------- */

    /**
     * 先秒拷（copy），失败再重编
     */
    private static boolean mergeLocalVideosInternal(List<String> inputs,
                                                    String output,
                                                    MergeListener l) {
        // 启用日志回调
        enableLogCallback();

        /* 1. 快速拷贝（copy） */
        mainProgress(l, 60, "正在合成视频（快速模式）...");
        // Returns null if the list file cannot be written, which ends the merge with an error.
        File txt = createConcatTxt(inputs);
        if (txt == null) {
            mainError(l, "生成合并配置文件失败");
            return false;
        }
        // Stream copy through the concat demuxer is quick but only works when all inputs share
        // codecs and parameters; "-safe 0" lets the list contain absolute paths and "-y"
        // overwrites the output.
        String[] copyCmd = new String[]{
                "-f", "concat",
                "-safe", "0",
                "-i", txt.getAbsolutePath(),
                "-c", "copy",
                "-y", output
        };
        int rc = FFmpeg.execute(copyCmd);
        // The list is only needed for the copy attempt; the re-encode reads the inputs directly.
        txt.delete();

        if (rc == 0) return true;          // 秒拷成功
        // A partial output from the failed copy is removed before the retry.
        new File(output).delete();         // 删除失败副本

        // A cancelled copy also ends with a nonzero code, and this check keeps it from going on
        // into the slow re-encode.
        if (canceled) {
            mainError(l, "合并任务被取消");
            return false;
        } else {
            mainProgress(l, 70, "正在合成视频（兼容模式）...");
        }

        /* 2. 准备重编参数 */
        String[] reEncodeCmd = buildReencodeCommand(inputs, output);
        if (reEncodeCmd == null) {
            mainError(l, "构建合并命令失败");
            return false;
        }

        /* 3. 计算总时长 for 进度换算 */
        long totalMs = getTotalDurationMs(inputs);
        // Held in a one-element array so the anonymous callback can update it between calls.
        final int[] lastProgress = {0};

        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics s) {
                if (totalMs > 0) {
                    // Progress is relative to the summed input durations; at 15000 ms of 30000 ms,
                    // p is 50 and the mapped value is 70 + 50 × 25 / 100 = 82.
                    int p = (int) (s.getTime() * 100 / totalMs);
                    p = Math.min(p, 99);
                    // 进度阈值：每提升 3% 才回调一次，减少频繁 UI 刷新
                    if (p - lastProgress[0] >= 3 || p == 99) {
                        lastProgress[0] = p;
                        // 把 0-100 的进度 线性映射到 70-95 区间
                        int mappedProgress = 70 + p * 25 / 100;
                        mainProgress(l, mappedProgress, "正在合成视频（兼容模式）..." + p + "%");
                    }
                }
            }
        });

        /* 4. 执行真正的合并 */
        rc = FFmpeg.execute(reEncodeCmd);
        // The callback is global, so it is cleared here to keep later FFmpeg runs from reporting
        // to this listener.
        Config.enableStatisticsCallback(null);

        if (rc == 0) return true;
        else {
            if (canceled) {
                mainError(l, "合并任务被取消");
            } else {
                mainError(l, "视频合并失败（错误码:" + rc + "），请检查视频格式是否兼容");
            }
            return false;
        }
    }

    /**
     * Adds one -i per input and feeds the first video and first audio stream of each into the
     * concat filter, so every input needs an audio stream; for two inputs the graph is
     * "[0:v:0][0:a:0][1:v:0][1:a:0]concat=n=2:v=1:a=1[v][a]".
     */
    private static String[] buildReencodeCommand(List<String> inputs, String output) {
        List<String> args = new ArrayList<>();
        // 按顺序加入输入文件
        for (String in : inputs) {
            args.add("-i");
            args.add(in);
        }
        int n = inputs.size();

        // 构建 filter_complex
        StringBuilder fc = new StringBuilder();
        for (int i = 0; i < n; i++) {
            fc.append("[").append(i).append(":v:0][").append(i).append(":a:0]");
        }
        fc.append("concat=n=").append(n).append(":v=1:a=1[v][a]");

        args.add("-filter_complex");
        args.add(fc.toString());
        args.add("-map"); args.add("[v]");
        args.add("-map"); args.add("[a]");

        // 编码设置
        args.add("-c:v"); args.add("mpeg4");      // 视频用 mpeg4
        // qscale gives mpeg4 a fixed quality level instead of a target bitrate.
        args.add("-qscale:v"); args.add("5");     // 质量设置
        args.add("-c:a"); args.add("aac");        // 音频用 aac
        // faststart moves the index to the front of the file so playback can begin before the
        // whole file is read.
        args.add("-movflags"); args.add("+faststart");

        // 输出文件
        args.add("-y");
        args.add(output);

        return args.toArray(new String[0]);
    }

    /**
     * Writes the concat demuxer list to java.io.tmpdir, one "file '<path>'" line per input, in
     * input order.
     */
    private static File createConcatTxt(List<String> paths) {
        File txt = new File(System.getProperty("java.io.tmpdir"),
                "video_concat_" + System.currentTimeMillis() + ".txt");
        try (FileOutputStream fos = new FileOutputStream(txt);
             OutputStreamWriter writer = new OutputStreamWriter(fos)) {
            for (String p : paths) {
                // Inside single quotes, a quote is written as close quote, escaped quote, reopen
                // quote, so it's becomes it'\''s.
                String escaped = p.replace("'", "'\\''");
                writer.write("file '" + escaped + "'\n");
            }
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return txt;
    }

    private interface DownloadProgressCallback {
        void onProgress(int progress);
    }

    /**
     * Blocks the calling thread until an OkGo callback counts down the latch; returns true only
     * when the response body is an existing, non-empty file.
     */
    private static boolean downloadFile(String url, File localFile, DownloadProgressCallback progressCallback) {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicBoolean success = new AtomicBoolean(false);

        // 设置当前下载任务的 tag
        currentDownloadTag = url;

        // 确保文件的父目录存在
        File parentFile = localFile.getParentFile();
        // Returns false at once if the target directory cannot be made.
        if (parentFile != null && !parentFile.exists()) {
            if (!parentFile.mkdirs()) {
                return false;
            }
        }

        // 如果文件已存在，先删除
        if (localFile.exists()) {
            // Removes a stale copy so the existence and length checks in onSuccess reflect this
            // download only.
            localFile.delete();
        }

        OkGo.<File>get(url)
                .tag(url)
                .execute(new FileCallback(localFile.getParent(), localFile.getName()) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);

                        // 检查是否被取消
                        if (canceled) {
                            // 取消下载任务
                            OkGo.getInstance().cancelTag(url);
                            return;
                        }

                        // 回调下载进度
                        if (progressCallback != null) {
                            // fraction runs from 0 to 1, so 0.42 is reported as 42.
                            int percent = (int) (progress.fraction * 100);
                            progressCallback.onProgress(percent);
                        }
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        if (response.body() != null && response.body().exists() && response.body().length() > 0) {
                            success.set(true);
                        }
                        latch.countDown();
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // Counts down so await returns, with success left false.
                        latch.countDown();
                    }
                });

        // 等待下载完成
        try {
            // There is no timeout; the thread waits until one of the callbacks fires.
            latch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; success is read as it stands.
            Thread.currentThread().interrupt();
        }

        // 清除当前下载任务标记
        currentDownloadTag = null;

        return success.get();
    }

    /**
     * Sums each file's duration metadata in milliseconds; unreadable files add 0, and a total of 0
     * turns off re-encode progress.
     */
    private static long getTotalDurationMs(List<String> inputs) {
        long total = 0;
        for (String in : inputs) {
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            try {
                r.setDataSource(in);
                String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (d != null) total += Long.parseLong(d);
            } catch (Exception ignored) {
            } finally {
                try {
                    r.release();
                } catch (Exception ignored) {
                }
            }
        }
        return total;
    }

    /**
     * Deletes each existing file and ignores any failure, so cleanup never throws.
     */
    private static void cleanupFiles(List<String> paths) {
        for (String p : paths) {
            try {
                File f = new File(p);
                if (f.exists()) f.delete();
            } catch (Exception ignored) {
            }
        }
    }

    private static void enableLogCallback() {
        Config.enableLogCallback(new LogCallback() {
            @Override
            public void apply(LogMessage message) {
                // 不在控制台打印日志
            }
        });
    }

    /* ---------- 主线程回调 ---------- */
    private static void mainProgress(final MergeListener l, int p, String msg) {
        // With a null listener, messages are dropped and nothing is posted.
        if (l != null) MAIN_HANDLER.post(() -> l.onProgress(p, msg));
    }

    private static void mainError(final MergeListener l, String msg) {
        if (l != null) MAIN_HANDLER.post(() -> l.onError(msg));
    }
}
