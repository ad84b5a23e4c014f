/*
 * Centered popup that shows upload progress as "current / total" file sizes. Its cancel button
 * calls an optional listener, supplied through the setter, then dismisses. setProgress writes
 * straight to the TextView, so it must run on the main thread and only after onCreate has bound
 * mTvProgress.
 */
package com.dorratec.mandramahy.widgets.pop.drama.video.upload;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.util.StringUtil;

public class VideoUploadCenterPopup extends CenterPopupView {

    private TextView mTvProgress;
    private VideoUploadListener orderVideoUploadListener;

    public VideoUploadCenterPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_video_upload_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTvProgress = findViewById(R.id.tv_progress);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            // The listener may be unset; cancel still dismisses the popup.
            if(orderVideoUploadListener != null) orderVideoUploadListener.onCancel();
            dismiss();
        });
    }

    public void setProgress(long currLength,long totalLength) {
        // Both byte counts go through StringUtil.formatFileSize, so the caller passes raw lengths,
        // not preformatted text.
        mTvProgress.setText("正在上传 "+StringUtil.formatFileSize(currLength)+" / "+StringUtil.formatFileSize(totalLength));
    }

    public void setOrderVideoUploadListener(VideoUploadListener orderVideoUploadListener) {
        this.orderVideoUploadListener = orderVideoUploadListener;
    }
}
