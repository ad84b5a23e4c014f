/*
 * Binds the activity_text_choose layout to typed fields for its search box, tab views, list, empty
 * view and title. inflate builds the tree and passes the root to bind, which looks up each id in a
 * fixed order. bind builds an instance only when all of them are found, and otherwise throws an
 * exception naming the first absent id. Fields are final and set once in the private constructor.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.widgets.UITDEmptyView;
import com.dorratec.mandramahy.widgets.XRecyclerView;

public final class ActivityTextChooseBinding implements ViewBinding {
  /**
   * Exposed through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UITDEmptyView emptyList;

  @NonNull
  public final EditText evSearch;

  @NonNull
  public final TextView tabAll;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView tabQq;

  @NonNull
  public final TextView tabWechat;

  /**
   * Uses the LayoutCommonTitleBinding type, unlike the storyboard list screen, which binds its
   * title with LayoutCommonBtnTitleBinding.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final XRecyclerView xrvList;

  /**
   * Reachable only from bind, after each argument has been checked for null.
   */
  private ActivityTextChooseBinding(@NonNull LinearLayout rootView,
      @NonNull UITDEmptyView emptyList, @NonNull EditText evSearch, @NonNull TextView tabAll,
      @NonNull LinearLayout tabLayout, @NonNull TextView tabQq, @NonNull TextView tabWechat,
      @NonNull LayoutCommonTitleBinding title, @NonNull TextView tvSearch,
      @NonNull XRecyclerView xrvList) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.evSearch = evSearch;
    this.tabAll = tabAll;
    this.tabLayout = tabLayout;
    this.tabQq = tabQq;
    this.tabWechat = tabWechat;
    this.title = title;
    this.tvSearch = tvSearch;
    this.xrvList = xrvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached to anything, and its root-level layout_ attributes only
    // take effect once the caller places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the next step, so the inflater returns the inflated root rather
    // than parent.
    View root = inflater.inflate(R.layout.activity_text_choose, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextChooseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // For example, if both tab_qq and tv_search are absent, the break happens at tab_qq, and that
    // is the id the exception names.
    missingId: {
      id = R.id.empty_list;
      UITDEmptyView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.ev_search;
      EditText evSearch = ViewBindings.findChildViewById(rootView, id);
      if (evSearch == null) {
        break missingId;
      }

      id = R.id.tab_all;
      TextView tabAll = ViewBindings.findChildViewById(rootView, id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_qq;
      TextView tabQq = ViewBindings.findChildViewById(rootView, id);
      if (tabQq == null) {
        break missingId;
      }

      id = R.id.tab_wechat;
      TextView tabWechat = ViewBindings.findChildViewById(rootView, id);
      if (tabWechat == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested bind runs before tv_search and xrv_list are checked, so an exception it throws
      // surfaces first.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.xrv_list;
      XRecyclerView xrvList = ViewBindings.findChildViewById(rootView, id);
      if (xrvList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, even though every
      // child was found.
      return new ActivityTextChooseBinding((LinearLayout) rootView, emptyList, evSearch, tabAll,
          tabLayout, tabQq, tabWechat, binding_title, tvSearch, xrvList);
    }
    // id still holds the value assigned just before the break, so the name is that of the failed
    // lookup and never of a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
