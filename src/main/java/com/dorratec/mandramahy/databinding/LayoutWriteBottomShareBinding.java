/*
 * Exposes the four action icons (copy, episode, rewrite, share) of a layout_write_bottom_share bar
 * as final fields. Callers get an instance from inflate, which creates the view and passes it on,
 * or from bind on an existing root. bind checks the icons in the order copy, episode, rewrite,
 * share and stops at the first one missing. It then throws a NullPointerException whose message
 * holds that icon's resource name.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

/**
 * Binding for R.layout.layout_write_bottom_share, the action bar under a written text.
 */
public final class LayoutWriteBottomShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView imgEpisode;

  @NonNull
  public final ImageView imgRewrite;

  @NonNull
  public final ImageView imgShare;

  private LayoutWriteBottomShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCopy, @NonNull ImageView imgEpisode, @NonNull ImageView imgRewrite, @NonNull ImageView imgShare) {
    this.rootView = rootView;
    this.imgCopy = imgCopy;
    this.imgEpisode = imgEpisode;
    this.imgRewrite = imgRewrite;
    this.imgShare = imgShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWriteBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWriteBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to compute layout params. The root is attached afterwards and only
    // when asked, so attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.layout_write_bottom_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWriteBottomShareBinding bind(@NonNull View rootView) {
    int id;
    // Because id is overwritten before each lookup, a layout lacking both img_rewrite and
    // img_share reports img_rewrite, the earlier of the two.
    missingId: {
      id = R.id.img_copy;
      ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.img_episode;
      ImageView imgEpisode = ViewBindings.findChildViewById(rootView, id);
      if (imgEpisode == null) {
        break missingId;
      }

      id = R.id.img_rewrite;
      ImageView imgRewrite = ViewBindings.findChildViewById(rootView, id);
      if (imgRewrite == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      // getRoot returns this cast root, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new LayoutWriteBottomShareBinding((LinearLayout) rootView, imgCopy, imgEpisode, imgRewrite, imgShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
