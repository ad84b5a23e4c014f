/*
 * Gives typed access to the views of the activity_video_translation_list layout. Either inflate
 * overload builds the layout and passes its root to bind, which looks up each required child in a
 * fixed order, wraps the two included layouts in their own bindings and throws if any child is
 * absent. getRoot returns the CoordinatorLayout for setContentView or a parent.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

public final class ActivityVideoTranslationListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ActivityShareListViewBinding recycler;

  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvCreate;

  private ActivityVideoTranslationListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActivityShareListViewBinding recycler, @NonNull LayoutCommonTitleBinding title,
      @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.title = title;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTranslationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTranslationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the root's layout attributes resolve, and attaching happens by hand
    // below, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_video_translation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTranslationListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recycler;
      // Returns null rather than throwing when no view under the root has the id.
      View recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      // The include's root is wrapped by that layout's own binding before the next lookup runs.
      ActivityShareListViewBinding binding_recycler = ActivityShareListViewBinding.bind(recycler);

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      return new ActivityVideoTranslationListBinding((CoordinatorLayout) rootView, binding_recycler,
          binding_title, tvCreate);
    }
    // If recycler and title are found but tv_create is not, id still holds R.id.tv_create, so the
    // message names that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
