/*
 * Binds item_drama_list, a LinearLayout row with a cover image, an inner FrameLayout and three
 * labels. bind checks img_cover, ly_opera, tv_episodes, tv_name and tv_time in that order and
 * throws NullPointerException for the first one absent; otherwise every public field is non-null.
 * The one-argument inflate returns a detached view with no parent layout params, while the
 * three-argument form can supply a parent.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

public final class ItemDramaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCover;

  /**
   * Unlike lyView in the style item, this is a real child found by id, not the root cast.
   */
  @NonNull
  public final FrameLayout lyOpera;

  @NonNull
  public final TextView tvEpisodes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemDramaListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCover,
      @NonNull FrameLayout lyOpera, @NonNull TextView tvEpisodes, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.lyOpera = lyOpera;
    this.tvEpisodes = tvEpisodes;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDramaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDramaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drama_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDramaListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.ly_opera;
      // findChildViewById returns whatever type the assignment asks for. A view with this id that
      // is not a FrameLayout therefore throws ClassCastException here instead of returning null.
      FrameLayout lyOpera = ViewBindings.findChildViewById(rootView, id);
      if (lyOpera == null) {
        break missingId;
      }

      id = R.id.tv_episodes;
      TextView tvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemDramaListBinding((LinearLayout) rootView, imgCover, lyOpera, tvEpisodes,
          tvName, tvTime);
    }
    // getResources is called on rootView, so the id is resolved against the same resources the
    // layout came from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
