/*
 * Binds the views of the activity_main layout, whose root is a CoordinatorLayout, to typed final
 * fields. Besides a FrameLayout, the fields come in four sets named dynamic, home, person and vip,
 * each set holding a LinearLayout, an ImageView and a TextView that are looked up separately by
 * their own ids. inflate creates the tree from the layout resource and then calls bind; bind alone
 * attaches to a tree built elsewhere. bind resolves thirteen ids in order and throws on the first
 * absent one, so a returned binding holds no null field. No nested binding is involved here.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

/**
 * Instances come only from bind, since the constructor is private, and the fields never change
 * afterwards.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CoordinatorLayout; getRoot hands it out so the caller can
   * show or attach the whole tree.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up first, so when it is absent the error names fl_fragment_container even if some tab
   * views are missing as well.
   */
  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final ImageView ivMainTabDynamic;

  @NonNull
  public final ImageView ivMainTabHome;

  @NonNull
  public final ImageView ivMainTabPerson;

  @NonNull
  public final ImageView ivMainTabVip;

  @NonNull
  public final LinearLayout llMainTabDynamic;

  @NonNull
  public final LinearLayout llMainTabHome;

  @NonNull
  public final LinearLayout llMainTabPerson;

  @NonNull
  public final LinearLayout llMainTabVip;

  @NonNull
  public final TextView tvMainTabDynamic;

  @NonNull
  public final TextView tvMainTabHome;

  @NonNull
  public final TextView tvMainTabPerson;

  @NonNull
  public final TextView tvMainTabVip;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout flFragmentContainer, @NonNull ImageView ivMainTabDynamic,
      @NonNull ImageView ivMainTabHome, @NonNull ImageView ivMainTabPerson,
      @NonNull ImageView ivMainTabVip, @NonNull LinearLayout llMainTabDynamic,
      @NonNull LinearLayout llMainTabHome, @NonNull LinearLayout llMainTabPerson,
      @NonNull LinearLayout llMainTabVip, @NonNull TextView tvMainTabDynamic,
      @NonNull TextView tvMainTabHome, @NonNull TextView tvMainTabPerson,
      @NonNull TextView tvMainTabVip) {
    this.rootView = rootView;
    this.flFragmentContainer = flFragmentContainer;
    this.ivMainTabDynamic = ivMainTabDynamic;
    this.ivMainTabHome = ivMainTabHome;
    this.ivMainTabPerson = ivMainTabPerson;
    this.ivMainTabVip = ivMainTabVip;
    this.llMainTabDynamic = llMainTabDynamic;
    this.llMainTabHome = llMainTabHome;
    this.llMainTabPerson = llMainTabPerson;
    this.llMainTabVip = llMainTabVip;
    this.tvMainTabDynamic = tvMainTabDynamic;
    this.tvMainTabHome = tvMainTabHome;
    this.tvMainTabPerson = tvMainTabPerson;
    this.tvMainTabVip = tvMainTabVip;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root carries no layout params from a
   * container until the caller places it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but never attaching here lets the inflater choose layout params for
    // parent; attachment is done manually below so that bind always receives the inflated root
    // itself.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent is used directly when attaching, so passing true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id under rootView and builds the binding only when all thirteen are
   * found; otherwise the first missing id in field order is reported.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup jumps past this labeled block with id still holding the id that failed,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.fl_fragment_container;
      // findChildViewById looks only among rootView's descendants and returns null when no view
      // has the id; a view of a different class under that id would throw ClassCastException on
      // assignment rather than being reported as missing.
      FrameLayout flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_main_tab_dynamic;
      ImageView ivMainTabDynamic = ViewBindings.findChildViewById(rootView, id);
      if (ivMainTabDynamic == null) {
        break missingId;
      }

      id = R.id.iv_main_tab_home;
      ImageView ivMainTabHome = ViewBindings.findChildViewById(rootView, id);
      if (ivMainTabHome == null) {
        break missingId;
      }

      id = R.id.iv_main_tab_person;
      ImageView ivMainTabPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivMainTabPerson == null) {
        break missingId;
      }

      id = R.id.iv_main_tab_vip;
      ImageView ivMainTabVip = ViewBindings.findChildViewById(rootView, id);
      if (ivMainTabVip == null) {
        break missingId;
      }

      id = R.id.ll_main_tab_dynamic;
      LinearLayout llMainTabDynamic = ViewBindings.findChildViewById(rootView, id);
      if (llMainTabDynamic == null) {
        break missingId;
      }

      id = R.id.ll_main_tab_home;
      LinearLayout llMainTabHome = ViewBindings.findChildViewById(rootView, id);
      if (llMainTabHome == null) {
        break missingId;
      }

      id = R.id.ll_main_tab_person;
      LinearLayout llMainTabPerson = ViewBindings.findChildViewById(rootView, id);
      if (llMainTabPerson == null) {
        break missingId;
      }

      id = R.id.ll_main_tab_vip;
      LinearLayout llMainTabVip = ViewBindings.findChildViewById(rootView, id);
      if (llMainTabVip == null) {
        break missingId;
      }

      id = R.id.tv_main_tab_dynamic;
      TextView tvMainTabDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTabDynamic == null) {
        break missingId;
      }

      id = R.id.tv_main_tab_home;
      TextView tvMainTabHome = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTabHome == null) {
        break missingId;
      }

      id = R.id.tv_main_tab_person;
      TextView tvMainTabPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTabPerson == null) {
        break missingId;
      }

      id = R.id.tv_main_tab_vip;
      TextView tvMainTabVip = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTabVip == null) {
        break missingId;
      }

      // The cast requires the passed root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new ActivityMainBinding((CoordinatorLayout) rootView, flFragmentContainer,
          ivMainTabDynamic, ivMainTabHome, ivMainTabPerson, ivMainTabVip, llMainTabDynamic,
          llMainTabHome, llMainTabPerson, llMainTabVip, tvMainTabDynamic, tvMainTabHome,
          tvMainTabPerson, tvMainTabVip);
    }
    // Turns the numeric id into its resource name, for example a name ending in
    // :id/iv_main_tab_vip when that view is missing, so the error names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
