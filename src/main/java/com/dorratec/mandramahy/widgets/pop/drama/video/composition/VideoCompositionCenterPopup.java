/*
 * Centered popup that shows the progress of a video composition as a percentage under a title. Its
 * cancel button calls the listener, then dismisses. setProgress can be called from any thread
 * because it queues the view update onto the UI thread with post().
 */
package com.dorratec.mandramahy.widgets.pop.drama.video.composition;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorratec.mandramahy.R;

public class VideoCompositionCenterPopup extends CenterPopupView {

    private TextView mTvProgress;
    private TextView mTvTitle;
    private VideoCompositionListener videoCompositionListener;

    public VideoCompositionCenterPopup(@NonNull Context context, VideoCompositionListener videoCompositionListener) {
        super(context);
        this.videoCompositionListener = videoCompositionListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_video_composition_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTvTitle = findViewById(R.id.tv_title);
        mTvProgress = findViewById(R.id.tv_progress);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if(videoCompositionListener != null) videoCompositionListener.onCancel();
            dismiss();
        });
    }

    public void setProgress(int progress, String title) {
        // Updates that arrive while the popup is not shown are dropped, not queued.
        if(!isShown()) return;
        post(() -> {
            // Progress is printed as given: 42 shows "进度：42%", with no clamping to 0–100.
            mTvProgress.setText("进度："+progress+"%");
            mTvTitle.setText(title);
        });
    }

}
