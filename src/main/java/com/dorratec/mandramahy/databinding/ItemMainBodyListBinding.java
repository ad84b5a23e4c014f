/*
 * Binds a LinearLayout-rooted group row containing two images, a LinearLayout, a RecyclerView and
 * three TextViews. inflate produces the root and always ends in bind. bind resolves the seven
 * child ids in a fixed order and throws on the first absent one instead of building a partial
 * binding.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

/**
 * Binding for R.layout.item_main_body_list, one subject group. Its nested list starts collapsed.
 */
public final class ItemMainBodyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgOpera;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final LinearLayout lyOpera;

  /**
   * Only the RecyclerView view itself is bound, and its adapter and layout manager are not set
   * here, so whoever uses the binding must set them.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvOpera;

  @NonNull
  public final TextView tvTitle;

  private ItemMainBodyListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgOpera,
      @NonNull ImageView imgTip, @NonNull LinearLayout lyOpera, @NonNull RecyclerView recycler,
      @NonNull TextView tvCreate, @NonNull TextView tvOpera, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgOpera = imgOpera;
    this.imgTip = imgTip;
    this.lyOpera = lyOpera;
    this.recycler = recycler;
    this.tvCreate = tvCreate;
    this.tvOpera = tvOpera;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBodyListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params from inflation, so whatever adds it
    // later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBodyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_body_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBodyListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.img_opera;
      ImageView imgOpera = ViewBindings.findChildViewById(rootView, id);
      if (imgOpera == null) {
        break missingId;
      }

      id = R.id.img_tip;
      ImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.ly_opera;
      LinearLayout lyOpera = ViewBindings.findChildViewById(rootView, id);
      if (lyOpera == null) {
        break missingId;
      }

      id = R.id.recycler;
      // findChildViewById searches the views below rootView, so the nested list is found wherever
      // it sits in the row, not only as a direct child.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_opera;
      TextView tvOpera = ViewBindings.findChildViewById(rootView, id);
      if (tvOpera == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMainBodyListBinding((LinearLayout) rootView, imgOpera, imgTip, lyOpera,
          recycler, tvCreate, tvOpera, tvTitle);
    }
    // For example, a layout that lacks ly_opera passes img_opera and img_tip, breaks with id set
    // to R.id.ly_opera, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
