/*
 * Gives typed access to the twelve child views of the activity_wechat_login layout, rooted at a
 * ConstraintLayout. inflate builds the layout and passes its root to bind, which looks each child
 * up by id in declaration order. bind returns a binding only when all were found; otherwise it
 * throws naming the first missing id. Callers then use getRoot as the content view and the public
 * fields for the check box, guidelines, images, containers and labels.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

public final class ActivityWechatLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox chxAgree;

  /**
   * Guidelines are bound like any other child, so a layout without guide1 or guide2 makes bind
   * fail.
   */
  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final ImageView imgAppLogo;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final FrameLayout lyBack;

  @NonNull
  public final LinearLayout lyCodeLogin;

  @NonNull
  public final LinearLayout lyLogin;

  @NonNull
  public final LinearLayout lyNativeLogin;

  @NonNull
  public final TextView tvLoginThirdPartyAuthorizedLogins;

  @NonNull
  public final TextView tvYhxy;

  @NonNull
  public final TextView tvYszc;

  /**
   * Private constructor; bind is the only path that builds an instance, so every field is non-null
   * once a binding exists.
   */
  private ActivityWechatLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox chxAgree, @NonNull Guideline guide1, @NonNull Guideline guide2,
      @NonNull ImageView imgAppLogo, @NonNull ImageView imgTop, @NonNull FrameLayout lyBack,
      @NonNull LinearLayout lyCodeLogin, @NonNull LinearLayout lyLogin,
      @NonNull LinearLayout lyNativeLogin,
      @NonNull TextView tvLoginThirdPartyAuthorizedLogins, @NonNull TextView tvYhxy,
      @NonNull TextView tvYszc) {
    this.rootView = rootView;
    this.chxAgree = chxAgree;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.imgAppLogo = imgAppLogo;
    this.imgTop = imgTop;
    this.lyBack = lyBack;
    this.lyCodeLogin = lyCodeLogin;
    this.lyLogin = lyLogin;
    this.lyNativeLogin = lyNativeLogin;
    this.tvLoginThirdPartyAuthorizedLogins = tvLoginThirdPartyAuthorizedLogins;
    this.tvYhxy = tvYhxy;
    this.tvYszc = tvYszc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the root then gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value the root view, which bind needs. The optional
    // addView then attaches it and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_wechat_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chx_agree;
      // Returns null instead of throwing when nothing under the root has the id, and the break
      // turns that into the single error below.
      AppCompatCheckBox chxAgree = ViewBindings.findChildViewById(rootView, id);
      if (chxAgree == null) {
        break missingId;
      }

      id = R.id.guide1;
      // The type comes from the assignment, so a view under guide1 that is not a Guideline throws
      // ClassCastException here rather than breaking out.
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.img_app_logo;
      ImageView imgAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgAppLogo == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.ly_back;
      FrameLayout lyBack = ViewBindings.findChildViewById(rootView, id);
      if (lyBack == null) {
        break missingId;
      }

      id = R.id.ly_code_login;
      LinearLayout lyCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (lyCodeLogin == null) {
        break missingId;
      }

      id = R.id.ly_login;
      LinearLayout lyLogin = ViewBindings.findChildViewById(rootView, id);
      if (lyLogin == null) {
        break missingId;
      }

      id = R.id.ly_native_login;
      LinearLayout lyNativeLogin = ViewBindings.findChildViewById(rootView, id);
      if (lyNativeLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_third_party_authorized_logins;
      // Checked after the three login containers; removing this view from the layout makes bind
      // fail here with its id.
      TextView tvLoginThirdPartyAuthorizedLogins = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginThirdPartyAuthorizedLogins == null) {
        break missingId;
      }

      id = R.id.tv_yhxy;
      TextView tvYhxy = ViewBindings.findChildViewById(rootView, id);
      if (tvYhxy == null) {
        break missingId;
      }

      id = R.id.tv_yszc;
      TextView tvYszc = ViewBindings.findChildViewById(rootView, id);
      if (tvYszc == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityWechatLoginBinding((ConstraintLayout) rootView, chxAgree, guide1, guide2,
          imgAppLogo, imgTop, lyBack, lyCodeLogin, lyLogin, lyNativeLogin,
          tvLoginThirdPartyAuthorizedLogins, tvYhxy, tvYszc);
    }
    // If tv_yhxy and tv_yszc are both missing, the break happens at tv_yhxy, so only that one is
    // named, as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
