/*
 * Binds the settings screen's layout to typed fields: four LinearLayout rows, the logout TextView,
 * two value TextViews and the included title bar, which is held as its own binding. inflate builds
 * the tree and calls bind. bind checks every required id in field order and throws on the first
 * absent one.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

/**
 * Binding for R.layout.activity_setting: the settings rows and the logout button under a title bar.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogout;

  /**
   * The ly fields are typed LinearLayout. findChildViewById is generic, so if the layout changes
   * one of these views to another class, bind fails with ClassCastException at the assignment
   * instead of with the missing-view exception.
   */
  @NonNull
  public final LinearLayout lyAbout;

  @NonNull
  public final LinearLayout lyCancelAccount;

  @NonNull
  public final LinearLayout lyClearCache;

  @NonNull
  public final LinearLayout lyVersion;

  @NonNull
  public final LayoutCommonTitleBinding title;

  /**
   * Holds the cache size text view; this binding never fills it.
   */
  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvVersionNo;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogout,
      @NonNull LinearLayout lyAbout, @NonNull LinearLayout lyCancelAccount,
      @NonNull LinearLayout lyClearCache, @NonNull LinearLayout lyVersion,
      @NonNull LayoutCommonTitleBinding title, @NonNull TextView tvCacheSize,
      @NonNull TextView tvVersionNo) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.lyAbout = lyAbout;
    this.lyCancelAccount = lyCancelAccount;
    this.lyClearCache = lyClearCache;
    this.lyVersion = lyVersion;
    this.title = title;
    this.tvCacheSize = tvCacheSize;
    this.tvVersionNo = tvVersionNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent. The root therefore gets no layout parameters from a
    // parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. Attaching happens only through the explicit addView that follows,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and the first null one jumps past the return with id naming it.
    // A layout with every view present returns normally and never reaches the resource lookup
    // below.
    missingId: {
      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.ly_about;
      LinearLayout lyAbout = ViewBindings.findChildViewById(rootView, id);
      if (lyAbout == null) {
        break missingId;
      }

      id = R.id.ly_cancel_account;
      LinearLayout lyCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (lyCancelAccount == null) {
        break missingId;
      }

      id = R.id.ly_clear_cache;
      LinearLayout lyClearCache = ViewBindings.findChildViewById(rootView, id);
      if (lyClearCache == null) {
        break missingId;
      }

      id = R.id.ly_version;
      LinearLayout lyVersion = ViewBindings.findChildViewById(rootView, id);
      if (lyVersion == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_version_no;
      TextView tvVersionNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNo == null) {
        break missingId;
      }

      // Casting rootView assumes the settings layout's root is a LinearLayout, matching the
      // rootView field.
      return new ActivitySettingBinding((LinearLayout) rootView, btnLogout, lyAbout, lyCancelAccount,
          lyClearCache, lyVersion, binding_title, tvCacheSize, tvVersionNo);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing tv_version_no
    // is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
