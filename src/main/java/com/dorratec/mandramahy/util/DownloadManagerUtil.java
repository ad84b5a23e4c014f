/*
 * Saves a remote file into the device gallery with the PictureSelector download helper, showing
 * the shared loading popup while the save runs and a toast with the result. The overloads fill in
 * an empty display name and the "video/mp4" type.
 */
package com.dorratec.mandramahy.util;

import android.app.DownloadManager;
import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.basic.PictureMediaScannerConnection;
import com.luck.picture.lib.utils.DownloadFileUtils;

public class DownloadManagerUtil {
    //系统下载
    private static DownloadManager downloadManager = null;
    public static void saveLocalFile(Context context, String url) {
        saveLocalFile(context, url, "");
    }
    public static void saveLocalFile(Context context, String url, String name) {
        saveLocalFile(context, url, name, "video/mp4");
    }
    public static void saveLocalFile(Context context, String url, String name, String type) {
        DialogUtils.showProgress(context, "正在拼命下载中，请稍后..");
        // The helper reports the saved URI, or an empty one on failure; both paths end by hiding
        // the loading popup, and an empty name leaves only the status text in the toast.
        DownloadFileUtils.saveLocalFile(context, url, type, uri -> {
            if (TextUtils.isEmpty(uri)) {
                ToastUtils.showShort(name + "保存失败");
            } else {
                // Scanning the new URI makes the media store index it so the gallery shows it.
                new PictureMediaScannerConnection(context, uri);
                ToastUtils.showShort(name + "已成功保存到相册");
            }
            DialogUtils.hideProgress();
        });
    }

    public static DownloadManager getDownloadManager() {
        return downloadManager;
    }
}
