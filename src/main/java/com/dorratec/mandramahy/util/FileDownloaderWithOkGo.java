/*
 * Downloads a file by URL with OkGo into either the public Downloads folder or the app's external
 * Music folder, each under a subfolder named after the app. downloadAudio prepares the target
 * file, cancels any request tagged with the same URL, then starts a GET whose FileCallback writes
 * to that file. Each OkGo event is posted to the main thread before the caller's DownloadCallback
 * sees it, and cancelDownload stops a download by the same URL tag.
 */
package com.dorratec.mandramahy.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dorratec.mandramahy.R;

import java.io.File;

public class FileDownloaderWithOkGo {
    private static final String TAG = "FileDownloader";

    // 回调接口
    public interface DownloadCallback {
        void onStart();
        void onProgress(int progress);
        void onSuccess(String filePath);
        void onFailure(String errorMsg);
        void onFinish();
    }

    // 主线程Handler
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static DownloadCallback mCallback;

    /**
     * 下载音频文件
     * @param context 上下文
     * @param audioUrl 音频直链地址
     * @param fileName 保存文件名（如"test.mp3"）
     * @param isPublicDirectory 是否保存到公共目录（true：公共Download目录；false：应用私有Music目录）
     * @param callback 下载回调
     */
    public static void downloadAudio(Context context, String audioUrl, String fileName, boolean isPublicDirectory, DownloadCallback callback) {
        // The callback is also kept in a static field, so only the latest caller's callback is
        // held there.
        mCallback = callback;
        // 1. 准备保存文件
        File saveFile = getSaveFile(context, fileName, isPublicDirectory);
        if (saveFile == null) {
            // On this early failure only onFailure is delivered; onStart and onFinish are not
            // called because no request is made.
            MAIN_HANDLER.post(() -> callback.onFailure("文件路径创建失败"));
            return;
        }

        // 2. 取消该URL对应的旧下载任务（避免重复下载）
        OkGo.getInstance().cancelTag(audioUrl);

        // 3. 发起下载请求
        OkGo.<File>get(audioUrl)
                .tag(audioUrl)
                .execute(new FileCallback(saveFile.getParent(), saveFile.getName()) {
                    // 下载开始
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        MAIN_HANDLER.post(callback::onStart);
                    }

                    // 下载进度
                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // 计算进度（0-100）
                        int currentProgress = (int) (progress.fraction * 100);
                        MAIN_HANDLER.post(() -> callback.onProgress(currentProgress));
                    }

                    // 下载成功
                    @Override
                    public void onSuccess(Response<File> response) {
                        File file = response.body();
                        // A response without an existing file is reported as a failure, so
                        // onSuccess only ever gets a path to a file that exists.
                        if (file != null && file.exists()) {
                            MAIN_HANDLER.post(() -> callback.onSuccess(file.getAbsolutePath()));
                        } else {
                            MAIN_HANDLER.post(() -> callback.onFailure("文件保存失败：文件不存在"));
                        }
                    }

                    // 下载失败
                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // The exception message is used when present, otherwise a fixed
                        // unknown-error text; the message is logged before it is posted.
                        String errorMsg = "下载失败：" + (response.getException() != null
                                ? response.getException().getMessage() : "未知错误");
                        Log.e(TAG, errorMsg);
                        MAIN_HANDLER.post(() -> callback.onFailure(errorMsg));
                    }

                    // 下载结束（无论成功失败都会调用）
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        MAIN_HANDLER.post(callback::onFinish);
                    }
                });
    }

    /**
     * 取消下载任务
     * @param audioUrl 音频URL（与下载时的URL一致，作为标识）
     */
    public static void cancelDownload(String audioUrl) {
        // The tag must be the exact URL string used in downloadAudio for the cancel to match.
        OkGo.getInstance().cancelTag(audioUrl);
    }

    /**
     * 获取保存文件（适配目录和权限）
     */
    private static File getSaveFile(Context context, String fileName, boolean isPublicDirectory) {
        File saveDir;
        if (isPublicDirectory) {
            // 公共目录（需WRITE_EXTERNAL_STORAGE权限）
            File publicDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
            );
            // Both branches append the app name from resources as a subfolder.
            saveDir = new File(publicDir, context.getString(R.string.app_name));
        } else {
            // 应用私有目录（无需权限，卸载后删除）
            saveDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC),
                    context.getString(R.string.app_name));
        }

        // 创建目录（不存在则自动创建）
        if (!saveDir.exists() && !saveDir.mkdirs()) {
            Log.e(TAG, "目录创建失败：" + saveDir.getAbsolutePath());
            return null;
        }

        File file = new File(saveDir, fileName);

        // 若文件已存在，先删除（避免冲突，也可改为追加或重命名）
        if (file.exists() && !file.delete()) {
            Log.w(TAG, "旧文件删除失败，将覆盖写入");
        }

        return file;
    }
}
