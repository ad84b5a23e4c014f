/*
 * Binds the views of the activity_main_body_list layout, whose root is a CoordinatorLayout, to
 * typed final fields. inflate creates the tree from the layout resource and passes its root to
 * bind, which can also be used on an existing tree. bind resolves fourteen ids in a fixed order
 * and throws on the first missing one, so a returned binding never holds a null field. The title
 * view is wrapped in a nested LayoutCommonTitleBinding, and the fields view1 to view4 are typed
 * only as View.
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
import com.dorratec.mandramahy.widgets.UITDEmptyView;
import com.dorratec.mandramahy.widgets.XRecyclerView;

/**
 * The private constructor means bind is the only way to obtain an instance, and all fields are
 * assigned there once.
 */
public final class ActivityMainBodyListBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to CoordinatorLayout and handed out by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final UITDEmptyView emptyList;

  @NonNull
  public final ImageView imgAnalyzing;

  @NonNull
  public final ImageView imgUnitTip;

  @NonNull
  public final LinearLayout lyAnalysis;

  @NonNull
  public final FrameLayout lyAnalyzing;

  @NonNull
  public final LinearLayout lyList;

  @NonNull
  public final LinearLayout lyStartAnalysis;

  /**
   * A nested binding built from the title view, so the title's children are reached through it
   * rather than through this class.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvUnit;

  /**
   * Typed as plain View, so any view class carrying the view_1 id is accepted without a cast
   * failure; the same holds for view2 to view4.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final XRecyclerView xrvList;

  private ActivityMainBodyListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull UITDEmptyView emptyList, @NonNull ImageView imgAnalyzing,
      @NonNull ImageView imgUnitTip, @NonNull LinearLayout lyAnalysis,
      @NonNull FrameLayout lyAnalyzing, @NonNull LinearLayout lyList,
      @NonNull LinearLayout lyStartAnalysis, @NonNull LayoutCommonTitleBinding title,
      @NonNull TextView tvUnit, @NonNull View view1, @NonNull View view2, @NonNull View view3,
      @NonNull View view4, @NonNull XRecyclerView xrvList) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.imgAnalyzing = imgAnalyzing;
    this.imgUnitTip = imgUnitTip;
    this.lyAnalysis = lyAnalysis;
    this.lyAnalyzing = lyAnalyzing;
    this.lyList = lyList;
    this.lyStartAnalysis = lyStartAnalysis;
    this.title = title;
    this.tvUnit = tvUnit;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.xrvList = xrvList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent shorthand: the root is created without container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityMainBodyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBodyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater build layout params that match parent's
    // type while leaving the attach decision to the check below.
    View root = inflater.inflate(R.layout.activity_main_body_list, parent, false);
    // parent is dereferenced here, so attachToParent true must come with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup must succeed; the order of the checks decides which id is named when several are
   * missing, for example empty_list is reported ahead of xrv_list.
   */
  @NonNull
  public static ActivityMainBodyListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and leaves id at the failed lookup;
    // falling through to the return means all fourteen lookups succeeded.
    missingId: {
      id = R.id.empty_list;
      // findChildViewById searches under rootView and returns null when no descendant has the id;
      // a descendant of the wrong class fails this assignment with ClassCastException instead.
      UITDEmptyView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.img_analyzing;
      ImageView imgAnalyzing = ViewBindings.findChildViewById(rootView, id);
      if (imgAnalyzing == null) {
        break missingId;
      }

      id = R.id.img_unit_tip;
      ImageView imgUnitTip = ViewBindings.findChildViewById(rootView, id);
      if (imgUnitTip == null) {
        break missingId;
      }

      id = R.id.ly_analysis;
      LinearLayout lyAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (lyAnalysis == null) {
        break missingId;
      }

      id = R.id.ly_analyzing;
      FrameLayout lyAnalyzing = ViewBindings.findChildViewById(rootView, id);
      if (lyAnalyzing == null) {
        break missingId;
      }

      id = R.id.ly_list;
      LinearLayout lyList = ViewBindings.findChildViewById(rootView, id);
      if (lyList == null) {
        break missingId;
      }

      id = R.id.ly_start_analysis;
      LinearLayout lyStartAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (lyStartAnalysis == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Created only after the null check, so LayoutCommonTitleBinding.bind always gets a real
      // view and performs its own lookups inside it.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.xrv_list;
      XRecyclerView xrvList = ViewBindings.findChildViewById(rootView, id);
      if (xrvList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the passed view is not a CoordinatorLayout,
      // even if every child lookup succeeded.
      return new ActivityMainBodyListBinding((CoordinatorLayout) rootView, emptyList, imgAnalyzing,
          imgUnitTip, lyAnalysis, lyAnalyzing, lyList, lyStartAnalysis, binding_title, tvUnit,
          view1, view2, view3, view4, xrvList);
    }
    // Converts the failed id to its package:type/entry name, so a missing xrv_list yields a
    // message ending in :id/xrv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
