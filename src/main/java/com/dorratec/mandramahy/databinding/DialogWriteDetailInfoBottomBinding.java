/*
 * Holds typed references to the views of the dialog_write_detail_info_bottom layout: a
 * LinearLayout root with a close FrameLayout, an inner LinearLayout and a title TextView inside
 * it. Both inflate methods end in bind. Callers with an existing view tree can call bind directly.
 * bind resolves each id once, so the object afterwards only hands out those fixed references.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

public final class DialogWriteDetailInfoBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout lyClose;

  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final TextView tvTitle;

  private DialogWriteDetailInfoBottomBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout lyClose, @NonNull LinearLayout lyRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lyClose = lyClose;
    this.lyRoot = lyRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWriteDetailInfoBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWriteDetailInfoBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attachToRoot false so LayoutInflater can build layout params from it
    // without adding the view. Attaching is done by hand below, and attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_write_detail_info_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWriteDetailInfoBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ly_close;
      FrameLayout lyClose = ViewBindings.findChildViewById(rootView, id);
      if (lyClose == null) {
        break missingId;
      }

      id = R.id.ly_root;
      LinearLayout lyRoot = ViewBindings.findChildViewById(rootView, id);
      if (lyRoot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogWriteDetailInfoBottomBinding((LinearLayout) rootView, lyClose, lyRoot,
          tvTitle);
    }
    // Turns the int id into its resource name, so a missing tv_title puts the name of
    // R.id.tv_title in the message rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
