/*
 * Binds item_drama_main_body_list, whose root is an androidx CardView containing a cover image, a
 * name label, and a LinearLayout with a contribution label. The class does nothing beyond lookup:
 * inflate produces the view tree, bind finds img_cover, ly_contribution, tv_contribution and
 * tv_name, and the constructor only stores them.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

public final class ItemDramaMainBodyListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgCover;

  /**
   * tvContribution is looked up from rootView on its own, not from this layout, so the binding
   * does not depend on tvContribution sitting inside lyContribution.
   */
  @NonNull
  public final LinearLayout lyContribution;

  @NonNull
  public final TextView tvContribution;

  @NonNull
  public final TextView tvName;

  private ItemDramaMainBodyListBinding(@NonNull CardView rootView, @NonNull ImageView imgCover,
      @NonNull LinearLayout lyContribution, @NonNull TextView tvContribution,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.lyContribution = lyContribution;
    this.tvContribution = tvContribution;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDramaMainBodyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDramaMainBodyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as in the one-argument overload, no layout params are generated for the
    // root.
    View root = inflater.inflate(R.layout.item_drama_main_body_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDramaMainBodyListBinding bind(@NonNull View rootView) {
    int id;
    // If any of the four ids is absent, the constructor is never reached. For example, a layout
    // missing only ly_contribution stops at the second check, and the img_cover already found is
    // discarded.
    missingId: {
      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.ly_contribution;
      LinearLayout lyContribution = ViewBindings.findChildViewById(rootView, id);
      if (lyContribution == null) {
        break missingId;
      }

      id = R.id.tv_contribution;
      TextView tvContribution = ViewBindings.findChildViewById(rootView, id);
      if (tvContribution == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemDramaMainBodyListBinding((CardView) rootView, imgCover, lyContribution,
          tvContribution, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
