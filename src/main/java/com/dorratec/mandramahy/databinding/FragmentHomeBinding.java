/*
 * Binds the fragment_home layout, whose root is a FrameLayout, to sixteen public fields. These are
 * an app bar, a banner ViewFlipper, three Guidelines, five ImageViews, two LinearLayouts, a
 * CoordinatorLayout, two TextViews and one nested binding. Instances come only through bind,
 * either directly or via inflate. bind looks up every id in turn, stops at the first one it cannot
 * find, and throws a NullPointerException that names it. The nested ActivityShareListViewBinding
 * is built inside that same pass, so any failure in it also aborts the whole bind.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dorratec.mandramahy.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ViewFlipper flipperBanner;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imgHwdf;

  @NonNull
  public final ImageView imgMjzz;

  @NonNull
  public final ImageView imgNewsBg;

  @NonNull
  public final ImageView imgSpfy;

  @NonNull
  public final ImageView imgZrdj;

  @NonNull
  public final LinearLayout lyContactCustomer;

  @NonNull
  public final LinearLayout lyMainFunction;

  @NonNull
  public final CoordinatorLayout lyParent;

  /**
   * Nested binding created from the view with id recycler, not the view itself; the included views
   * are reached through that binding.
   */
  @NonNull
  public final ActivityShareListViewBinding recycler;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvToutiao;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ViewFlipper flipperBanner, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull ImageView imgHwdf,
      @NonNull ImageView imgMjzz, @NonNull ImageView imgNewsBg, @NonNull ImageView imgSpfy,
      @NonNull ImageView imgZrdj, @NonNull LinearLayout lyContactCustomer,
      @NonNull LinearLayout lyMainFunction, @NonNull CoordinatorLayout lyParent,
      @NonNull ActivityShareListViewBinding recycler, @NonNull TextView tvNotice,
      @NonNull TextView tvToutiao) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.flipperBanner = flipperBanner;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imgHwdf = imgHwdf;
    this.imgMjzz = imgMjzz;
    this.imgNewsBg = imgNewsBg;
    this.imgSpfy = imgSpfy;
    this.imgZrdj = imgZrdj;
    this.lyContactCustomer = lyContactCustomer;
    this.lyMainFunction = lyMainFunction;
    this.lyParent = lyParent;
    this.recycler = recycler;
    this.tvNotice = tvNotice;
    this.tvToutiao = tvToutiao;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false still lets LayoutInflater create
    // matching layout params. Adding the view is done by hand, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are looked up in a fixed order starting with appbar, so when several are missing only
    // the first in this order is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.flipper_banner;
      ViewFlipper flipperBanner = ViewBindings.findChildViewById(rootView, id);
      if (flipperBanner == null) {
        break missingId;
      }

      // Guidelines are required like any other view, so a layout variant without guideline_1,
      // guideline_2 or guideline_3 fails to bind.
      id = R.id.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline_2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline_3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.img_hwdf;
      ImageView imgHwdf = ViewBindings.findChildViewById(rootView, id);
      if (imgHwdf == null) {
        break missingId;
      }

      id = R.id.img_mjzz;
      ImageView imgMjzz = ViewBindings.findChildViewById(rootView, id);
      if (imgMjzz == null) {
        break missingId;
      }

      id = R.id.img_news_bg;
      ImageView imgNewsBg = ViewBindings.findChildViewById(rootView, id);
      if (imgNewsBg == null) {
        break missingId;
      }

      id = R.id.img_spfy;
      ImageView imgSpfy = ViewBindings.findChildViewById(rootView, id);
      if (imgSpfy == null) {
        break missingId;
      }

      id = R.id.img_zrdj;
      ImageView imgZrdj = ViewBindings.findChildViewById(rootView, id);
      if (imgZrdj == null) {
        break missingId;
      }

      id = R.id.ly_contact_customer;
      LinearLayout lyContactCustomer = ViewBindings.findChildViewById(rootView, id);
      if (lyContactCustomer == null) {
        break missingId;
      }

      id = R.id.ly_main_function;
      LinearLayout lyMainFunction = ViewBindings.findChildViewById(rootView, id);
      if (lyMainFunction == null) {
        break missingId;
      }

      id = R.id.ly_parent;
      CoordinatorLayout lyParent = ViewBindings.findChildViewById(rootView, id);
      if (lyParent == null) {
        break missingId;
      }

      id = R.id.recycler;
      // Found as a plain View because it is handed to ActivityShareListViewBinding.bind instead of
      // being stored directly.
      View recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      // Binds the included subtree. Anything this call throws leaves the method before tv_notice
      // and tv_toutiao are checked.
      ActivityShareListViewBinding binding_recycler = ActivityShareListViewBinding.bind(recycler);

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_toutiao;
      TextView tvToutiao = ViewBindings.findChildViewById(rootView, id);
      if (tvToutiao == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; lyParent, the CoordinatorLayout,
      // is found below the root and is not the root itself.
      return new FragmentHomeBinding((FrameLayout) rootView, appbar, flipperBanner, guideline1,
          guideline2, guideline3, imgHwdf, imgMjzz, imgNewsBg, imgSpfy, imgZrdj, lyContactCustomer,
          lyMainFunction, lyParent, binding_recycler, tvNotice, tvToutiao);
    }
    // Converts the id of the first missing view into its resource name, so the message names, for
    // example, R.id.tv_toutiao instead of an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
