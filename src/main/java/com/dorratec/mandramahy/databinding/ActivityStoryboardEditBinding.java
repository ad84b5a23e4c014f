/*
 * Binds the storyboard edit layout to typed fields: a submit Button, a duration row with its text,
 * a RecyclerView, a remark input of a custom class, and the included title bar held as a
 * button-title binding. inflate builds the tree and calls bind. bind checks each id in field order
 * and throws with the first missing one's name.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.widgets.write.AiWriteInputTextView;

/**
 * Binding for R.layout.activity_storyboard_edit. Provides type-safe access to view fields.
 */
public final class ActivityStoryboardEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed Button, unlike the TextView submit control of the report screen, so btn_submit in this
   * layout must be a Button or a subclass of it.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout lyDuration;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A LayoutCommonBtnTitleBinding, not the LayoutCommonTitleBinding the report and settings
   * screens hold for their title bars.
   */
  @NonNull
  public final LayoutCommonBtnTitleBinding title;

  @NonNull
  public final TextView tvDuration;

  /**
   * Typed to the custom AiWriteInputTextView, so the layout must use that class under tv_remark.
   */
  @NonNull
  public final AiWriteInputTextView tvRemark;

  private ActivityStoryboardEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout lyDuration, @NonNull RecyclerView recycler,
      @NonNull LayoutCommonBtnTitleBinding title, @NonNull TextView tvDuration,
      @NonNull AiWriteInputTextView tvRemark) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.lyDuration = lyDuration;
    this.recycler = recycler;
    this.title = title;
    this.tvDuration = tvDuration;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryboardEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryboardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate; when asked, the attaching is done by the explicit addView that follows.
    View root = inflater.inflate(R.layout.activity_storyboard_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoryboardEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ly_duration;
      LinearLayout lyDuration = ViewBindings.findChildViewById(rootView, id);
      if (lyDuration == null) {
        break missingId;
      }

      id = R.id.recycler;
      // Here recycler is a RecyclerView found directly, not an included block as on the share list
      // screen.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Wraps the included title view with the button-title binding's own bind.
      LayoutCommonBtnTitleBinding binding_title = LayoutCommonBtnTitleBinding.bind(title);

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      AiWriteInputTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ActivityStoryboardEditBinding((LinearLayout) rootView, btnSubmit, lyDuration,
          recycler, binding_title, tvDuration, tvRemark);
    }
    // Example: if only tv_remark is missing, every earlier lookup succeeds, id is R.id.tv_remark,
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
