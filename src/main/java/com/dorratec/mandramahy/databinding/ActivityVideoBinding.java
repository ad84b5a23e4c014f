/*
 * Binds the activity_video layout's back area, orientation label and PlayerView to typed fields:
 * inflate builds the tree, and bind checks each id in turn, returning an instance only if all
 * three are present and otherwise throwing with the first missing id.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dorratec.mandramahy.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout lyBack;

  @NonNull
  public final TextView tvOrientation;

  /**
   * Typed as the ExoPlayer UI PlayerView; this class only holds the view and attaches no player to
   * it.
   */
  @NonNull
  public final PlayerView videoView;

  private ActivityVideoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout lyBack,
      @NonNull TextView tvOrientation, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.lyBack = lyBack;
    this.tvOrientation = tvOrientation;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attaching happens below, so bind always receives the
    // inflated root.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // With ly_back present but tv_orientation and video_view both missing, the exception names
    // tv_orientation.
    missingId: {
      id = R.id.ly_back;
      FrameLayout lyBack = ViewBindings.findChildViewById(rootView, id);
      if (lyBack == null) {
        break missingId;
      }

      id = R.id.tv_orientation;
      TextView tvOrientation = ViewBindings.findChildViewById(rootView, id);
      if (tvOrientation == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ActivityVideoBinding((FrameLayout) rootView, lyBack, tvOrientation, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the single id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
