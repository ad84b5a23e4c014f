/*
 * Binds the views of the activity_native_login layout, whose root is a ConstraintLayout, to typed
 * final fields, including two Guideline objects found by id like any other view. inflate creates
 * the tree from the layout resource and passes its root to bind; bind can also wrap an existing
 * tree. bind resolves ten ids in order and throws on the first absent one, so a returned binding
 * holds no null field. Unlike the layouts with a title, there is no nested binding here.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

/**
 * Instances come only from bind, since the constructor is private, and each field is assigned
 * once.
 */
public final class ActivityNativeLoginBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnLoginAction;

  /**
   * Guidelines are views in the tree, so they are found and checked for null like the visible
   * widgets.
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
  public final LinearLayout lyWxLogin;

  @NonNull
  public final TextView tvLoginThirdPartyAuthorizedLogins;

  @NonNull
  public final TextView tvPhoneName;

  private ActivityNativeLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnLoginAction, @NonNull Guideline guide1, @NonNull Guideline guide2,
      @NonNull ImageView imgAppLogo, @NonNull ImageView imgTop, @NonNull FrameLayout lyBack,
      @NonNull LinearLayout lyCodeLogin, @NonNull LinearLayout lyWxLogin,
      @NonNull TextView tvLoginThirdPartyAuthorizedLogins, @NonNull TextView tvPhoneName) {
    this.rootView = rootView;
    this.btnLoginAction = btnLoginAction;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.imgAppLogo = imgAppLogo;
    this.imgTop = imgTop;
    this.lyBack = lyBack;
    this.lyCodeLogin = lyCodeLogin;
    this.lyWxLogin = lyWxLogin;
    this.tvLoginThirdPartyAuthorizedLogins = tvLoginThirdPartyAuthorizedLogins;
    this.tvPhoneName = tvPhoneName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and stays detached.
   */
  @NonNull
  public static ActivityNativeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for parent without attaching
    // it; attachment is done manually just below.
    View root = inflater.inflate(R.layout.activity_native_login, parent, false);
    // parent is dereferenced when attaching, so true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing id in field order; if btn_login_action and tv_phone_name were both
   * absent, only btn_login_action would be named.
   */
  @NonNull
  public static ActivityNativeLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup leaves this labeled block with id holding the failed id, and the lines after
    // the block build the error from it.
    missingId: {
      id = R.id.btn_login_action;
      // findChildViewById returns null when no descendant of rootView has the id; a view of
      // another class under that id throws ClassCastException on assignment instead.
      LinearLayout btnLoginAction = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginAction == null) {
        break missingId;
      }

      id = R.id.guide1;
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

      id = R.id.ly_wx_login;
      LinearLayout lyWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (lyWxLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_third_party_authorized_logins;
      TextView tvLoginThirdPartyAuthorizedLogins = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginThirdPartyAuthorizedLogins == null) {
        break missingId;
      }

      id = R.id.tv_phone_name;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even after
      // every child lookup has succeeded.
      return new ActivityNativeLoginBinding((ConstraintLayout) rootView, btnLoginAction, guide1,
          guide2, imgAppLogo, imgTop, lyBack, lyCodeLogin, lyWxLogin,
          tvLoginThirdPartyAuthorizedLogins, tvPhoneName);
    }
    // Resolves the id to its full resource name so the message ends in a form like :id/ly_wx_login
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
