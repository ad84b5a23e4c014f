/*
 * Gives typed access to the fifteen child views of the activity_vip_open layout, rooted at a
 * FrameLayout. The inflate overloads build the layout and hand its root to bind. bind resolves
 * each child by id in a fixed order and either returns a fully populated binding or throws naming
 * the first id it could not find, so no field is ever left null. Callers use getRoot as the
 * content view and reach the check box, radio buttons, list and labels through the public fields.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

public final class ActivityVipOpenBinding implements ViewBinding {
  /**
   * The layout's root and the only private field, exposed through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox chxAgree;

  @NonNull
  public final FrameLayout lyBack;

  @NonNull
  public final LinearLayout lyPayWx;

  @NonNull
  public final LinearLayout lyPayZfb;

  @NonNull
  public final LinearLayout lyQydb;

  @NonNull
  public final LinearLayout lySubmit;

  @NonNull
  public final RadioButton radioWx;

  @NonNull
  public final RadioButton radioZfb;

  /**
   * No adapter is attached here; the binding only holds the view.
   */
  @NonNull
  public final RecyclerView recyclerTaocan;

  @NonNull
  public final TextView tvHyqy;

  @NonNull
  public final TextView tvHyxy;

  @NonNull
  public final TextView tvHyxzContent;

  @NonNull
  public final TextView tvSygz;

  @NonNull
  public final TextView tvTaocanName;

  @NonNull
  public final TextView tvXhgz;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private ActivityVipOpenBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox chxAgree, @NonNull FrameLayout lyBack,
      @NonNull LinearLayout lyPayWx, @NonNull LinearLayout lyPayZfb, @NonNull LinearLayout lyQydb,
      @NonNull LinearLayout lySubmit, @NonNull RadioButton radioWx, @NonNull RadioButton radioZfb,
      @NonNull RecyclerView recyclerTaocan, @NonNull TextView tvHyqy, @NonNull TextView tvHyxy,
      @NonNull TextView tvHyxzContent, @NonNull TextView tvSygz, @NonNull TextView tvTaocanName,
      @NonNull TextView tvXhgz) {
    this.rootView = rootView;
    this.chxAgree = chxAgree;
    this.lyBack = lyBack;
    this.lyPayWx = lyPayWx;
    this.lyPayZfb = lyPayZfb;
    this.lyQydb = lyQydb;
    this.lySubmit = lySubmit;
    this.radioWx = radioWx;
    this.radioZfb = radioZfb;
    this.recyclerTaocan = recyclerTaocan;
    this.tvHyqy = tvHyqy;
    this.tvHyxy = tvHyxy;
    this.tvHyxzContent = tvHyxzContent;
    this.tvSygz = tvSygz;
    this.tvTaocanName = tvTaocanName;
    this.tvXhgz = tvXhgz;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root's layout_ attributes have no
    // parent to resolve against and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding by hand lets the parent supply layout params
    // while the call still returns the root rather than the parent. A true flag with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_vip_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipOpenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chx_agree;
      // The generic lookup takes its type from the assignment, so a view of another type under
      // this id fails with ClassCastException, while a missing one yields null.
      AppCompatCheckBox chxAgree = ViewBindings.findChildViewById(rootView, id);
      if (chxAgree == null) {
        break missingId;
      }

      id = R.id.ly_back;
      FrameLayout lyBack = ViewBindings.findChildViewById(rootView, id);
      if (lyBack == null) {
        break missingId;
      }

      id = R.id.ly_pay_wx;
      LinearLayout lyPayWx = ViewBindings.findChildViewById(rootView, id);
      if (lyPayWx == null) {
        break missingId;
      }

      id = R.id.ly_pay_zfb;
      LinearLayout lyPayZfb = ViewBindings.findChildViewById(rootView, id);
      if (lyPayZfb == null) {
        break missingId;
      }

      id = R.id.ly_qydb;
      LinearLayout lyQydb = ViewBindings.findChildViewById(rootView, id);
      if (lyQydb == null) {
        break missingId;
      }

      id = R.id.ly_submit;
      LinearLayout lySubmit = ViewBindings.findChildViewById(rootView, id);
      if (lySubmit == null) {
        break missingId;
      }

      id = R.id.radio_wx;
      RadioButton radioWx = ViewBindings.findChildViewById(rootView, id);
      if (radioWx == null) {
        break missingId;
      }

      id = R.id.radio_zfb;
      RadioButton radioZfb = ViewBindings.findChildViewById(rootView, id);
      if (radioZfb == null) {
        break missingId;
      }

      id = R.id.recycler_taocan;
      // Lookups run in declaration order, so when several views are missing only the first one
      // reached is reported; this one is checked after both radio buttons.
      RecyclerView recyclerTaocan = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTaocan == null) {
        break missingId;
      }

      id = R.id.tv_hyqy;
      TextView tvHyqy = ViewBindings.findChildViewById(rootView, id);
      if (tvHyqy == null) {
        break missingId;
      }

      id = R.id.tv_hyxy;
      TextView tvHyxy = ViewBindings.findChildViewById(rootView, id);
      if (tvHyxy == null) {
        break missingId;
      }

      id = R.id.tv_hyxz_content;
      TextView tvHyxzContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHyxzContent == null) {
        break missingId;
      }

      id = R.id.tv_sygz;
      TextView tvSygz = ViewBindings.findChildViewById(rootView, id);
      if (tvSygz == null) {
        break missingId;
      }

      id = R.id.tv_taocan_name;
      TextView tvTaocanName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaocanName == null) {
        break missingId;
      }

      id = R.id.tv_xhgz;
      TextView tvXhgz = ViewBindings.findChildViewById(rootView, id);
      if (tvXhgz == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast throws ClassCastException
      // if the layout root is not a FrameLayout.
      return new ActivityVipOpenBinding((FrameLayout) rootView, chxAgree, lyBack, lyPayWx,
          lyPayZfb, lyQydb, lySubmit, radioWx, radioZfb, recyclerTaocan, tvHyqy, tvHyxy,
          tvHyxzContent, tvSygz, tvTaocanName, tvXhgz);
    }
    // For example, if only tv_xhgz is missing, every earlier lookup passes, id ends as
    // R.id.tv_xhgz and the message carries its package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
