/*
 * Callback run when the user taps cancel in the upload progress popup, before it dismisses.
 */
package com.dorratec.mandramahy.widgets.pop.drama.video.upload;

/**
 * 短剧视频上传监听
 */
public interface VideoUploadListener {
    void onCancel();
}
