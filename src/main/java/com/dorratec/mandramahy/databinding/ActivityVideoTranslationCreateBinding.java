/*
 * Binds the activity_video_translation_create layout to typed fields: file preview and delete
 * images, choose and submit areas, a switch, two UITDEditView inputs, a unit label and an included
 * title. inflate builds the tree, and bind resolves each id in a fixed order. bind constructs the
 * object only when all are found and otherwise throws with the first absent id's name. The
 * instance holds only final references and no other state.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.widgets.UITDEditView;

public final class ActivityVideoTranslationCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgFile;

  @NonNull
  public final LinearLayout lyChoose;

  @NonNull
  public final FrameLayout lyFile;

  @NonNull
  public final LinearLayout lySubmit;

  /**
   * Typed as AppCompat's SwitchCompat, so a plain Switch under switch_aipy would fail the lookup's
   * cast.
   */
  @NonNull
  public final SwitchCompat switchAipy;

  /**
   * A nested binding built by LayoutCommonBtnTitleBinding.bind from the view under R.id.title.
   */
  @NonNull
  public final LayoutCommonBtnTitleBinding title;

  /**
   * tvMbyy and tvYyy are both typed as UITDEditView; if either id belongs to another view class,
   * the lookup's unchecked generic cast throws ClassCastException.
   */
  @NonNull
  public final UITDEditView tvMbyy;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final UITDEditView tvYyy;

  /**
   * Private, so every instance has passed bind's null checks.
   */
  private ActivityVideoTranslationCreateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgFile, @NonNull LinearLayout lyChoose,
      @NonNull FrameLayout lyFile, @NonNull LinearLayout lySubmit,
      @NonNull SwitchCompat switchAipy, @NonNull LayoutCommonBtnTitleBinding title,
      @NonNull UITDEditView tvMbyy, @NonNull TextView tvUnit, @NonNull UITDEditView tvYyy) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgFile = imgFile;
    this.lyChoose = lyChoose;
    this.lyFile = lyFile;
    this.lySubmit = lySubmit;
    this.switchAipy = switchAipy;
    this.title = title;
    this.tvMbyy = tvMbyy;
    this.tvUnit = tvUnit;
    this.tvYyy = tvYyy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTranslationCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached; the caller must add getRoot() to a container or pass it to
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTranslationCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's LayoutParams, and attaching is done separately so
    // the inflater returns the layout's own root.
    View root = inflater.inflate(R.layout.activity_video_translation_create, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTranslationCreateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups go in the written order, so with img_file and tv_yyy both absent, the message names
    // img_file.
    missingId: {
      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_file;
      ImageView imgFile = ViewBindings.findChildViewById(rootView, id);
      if (imgFile == null) {
        break missingId;
      }

      id = R.id.ly_choose;
      LinearLayout lyChoose = ViewBindings.findChildViewById(rootView, id);
      if (lyChoose == null) {
        break missingId;
      }

      id = R.id.ly_file;
      FrameLayout lyFile = ViewBindings.findChildViewById(rootView, id);
      if (lyFile == null) {
        break missingId;
      }

      id = R.id.ly_submit;
      LinearLayout lySubmit = ViewBindings.findChildViewById(rootView, id);
      if (lySubmit == null) {
        break missingId;
      }

      id = R.id.switch_aipy;
      SwitchCompat switchAipy = ViewBindings.findChildViewById(rootView, id);
      if (switchAipy == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // An exception from this nested bind leaves the method at once, before tv_mbyy, tv_unit and
      // tv_yyy are looked up.
      LayoutCommonBtnTitleBinding binding_title = LayoutCommonBtnTitleBinding.bind(title);

      id = R.id.tv_mbyy;
      UITDEditView tvMbyy = ViewBindings.findChildViewById(rootView, id);
      if (tvMbyy == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_yyy;
      UITDEditView tvYyy = ViewBindings.findChildViewById(rootView, id);
      if (tvYyy == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast fails after all child lookups have
      // succeeded.
      return new ActivityVideoTranslationCreateBinding((LinearLayout) rootView, imgDelete, imgFile,
          lyChoose, lyFile, lySubmit, switchAipy, binding_title, tvMbyy, tvUnit, tvYyy);
    }
    // id holds whichever id was assigned right before the break, so only the first missing view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
