/*
 * Wraps the three child views of the activity_drama_episode layout, whose root is a
 * CoordinatorLayout, resolving them once in bind. Two of them, recycler and title, are included
 * layouts held as their own binding objects. Binding this layout therefore also binds those two,
 * and any failure inside them surfaces from here.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

/**
 * Binding for R.layout.activity_drama_episode. Provides type-safe access to view fields.
 */
public final class ActivityDramaEpisodeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout lyCreate;

  /**
   * Holds the binding of an included layout rather than a view, so its views are reached through
   * this object's fields rather than through RecyclerView methods.
   */
  @NonNull
  public final ActivityShareListViewBinding recycler;

  @NonNull
  public final LayoutCommonTitleBinding title;

  private ActivityDramaEpisodeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout lyCreate, @NonNull ActivityShareListViewBinding recycler,
      @NonNull LayoutCommonTitleBinding title) {
    this.rootView = rootView;
    this.lyCreate = lyCreate;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDramaEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDramaEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_drama_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDramaEpisodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ly_create;
      LinearLayout lyCreate = ViewBindings.findChildViewById(rootView, id);
      if (lyCreate == null) {
        break missingId;
      }

      id = R.id.recycler;
      View recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      // The included recycler layout is bound before title is looked up, so a child missing inside
      // it is reported ahead of a missing title.
      ActivityShareListViewBinding recyclerBinding = ActivityShareListViewBinding.bind(recycler);

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutCommonTitleBinding titleBinding = LayoutCommonTitleBinding.bind(title);

      return new ActivityDramaEpisodeBinding((CoordinatorLayout) rootView, lyCreate, recyclerBinding,
          titleBinding);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order: ly_create, then recycler, then title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
