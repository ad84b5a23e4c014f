/*
 * Holds typed references to the item_dialog_drama_model layout: its root FrameLayout, one image
 * and three text views, so callers reach them without repeated lookups. Either inflate overload
 * builds the view tree and hands the root to bind. bind can also be called directly on a view that
 * is already inflated, and it resolves every child id up front and fails fast if one is absent.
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

public final class ItemDialogDramaModelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgVip;

  /**
   * Not a separate child: bind casts the root to fill this field, so lyBase and getRoot return the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout lyBase;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvUnit;

  private ItemDialogDramaModelBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgVip,
      @NonNull FrameLayout lyBase, @NonNull TextView tvName, @NonNull TextView tvRemark,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.imgVip = imgVip;
    this.lyBase = lyBase;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogDramaModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogDramaModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params for the new
    // root while the call still returns the root itself rather than parent. Attaching is then done
    // by hand, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_drama_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogDramaModelBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block straight to the throw below, with id
    // still set to the view that was not found. For example, if only tv_remark is absent, img_vip
    // and tv_name pass and the exception names tv_remark.
    missingId: {
      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      FrameLayout lyBase = (FrameLayout) rootView;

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

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new ItemDialogDramaModelBinding((FrameLayout) rootView, imgVip, lyBase, tvName,
          tvRemark, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
