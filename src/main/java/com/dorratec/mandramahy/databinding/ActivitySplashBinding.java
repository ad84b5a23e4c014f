/*
 * Binds the splash layout's two text views under a FrameLayout root. inflate builds the tree and
 * hands it to bind. bind finds tv_switch_now and then tv_time, and throws naming the first one
 * that is absent; this layout has no included layout.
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

import com.dorratec.mandramahy.R;

/**
 * Binding for R.layout.activity_splash. Provides type-safe access to view fields.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both fields are plain TextViews; this class sets no text or listeners on them.
   */
  @NonNull
  public final TextView tvSwitchNow;

  @NonNull
  public final TextView tvTime;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull TextView tvSwitchNow,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvSwitchNow = tvSwitchNow;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. addView below attaches only when asked, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If tv_switch_now is absent, tv_time is never searched for, and id is left as
    // R.id.tv_switch_now for the message.
    missingId: {
      id = R.id.tv_switch_now;
      TextView tvSwitchNow = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchNow == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Assumes the splash layout's root is a FrameLayout.
      return new ActivitySplashBinding((FrameLayout) rootView, tvSwitchNow, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
