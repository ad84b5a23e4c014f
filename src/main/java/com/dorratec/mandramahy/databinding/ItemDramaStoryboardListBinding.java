/*
 * Binds item_drama_storyboard_list, a FrameLayout item with seventeen child views: six ImageViews,
 * four layouts named for choose, create error, create success and creating, a CardView, and six
 * TextViews. inflate builds the tree and passes the root to bind. bind resolves all seventeen ids
 * in field order before constructing the binding, so code holding an instance can use every field
 * without null checks. The binding stores only references and keeps no state of its own.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

public final class ItemDramaStoryboardListBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; no public field here aliases the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgChoose;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgLoad;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final FrameLayout lyChoose;

  @NonNull
  public final LinearLayout lyCreateError;

  @NonNull
  public final FrameLayout lyCreateSuccess;

  @NonNull
  public final LinearLayout lyCreating;

  @NonNull
  public final CardView lyImg;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvModelName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  /**
   * Private, so instances come only from bind, which ensures every argument was found. The
   * argument order follows field order and must match the call at the end of bind.
   */
  private ItemDramaStoryboardListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgChoose, @NonNull ImageView imgCover, @NonNull ImageView imgDown,
      @NonNull ImageView imgEdit, @NonNull ImageView imgLoad, @NonNull ImageView imgPlay,
      @NonNull FrameLayout lyChoose, @NonNull LinearLayout lyCreateError,
      @NonNull FrameLayout lyCreateSuccess, @NonNull LinearLayout lyCreating,
      @NonNull CardView lyImg, @NonNull TextView tvCreate, @NonNull TextView tvDuration,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvModelName, @NonNull TextView tvName,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.imgChoose = imgChoose;
    this.imgCover = imgCover;
    this.imgDown = imgDown;
    this.imgEdit = imgEdit;
    this.imgLoad = imgLoad;
    this.imgPlay = imgPlay;
    this.lyChoose = lyChoose;
    this.lyCreateError = lyCreateError;
    this.lyCreateSuccess = lyCreateSuccess;
    this.lyCreating = lyCreating;
    this.lyImg = lyImg;
    this.tvCreate = tvCreate;
    this.tvDuration = tvDuration;
    this.tvErrorMessage = tvErrorMessage;
    this.tvModelName = tvModelName;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDramaStoryboardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDramaStoryboardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflation so the returned root is always the item
    // view. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_drama_storyboard_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDramaStoryboardListBinding bind(@NonNull View rootView) {
    int id;
    // All seventeen checks share one label, and each stores its id before the lookup. For example,
    // when only ly_creating is absent, the break leaves id at R.id.ly_creating and the message
    // names it, even though the nine earlier views were found.
    missingId: {
      id = R.id.img_choose;
      ImageView imgChoose = ViewBindings.findChildViewById(rootView, id);
      if (imgChoose == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_down;
      ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_load;
      ImageView imgLoad = ViewBindings.findChildViewById(rootView, id);
      if (imgLoad == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.ly_choose;
      FrameLayout lyChoose = ViewBindings.findChildViewById(rootView, id);
      if (lyChoose == null) {
        break missingId;
      }

      id = R.id.ly_create_error;
      LinearLayout lyCreateError = ViewBindings.findChildViewById(rootView, id);
      if (lyCreateError == null) {
        break missingId;
      }

      id = R.id.ly_create_success;
      FrameLayout lyCreateSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lyCreateSuccess == null) {
        break missingId;
      }

      id = R.id.ly_creating;
      LinearLayout lyCreating = ViewBindings.findChildViewById(rootView, id);
      if (lyCreating == null) {
        break missingId;
      }

      // The view with id ly_img must be a CardView or a subclass, or this assignment throws
      // ClassCastException instead of taking the missing-view path.
      id = R.id.ly_img;
      CardView lyImg = ViewBindings.findChildViewById(rootView, id);
      if (lyImg == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      TextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Reached only if all seventeen lookups succeeded. The root cast comes last, so a root that
      // is not a FrameLayout throws ClassCastException rather than the missing-view error.
      return new ItemDramaStoryboardListBinding((FrameLayout) rootView, imgChoose, imgCover,
          imgDown, imgEdit, imgLoad, imgPlay, lyChoose, lyCreateError, lyCreateSuccess, lyCreating,
          lyImg, tvCreate, tvDuration, tvErrorMessage, tvModelName, tvName, tvRemark);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name in these resources,
    // and that exception then propagates instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
