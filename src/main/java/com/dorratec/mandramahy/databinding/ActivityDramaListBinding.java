/*
 * Wraps the seven child views of the activity_drama_list layout, whose root is a
 * CoordinatorLayout, as final fields. inflate builds the layout and hands its root to bind, which
 * looks the views up in a fixed order and binds the included title through
 * LayoutCommonTitleBinding. bind returns only when all seven are present and otherwise throws,
 * naming the first missing id. UITDEmptyView and XRecyclerView are required by class, so a view of
 * another type under those ids fails with ClassCastException.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.widgets.UITDEmptyView;
import com.dorratec.mandramahy.widgets.XRecyclerView;

/**
 * Binding for R.layout.activity_drama_list. Provides type-safe access to view fields.
 */
public final class ActivityDramaListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final UITDEmptyView emptyList;

  @NonNull
  public final LinearLayout lyCreate;

  /**
   * lyCreate and lyCreate2 are separate required views with distinct ids; bind fails if either is
   * absent.
   */
  @NonNull
  public final LinearLayout lyCreate2;

  @NonNull
  public final LinearLayout lyEmpty;

  @NonNull
  public final FrameLayout lyList;

  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final XRecyclerView xrvList;

  private ActivityDramaListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull UITDEmptyView emptyList, @NonNull LinearLayout lyCreate,
      @NonNull LinearLayout lyCreate2, @NonNull LinearLayout lyEmpty,
      @NonNull FrameLayout lyList, @NonNull LayoutCommonTitleBinding title,
      @NonNull XRecyclerView xrvList) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.lyCreate = lyCreate;
    this.lyCreate2 = lyCreate2;
    this.lyEmpty = lyEmpty;
    this.lyList = lyList;
    this.title = title;
    this.xrvList = xrvList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDramaListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDramaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the returned view is always the layout root that
    // bind expects. Attaching happens next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_drama_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDramaListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_list;
      UITDEmptyView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.ly_create;
      LinearLayout lyCreate = ViewBindings.findChildViewById(rootView, id);
      if (lyCreate == null) {
        break missingId;
      }

      id = R.id.ly_create2;
      LinearLayout lyCreate2 = ViewBindings.findChildViewById(rootView, id);
      if (lyCreate2 == null) {
        break missingId;
      }

      id = R.id.ly_empty;
      LinearLayout lyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyEmpty == null) {
        break missingId;
      }

      id = R.id.ly_list;
      FrameLayout lyList = ViewBindings.findChildViewById(rootView, id);
      if (lyList == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // A missing child inside the included title layout makes this call throw before xrv_list is
      // checked.
      LayoutCommonTitleBinding titleBinding = LayoutCommonTitleBinding.bind(title);

      id = R.id.xrv_list;
      XRecyclerView xrvList = ViewBindings.findChildViewById(rootView, id);
      if (xrvList == null) {
        break missingId;
      }

      return new ActivityDramaListBinding((CoordinatorLayout) rootView, emptyList, lyCreate,
          lyCreate2, lyEmpty, lyList, titleBinding, xrvList);
    }
    // Example: if only xrv_list is absent, the first six lookups succeed, id is left at
    // R.id.xrv_list, and the message reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
