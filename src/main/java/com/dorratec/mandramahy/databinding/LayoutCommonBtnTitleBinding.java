/*
 * Caches the toolbar, the title text and the end-side text button of a layout_common_btn_title
 * view. inflate creates the view, optionally adds it to a parent, and passes it to bind. bind
 * looks up common_toolbar, title_name and tv_menu in that order and builds the binding only when
 * all three are found. The fields are final and set once, so a binding stays tied to the view it
 * was built from.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

/**
 * Binding for R.layout.layout_common_btn_title: the title bar with a text button (tv_menu) at its
 * end, visible unless a screen hides it.
 */
public final class LayoutCommonBtnTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar commonToolbar;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView tvMenu;

  private LayoutCommonBtnTitleBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar commonToolbar, @NonNull TextView titleName, @NonNull TextView tvMenu) {
    this.rootView = rootView;
    this.commonToolbar = commonToolbar;
    this.titleName = titleName;
    this.tvMenu = tvMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonBtnTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonBtnTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from the parent without
    // adding it yet. Attaching happens in the next step, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_common_btn_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonBtnTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id still set to that view's id, so the thrown message
    // names its resource. For example, the message names the tv_menu entry when only that view is
    // absent.
    missingId: {
      id = R.id.common_toolbar;
      Toolbar commonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbar == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, matching the type getRoot returns.
      return new LayoutCommonBtnTitleBinding((LinearLayout) rootView, commonToolbar, titleName,
          tvMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
