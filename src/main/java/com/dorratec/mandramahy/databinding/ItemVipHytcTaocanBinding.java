/*
 * Wraps a FrameLayout-rooted card with an image, a nested FrameLayout, a plain View and six
 * TextViews, all found by id beneath the root. inflate inflates without attaching, adds the root
 * to the parent only if asked, and then calls bind. bind resolves the nine ids one by one and
 * throws as soon as one lookup returns null, so the private constructor only ever receives
 * non-null views.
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

/**
 * Binding for R.layout.item_vip_hytc_taocan, one package card. ly_base is the card inside the
 * root's padding, so it has room to be scaled up.
 */
public final class ItemVipHytcTaocanBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the cast in bind, and getRoot() returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final FrameLayout lyBase;

  /**
   * Declared as a plain View, so only View members such as visibility, alpha or background are
   * available without a cast.
   */
  @NonNull
  public final View lyMask;

  @NonNull
  public final TextView tvTaocanName;

  @NonNull
  public final TextView tvTaocanPrice;

  @NonNull
  public final TextView tvTaocanPriceUnit;

  @NonNull
  public final TextView tvTaocanWord;

  @NonNull
  public final TextView tvTaocanYuanjia;

  @NonNull
  public final TextView tvTopPrompt;

  private ItemVipHytcTaocanBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBg,
      @NonNull FrameLayout lyBase, @NonNull View lyMask, @NonNull TextView tvTaocanName,
      @NonNull TextView tvTaocanPrice, @NonNull TextView tvTaocanPriceUnit,
      @NonNull TextView tvTaocanWord, @NonNull TextView tvTaocanYuanjia,
      @NonNull TextView tvTopPrompt) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.lyBase = lyBase;
    this.lyMask = lyMask;
    this.tvTaocanName = tvTaocanName;
    this.tvTaocanPrice = tvTaocanPrice;
    this.tvTaocanPriceUnit = tvTaocanPriceUnit;
    this.tvTaocanWord = tvTaocanWord;
    this.tvTaocanYuanjia = tvTaocanYuanjia;
    this.tvTopPrompt = tvTopPrompt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipHytcTaocanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card gets no layout params from inflation and is not attached, so the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipHytcTaocanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attaching here would make inflate return the parent
    // rather than the card, and bind would then treat the parent as the root.
    View root = inflater.inflate(R.layout.item_vip_hytc_taocan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipHytcTaocanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.ly_base;
      FrameLayout lyBase = ViewBindings.findChildViewById(rootView, id);
      if (lyBase == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result takes the type of the variable it is assigned
      // to. Here that type is View, so any view with this id is accepted, while the TextView and
      // FrameLayout lookups would fail with ClassCastException on a view of the wrong type.
      id = R.id.ly_mask;
      View lyMask = ViewBindings.findChildViewById(rootView, id);
      if (lyMask == null) {
        break missingId;
      }

      id = R.id.tv_taocan_name;
      TextView tvTaocanName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaocanName == null) {
        break missingId;
      }

      id = R.id.tv_taocan_price;
      TextView tvTaocanPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTaocanPrice == null) {
        break missingId;
      }

      id = R.id.tv_taocan_price_unit;
      TextView tvTaocanPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTaocanPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_taocan_word;
      TextView tvTaocanWord = ViewBindings.findChildViewById(rootView, id);
      if (tvTaocanWord == null) {
        break missingId;
      }

      id = R.id.tv_taocan_yuanjia;
      TextView tvTaocanYuanjia = ViewBindings.findChildViewById(rootView, id);
      if (tvTaocanYuanjia == null) {
        break missingId;
      }

      id = R.id.tv_top_prompt;
      TextView tvTopPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvTopPrompt == null) {
        break missingId;
      }

      // The cast to FrameLayout comes only after all nine lookups, so a wrongly typed root fails
      // with ClassCastException rather than a missing-view message.
      return new ItemVipHytcTaocanBinding((FrameLayout) rootView, imgBg, lyBase, lyMask,
          tvTaocanName, tvTaocanPrice, tvTaocanPriceUnit, tvTaocanWord, tvTaocanYuanjia,
          tvTopPrompt);
    }
    // For example, if tv_taocan_yuanjia is absent, seven lookups succeed, the break leaves id as
    // R.id.tv_taocan_yuanjia, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
