/*
 * Inflates or wraps a layout whose root is a FrameLayout and exposes that root and two ImageViews
 * as final fields. Both inflate overloads end in bind, which looks up the required children and
 * throws instead of building the binding if any is absent, so every field of a constructed
 * instance is non-null.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

/**
 * Binding for R.layout.item_edit_nine_image, one tile of the photo grid.
 */
public final class ItemEditNineImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for it, so
   * this field and getRoot() always return one FrameLayout.
   */
  @NonNull
  public final FrameLayout flNineImageFrame;

  @NonNull
  public final ImageView ivEditNineImage;

  @NonNull
  public final ImageView ivEditNineImageDelete;

  private ItemEditNineImageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flNineImageFrame, @NonNull ImageView ivEditNineImage,
      @NonNull ImageView ivEditNineImageDelete) {
    this.rootView = rootView;
    this.flNineImageFrame = flNineImageFrame;
    this.ivEditNineImage = ivEditNineImage;
    this.ivEditNineImageDelete = ivEditNineImageDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditNineImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditNineImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_edit_nine_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditNineImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // A root that is not a FrameLayout fails here with ClassCastException before any child
      // lookup runs.
      FrameLayout flNineImageFrame = (FrameLayout) rootView;

      id = R.id.iv_edit_nine_image;
      ImageView ivEditNineImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEditNineImage == null) {
        break missingId;
      }

      id = R.id.iv_edit_nine_image_delete;
      ImageView ivEditNineImageDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivEditNineImageDelete == null) {
        break missingId;
      }

      return new ItemEditNineImageBinding((FrameLayout) rootView, flNineImageFrame, ivEditNineImage,
          ivEditNineImageDelete);
    }
    // id still holds the first lookup that returned null, for example
    // R.id.iv_edit_nine_image_delete when only the delete icon is missing, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
