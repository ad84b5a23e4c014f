/*
 * Plays one video and handles the screen's orientation. The player exists only between onResume
 * and onPause: onResume builds it and resumes at the saved position, and releasePlayer stores that
 * position and frees the player. Returning to the screen therefore continues where playback
 * stopped. The launch intent sets the starting orientation, and tv_orientation toggles it.
 */
package com.dorratec.mandramahy.ui.common.video;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.SimpleActivity;
import com.dorratec.mandramahy.databinding.ActivityVideoBinding;
import com.dorratec.mandramahy.util.ExoCache;
import com.google.android.exoplayer2.ExoPlayer;

/**
 * Plays one video URL ("param_bean") through the shared ExoCache. A horizontal video
 * ("isHorizontal") starts in landscape; tv_orientation switches between portrait and landscape.
 */
public class VideoDetailActivity extends SimpleActivity {

    private ActivityVideoBinding ui;
    private ExoPlayer player;
    private String url;
    /** Where playback stood when the player was released on pause. */
    private long position;

    @Override
    public ViewBinding getLayout() {
        return ui = ActivityVideoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("param_bean");
        if (getIntent().getBooleanExtra("isHorizontal", false)) {
            setLandscape(true);
        }
        ui.lyBack.setOnClickListener(v -> finish());
        // The toggle reads the requested orientation, so from portrait one tap gives landscape and
        // the next tap returns to portrait.
        ui.tvOrientation.setOnClickListener(v ->
                setLandscape(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
    }

    private void setLandscape(boolean landscape) {
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ui.tvOrientation.setText(landscape ? "退出全屏" : getString(R.string.video_fill_screen));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null url, when the intent lacks param_bean, means no player is ever created. The null
        // check on player keeps a second resume from building another one.
        if (player == null && url != null) {
            player = new ExoPlayer.Builder(this).build();
            ui.videoView.setPlayer(player);
            player.setMediaSource(ExoCache.getMediaSource(this, url));
            // Seeking before prepare restores the position saved by releasePlayer; the position is
            // 0 on first start.
            player.seekTo(position);
            player.setPlayWhenReady(true);
            player.prepare();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        // onPause has normally released the player already, so the null check in releasePlayer
        // makes this second call do nothing.
        releasePlayer();
        super.onDestroy();
    }

    private void releasePlayer() {
        if (player != null) {
            position = player.getCurrentPosition();
            // Detaching the view before release keeps it from holding a released player.
            ui.videoView.setPlayer(null);
            player.release();
            player = null;
        }
    }
}
