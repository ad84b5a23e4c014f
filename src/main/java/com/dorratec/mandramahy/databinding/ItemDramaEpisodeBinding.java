/*
 * Binds item_drama_episode, a LinearLayout row with five TextViews. Both inflate overloads end in
 * bind, which resolves the five ids in a fixed order. bind either returns a fully populated
 * binding or throws, so there is never a partly bound result. The instance stores only references
 * and keeps no state of its own, so it can be kept and reused to update the same row.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

public final class ItemDramaEpisodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMainBody;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStoryboard;

  @NonNull
  public final TextView tvTime;

  private ItemDramaEpisodeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMainBody,
      @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull TextView tvStoryboard,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvMainBody = tvMainBody;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvStoryboard = tvStoryboard;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDramaEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDramaEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the inflated layout itself, not parent, because attachToParent is passed as false
    // here.
    View root = inflater.inflate(R.layout.item_drama_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDramaEpisodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id naming that view. With
    // tv_status and tv_time both absent, the message names only tv_status.
    missingId: {
      id = R.id.tv_main_body;
      TextView tvMainBody = ViewBindings.findChildViewById(rootView, id);
      if (tvMainBody == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_storyboard;
      TextView tvStoryboard = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryboard == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top view is not a LinearLayout
      // throws ClassCastException, and only after all five lookups succeed.
      return new ItemDramaEpisodeBinding((LinearLayout) rootView, tvMainBody, tvName, tvStatus,
          tvStoryboard, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
