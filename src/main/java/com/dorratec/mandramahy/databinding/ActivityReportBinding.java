/*
 * Binds the feedback screen's layout to typed fields. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up each required child by id in a fixed order, wraps the
 * included title bar in its own binding, and throws at the first child it cannot find. The object
 * holds only these views and keeps no other state.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

/**
 * Binding for R.layout.activity_report: feedback text, photo grid and contact phone.
 */
public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText evContent;

  @NonNull
  public final RelativeLayout rlNineImageContainer;

  @NonNull
  public final RecyclerView rvCommonNineImage;

  /**
   * A nested binding for the included title bar rather than a view, so the bar's children are
   * reached through this field.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final EditText tvPhone;

  @NonNull
  public final TextView tvTextContentNum;

  /**
   * Private, so bind is the only way to get an instance, and every field is set once and non-null.
   */
  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText evContent, @NonNull RelativeLayout rlNineImageContainer,
      @NonNull RecyclerView rvCommonNineImage, @NonNull LayoutCommonTitleBinding title,
      @NonNull EditText tvPhone, @NonNull TextView tvTextContentNum) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.evContent = evContent;
    this.rlNineImageContainer = rlNineImageContainer;
    this.rvCommonNineImage = rvCommonNineImage;
    this.title = title;
    this.tvPhone = tvPhone;
    this.tvTextContentNum = tvTextContentNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false. The root's layout parameters are then
    // resolved against the parent without adding the root to it; the addView below attaches when
    // asked.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out of this labeled block with id still holding that lookup's id, so
    // the code after the block can name it. Each id is assigned before its lookup; reordering the
    // two would report the wrong view.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ev_content;
      EditText evContent = ViewBindings.findChildViewById(rootView, id);
      if (evContent == null) {
        break missingId;
      }

      id = R.id.rl_nine_image_container;
      RelativeLayout rlNineImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlNineImageContainer == null) {
        break missingId;
      }

      id = R.id.rv_common_nine_image;
      RecyclerView rvCommonNineImage = ViewBindings.findChildViewById(rootView, id);
      if (rvCommonNineImage == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then wrapped by its own bind.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_phone;
      EditText tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_text_content_num;
      TextView tvTextContentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTextContentNum == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new ActivityReportBinding((LinearLayout) rootView, btnSubmit, evContent,
          rlNineImageContainer, rvCommonNineImage, binding_title, tvPhone, tvTextContentNum);
    }
    // Example: if btn_submit is found but ev_content is not, id is R.id.ev_content and the message
    // ends with its full name, in package:id/ev_content form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
