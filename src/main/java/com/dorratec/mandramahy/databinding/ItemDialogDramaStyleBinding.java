/*
 * Binds the item_dialog_drama_style layout: a FrameLayout root holding a cover image and a name
 * label. inflate builds the view tree and delegates to bind. bind looks up img_cover and then
 * tv_name, and throws NullPointerException naming whichever is missing first.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

public final class ItemDialogDramaStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgCover;

  /**
   * Refers to the root FrameLayout itself rather than a separate child.
   */
  @NonNull
  public final FrameLayout lyView;

  @NonNull
  public final TextView tvName;

  private ItemDialogDramaStyleBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgCover,
      @NonNull FrameLayout lyView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.lyView = lyView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogDramaStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogDramaStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_drama_style, parent, false);
    // A true attachToParent requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogDramaStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // The cast happens only after img_cover is found, so a root of the wrong type shows up here
      // as ClassCastException, before the tv_name lookup.
      FrameLayout lyView = (FrameLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemDialogDramaStyleBinding((FrameLayout) rootView, imgCover, lyView, tvName);
    }
    // id still holds the lookup that failed, so getResourceName returns its full package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
