/*
 * Binds the fragment_person layout, whose ConstraintLayout root holds fifteen views. These are
 * four ImageViews, four LinearLayouts, a FrameLayout, a RecyclerView and five TextViews. inflate
 * builds the view tree and hands it to bind. bind resolves every id in a fixed order and either
 * returns one object holding all fifteen references or throws for the first id it cannot find. No
 * listeners, adapters or text are set here; the object only exposes the views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

public final class FragmentPersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgWorkMj;

  @NonNull
  public final ImageView imgWorkSpfy;

  @NonNull
  public final ImageView imgWorkZrdj;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout lyHygmjl;

  @NonNull
  public final LinearLayout lyLogin;

  @NonNull
  public final LinearLayout lyMbsyjl;

  @NonNull
  public final LinearLayout lyUserInfo;

  @NonNull
  public final FrameLayout lyVip;

  /**
   * Only the RecyclerView reference is bound; no adapter is set here, so it shows no items until
   * the caller supplies one.
   */
  @NonNull
  public final RecyclerView recyclerMenu;

  @NonNull
  public final TextView tvGoLogin;

  @NonNull
  public final TextView tvTokenCount;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipOpen;

  /**
   * Private; bind is the only caller and has already rejected any missing view before this runs.
   */
  private FragmentPersonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgWorkMj,
      @NonNull ImageView imgWorkSpfy, @NonNull ImageView imgWorkZrdj, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout lyHygmjl, @NonNull LinearLayout lyLogin, @NonNull LinearLayout lyMbsyjl,
      @NonNull LinearLayout lyUserInfo, @NonNull FrameLayout lyVip,
      @NonNull RecyclerView recyclerMenu, @NonNull TextView tvGoLogin,
      @NonNull TextView tvTokenCount, @NonNull TextView tvUserId, @NonNull TextView tvUserName,
      @NonNull TextView tvVipOpen) {
    this.rootView = rootView;
    this.imgWorkMj = imgWorkMj;
    this.imgWorkSpfy = imgWorkSpfy;
    this.imgWorkZrdj = imgWorkZrdj;
    this.ivAvatar = ivAvatar;
    this.lyHygmjl = lyHygmjl;
    this.lyLogin = lyLogin;
    this.lyMbsyjl = lyMbsyjl;
    this.lyUserInfo = lyUserInfo;
    this.lyVip = lyVip;
    this.recyclerMenu = recyclerMenu;
    this.tvGoLogin = tvGoLogin;
    this.tvTokenCount = tvTokenCount;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
    this.tvVipOpen = tvVipOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so layout params come from the parent without attaching. The
    // manual addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is required, so an id present only in some layout variants, such as a landscape or
    // night resource, makes bind throw in the others.
    missingId: {
      id = R.id.img_work_mj;
      ImageView imgWorkMj = ViewBindings.findChildViewById(rootView, id);
      if (imgWorkMj == null) {
        break missingId;
      }

      id = R.id.img_work_spfy;
      ImageView imgWorkSpfy = ViewBindings.findChildViewById(rootView, id);
      if (imgWorkSpfy == null) {
        break missingId;
      }

      id = R.id.img_work_zrdj;
      ImageView imgWorkZrdj = ViewBindings.findChildViewById(rootView, id);
      if (imgWorkZrdj == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ly_hygmjl;
      LinearLayout lyHygmjl = ViewBindings.findChildViewById(rootView, id);
      if (lyHygmjl == null) {
        break missingId;
      }

      // Like every lookup here, a missing ly_login stops the block and leaves id set to
      // R.id.ly_login for the message below.
      id = R.id.ly_login;
      LinearLayout lyLogin = ViewBindings.findChildViewById(rootView, id);
      if (lyLogin == null) {
        break missingId;
      }

      id = R.id.ly_mbsyjl;
      LinearLayout lyMbsyjl = ViewBindings.findChildViewById(rootView, id);
      if (lyMbsyjl == null) {
        break missingId;
      }

      id = R.id.ly_user_info;
      LinearLayout lyUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyUserInfo == null) {
        break missingId;
      }

      id = R.id.ly_vip;
      FrameLayout lyVip = ViewBindings.findChildViewById(rootView, id);
      if (lyVip == null) {
        break missingId;
      }

      id = R.id.recycler_menu;
      RecyclerView recyclerMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMenu == null) {
        break missingId;
      }

      id = R.id.tv_go_login;
      TextView tvGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLogin == null) {
        break missingId;
      }

      id = R.id.tv_token_count;
      TextView tvTokenCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenCount == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vip_open;
      TextView tvVipOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvVipOpen == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all fifteen views were found.
      return new FragmentPersonBinding((ConstraintLayout) rootView, imgWorkMj, imgWorkSpfy,
          imgWorkZrdj, ivAvatar, lyHygmjl, lyLogin, lyMbsyjl, lyUserInfo, lyVip, recyclerMenu,
          tvGoLogin, tvTokenCount, tvUserId, tvUserName, tvVipOpen);
    }
    // Reports the first missing view by resource name rather than by its int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
