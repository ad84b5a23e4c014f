/*
 * Binds item_drama_opera, a ConstraintLayout item with an image, a LinearLayout, a text view and a
 * field typed as plain View. Instances come from inflate or bind. bind resolves img_pic,
 * ly_content, tv_content and view_solid, and throws NullPointerException with the resource name of
 * the first one not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

public final class ItemDramaOperaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed as plain View, so a view of any class with id view_solid satisfies the lookup and no
   * cast can fail for it.
   */
  @NonNull
  public final View viewSolid;

  private ItemDramaOperaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgPic,
      @NonNull LinearLayout lyContent, @NonNull TextView tvContent, @NonNull View viewSolid) {
    this.rootView = rootView;
    this.imgPic = imgPic;
    this.lyContent = lyContent;
    this.tvContent = tvContent;
    this.viewSolid = viewSolid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDramaOperaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDramaOperaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the layout_ attributes on the root be resolved against
    // the parent's type while the ConstraintLayout root is still returned.
    View root = inflater.inflate(R.layout.item_drama_opera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDramaOperaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_pic;
      ImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_solid;
      View viewSolid = ViewBindings.findChildViewById(rootView, id);
      if (viewSolid == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all four children are found.
      return new ItemDramaOperaBinding((ConstraintLayout) rootView, imgPic, lyContent, tvContent,
          viewSolid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
