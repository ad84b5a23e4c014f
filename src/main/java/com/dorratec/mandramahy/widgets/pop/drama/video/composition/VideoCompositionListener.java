/*
 * Callback run when the user taps cancel in the composition progress popup, before it dismisses.
 */
package com.dorratec.mandramahy.widgets.pop.drama.video.composition;

/**
 * 短剧视频合成监听
 */
public interface VideoCompositionListener {
    void onCancel();
}
