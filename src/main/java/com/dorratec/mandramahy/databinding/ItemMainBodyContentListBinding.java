/*
 * Gives typed access to a LinearLayout row holding a cover image, two nested LinearLayouts and six
 * TextViews. inflate creates the row with an optional parent for layout params, adds it to that
 * parent only on request, and passes it to bind. bind checks the nine child ids one after another
 * and stops at the first missing one, so a constructed binding never holds a null view.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

/**
 * Binding for R.layout.item_main_body_content_list, one subject row. tv_status and ly_error start
 * hidden.
 */
public final class ItemMainBodyContentListBinding implements ViewBinding {
  /**
   * The row's top view, returned by getRoot(), with all nine child fields beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCover;

  /**
   * lyEdit and lyError are containers, so hiding one of them hides every view inside it.
   */
  @NonNull
  public final LinearLayout lyEdit;

  @NonNull
  public final LinearLayout lyError;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUpload;

  /**
   * Private, so instances come only from bind, after each of the nine lookups has succeeded.
   */
  private ItemMainBodyContentListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCover, @NonNull LinearLayout lyEdit, @NonNull LinearLayout lyError,
      @NonNull TextView tvCreate, @NonNull TextView tvError, @NonNull TextView tvName,
      @NonNull TextView tvRemark, @NonNull TextView tvStatus, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.lyEdit = lyEdit;
    this.lyError = lyError;
    this.tvCreate = tvCreate;
    this.tvError = tvError;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBodyContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBodyContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attachToParent is true, so the inflater returns the row
    // itself. With true it would return the parent, and bind would then look up ids in the wrong
    // view.
    View root = inflater.inflate(R.layout.item_main_body_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBodyContentListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step stores the id before looking it up, which lets the code after the block name the
      // failing view. For example, if only tv_remark is absent, the six earlier lookups succeed,
      // id is R.id.tv_remark at the break, and the message names it.
      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.ly_edit;
      LinearLayout lyEdit = ViewBindings.findChildViewById(rootView, id);
      if (lyEdit == null) {
        break missingId;
      }

      id = R.id.ly_error;
      LinearLayout lyError = ViewBindings.findChildViewById(rootView, id);
      if (lyError == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all nine lookups succeed, so a wrong root type
      // shows up as ClassCastException rather than as a missing-view error.
      return new ItemMainBodyContentListBinding((LinearLayout) rootView, imgCover, lyEdit, lyError,
          tvCreate, tvError, tvName, tvRemark, tvStatus, tvUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
