/*
 * Binds a screen built only from two included layouts. bind finds each include by id as a plain
 * View, wraps it with that layout's own binding, and returns both along with the LinearLayout
 * root. No direct widgets are held; the list and title views are reached through the nested
 * bindings.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

/**
 * Binding for R.layout.activity_share_list: a title bar over the shared list block, both included
 * layouts wrapped in their own bindings.
 */
public final class ActivityShareListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named after the include's id, recycler, but it holds the list block's whole binding, so the
   * list itself is recycler.xrvList.
   */
  @NonNull
  public final ActivityShareListViewBinding recycler;

  @NonNull
  public final LayoutCommonTitleBinding title;

  private ActivityShareListBinding(@NonNull LinearLayout rootView,
      @NonNull ActivityShareListViewBinding recycler, @NonNull LayoutCommonTitleBinding title) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the optional addView does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only two lookups. A missing recycler include aborts before the title is searched for at all.
    missingId: {
      id = R.id.recycler;
      View recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      ActivityShareListViewBinding binding_recycler = ActivityShareListViewBinding.bind(recycler);

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityShareListBinding((LinearLayout) rootView, binding_recycler, binding_title);
    }
    // id still names whichever include was missing, so the message points at it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
