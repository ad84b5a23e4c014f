/*
 * Pairs an ImageView and a TextView found under a LinearLayout cell into one holder with final
 * fields. Both inflate overloads lead to bind, which throws if either child is missing, so a
 * returned binding is always complete.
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
 * Binding for R.layout.item_person_setting, one cell of the person screen's menu grid.
 */
public final class ItemPersonSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * imgPic and tvName are public final, so callers can set the image and text directly on them but
   * cannot swap them for other views.
   */
  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final TextView tvName;

  private ItemPersonSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPic,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgPic = imgPic;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_person_setting, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.img_pic;
      // If img_pic is missing, the method breaks out here without looking for tv_name, so only
      // img_pic is reported.
      ImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root of another type fails with
      // ClassCastException after both children were found.
      return new ItemPersonSettingBinding((LinearLayout) rootView, imgPic, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
