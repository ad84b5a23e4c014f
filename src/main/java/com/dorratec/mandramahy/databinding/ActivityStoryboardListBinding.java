/*
 * Binds the activity_storyboard_list layout to typed fields, so callers reach its views without
 * doing their own id lookups. Either inflate method builds the view tree and passes its root to
 * bind. bind finds each child by id and stops at the first one that is absent. Only when every
 * lookup succeeds does it call the private constructor, so an instance never holds a null field.
 * The object keeps nothing but these final references and does no work after it is built.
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

public final class ActivityStoryboardListBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final UITDEmptyView emptyList;

  @NonNull
  public final ImageView imgAnalyzing;

  @NonNull
  public final LinearLayout lyAnalysis;

  @NonNull
  public final FrameLayout lyAnalyzing;

  @NonNull
  public final LinearLayout lyList;

  @NonNull
  public final LinearLayout lyOpera;

  @NonNull
  public final LinearLayout lyStartAnalysis;

  /**
   * Holds a binding over the included title view rather than the View itself; bind builds it from
   * whatever view carries R.id.title.
   */
  @NonNull
  public final LayoutCommonBtnTitleBinding title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvUnit;

  /**
   * view1 to view4 are typed as plain View, so only View methods are reachable on them without a
   * cast.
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

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityStoryboardListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull UITDEmptyView emptyList, @NonNull ImageView imgAnalyzing,
      @NonNull LinearLayout lyAnalysis, @NonNull FrameLayout lyAnalyzing,
      @NonNull LinearLayout lyList, @NonNull LinearLayout lyOpera,
      @NonNull LinearLayout lyStartAnalysis, @NonNull LayoutCommonBtnTitleBinding title,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvUnit,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull XRecyclerView xrvList) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.imgAnalyzing = imgAnalyzing;
    this.lyAnalysis = lyAnalysis;
    this.lyAnalyzing = lyAnalyzing;
    this.lyList = lyList;
    this.lyOpera = lyOpera;
    this.lyStartAnalysis = lyStartAnalysis;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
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

  @NonNull
  public static ActivityStoryboardListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build LayoutParams for the
    // root, so the root's layout_ attributes are not applied until the caller adds getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryboardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching LayoutParams for the root, with
    // attaching always deferred. The call therefore returns the inflated root itself rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_storyboard_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoryboardListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in the order below, so when several ids are absent only the first of them in
    // this order is reported.
    missingId: {
      id = R.id.empty_list;
      // findChildViewById searches the views below rootView. The unchecked generic cast means an
      // id on a view of another class fails here with ClassCastException rather than returning
      // null.
      UITDEmptyView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.img_analyzing;
      ImageView imgAnalyzing = ViewBindings.findChildViewById(rootView, id);
      if (imgAnalyzing == null) {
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

      id = R.id.ly_opera;
      LinearLayout lyOpera = ViewBindings.findChildViewById(rootView, id);
      if (lyOpera == null) {
        break missingId;
      }

      id = R.id.ly_start_analysis;
      LinearLayout lyStartAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (lyStartAnalysis == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as a plain View because it is handed to another binding's bind instead of being
      // stored directly.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind propagates out unchanged, before the ids after
      // title are checked.
      LayoutCommonBtnTitleBinding binding_title = LayoutCommonBtnTitleBinding.bind(title);

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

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

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type fails
      // here with ClassCastException, and only after every child lookup has passed.
      return new ActivityStoryboardListBinding((CoordinatorLayout) rootView, emptyList,
          imgAnalyzing, lyAnalysis, lyAnalyzing, lyList, lyOpera, lyStartAnalysis, binding_title,
          tvCancel, tvConfirm, tvUnit, view1, view2, view3, view4, xrvList);
    }
    // getResourceName gives the full name, such as com.dorratec.mandramahy:id/xrv_list, so the
    // exception says which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id fails at bind time with an unchecked exception, rather
    // than leaving null fields to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
