/*
 * Binds the views of the activity_episode_edit layout, whose root is a LinearLayout, to typed
 * final fields so callers do not repeat id lookups. inflate builds the view tree from the layout
 * resource and passes its root to bind, and bind can also be called on its own for a tree that
 * already exists. bind looks up fourteen children by id in a fixed order and throws on the first
 * one that is absent, so a returned instance holds no null field. The view under the title id is
 * wrapped in its own LayoutCommonBtnTitleBinding rather than stored as a plain view.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.widgets.UITDEditView;

/**
 * Only bind creates instances, because the constructor is private, and every field is assigned
 * exactly once there.
 */
public final class ActivityEpisodeEditBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to LinearLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText evContent;

  @NonNull
  public final ImageView imgUnitTip;

  @NonNull
  public final FrameLayout lyClear;

  @NonNull
  public final LinearLayout lyInput;

  @NonNull
  public final LinearLayout lyScjb;

  @NonNull
  public final LinearLayout lySubmit;

  @NonNull
  public final LinearLayout lyXszjb;

  /**
   * Holds a binding for the title view rather than the view itself, so the title's own children
   * are reached through this object.
   */
  @NonNull
  public final LayoutCommonBtnTitleBinding title;

  @NonNull
  public final UITDEditView tvEpisodeNum;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSrjb;

  @NonNull
  public final TextView tvSrlg;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvUnit;

  private ActivityEpisodeEditBinding(@NonNull LinearLayout rootView, @NonNull EditText evContent,
      @NonNull ImageView imgUnitTip, @NonNull FrameLayout lyClear, @NonNull LinearLayout lyInput,
      @NonNull LinearLayout lyScjb, @NonNull LinearLayout lySubmit, @NonNull LinearLayout lyXszjb,
      @NonNull LayoutCommonBtnTitleBinding title, @NonNull UITDEditView tvEpisodeNum,
      @NonNull TextView tvNum, @NonNull TextView tvSrjb, @NonNull TextView tvSrlg,
      @NonNull TextView tvSubmit, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.evContent = evContent;
    this.imgUnitTip = imgUnitTip;
    this.lyClear = lyClear;
    this.lyInput = lyInput;
    this.lyScjb = lyScjb;
    this.lySubmit = lySubmit;
    this.lyXszjb = lyXszjb;
    this.title = title;
    this.tvEpisodeNum = tvEpisodeNum;
    this.tvNum = tvNum;
    this.tvSrjb = tvSrjb;
    this.tvSrlg = tvSrlg;
    this.tvSubmit = tvSubmit;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityEpisodeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpisodeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater create layout params that suit parent
    // without adding the view; adding happens just below, and only when requested.
    View root = inflater.inflate(R.layout.activity_episode_edit, parent, false);
    // parent is dereferenced on this path, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first missing view in field order: if both ev_content and tv_unit were
   * absent, the message would name ev_content.
   */
  @NonNull
  public static ActivityEpisodeEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block and leaves id set to the id just tried;
    // reaching the return inside means all fourteen views were found.
    missingId: {
      id = R.id.ev_content;
      // findChildViewById searches the descendants of rootView and gives null when none has the
      // id; a view of another type under that id fails this assignment with ClassCastException
      // instead of being reported as missing.
      EditText evContent = ViewBindings.findChildViewById(rootView, id);
      if (evContent == null) {
        break missingId;
      }

      id = R.id.img_unit_tip;
      ImageView imgUnitTip = ViewBindings.findChildViewById(rootView, id);
      if (imgUnitTip == null) {
        break missingId;
      }

      id = R.id.ly_clear;
      FrameLayout lyClear = ViewBindings.findChildViewById(rootView, id);
      if (lyClear == null) {
        break missingId;
      }

      id = R.id.ly_input;
      LinearLayout lyInput = ViewBindings.findChildViewById(rootView, id);
      if (lyInput == null) {
        break missingId;
      }

      id = R.id.ly_scjb;
      LinearLayout lyScjb = ViewBindings.findChildViewById(rootView, id);
      if (lyScjb == null) {
        break missingId;
      }

      id = R.id.ly_submit;
      LinearLayout lySubmit = ViewBindings.findChildViewById(rootView, id);
      if (lySubmit == null) {
        break missingId;
      }

      id = R.id.ly_xszjb;
      LinearLayout lyXszjb = ViewBindings.findChildViewById(rootView, id);
      if (lyXszjb == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Built only after title is known to be non-null; the nested bind then does its own lookups
      // inside the title view.
      LayoutCommonBtnTitleBinding binding_title = LayoutCommonBtnTitleBinding.bind(title);

      id = R.id.tv_episode_num;
      UITDEditView tvEpisodeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeNum == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_srjb;
      TextView tvSrjb = ViewBindings.findChildViewById(rootView, id);
      if (tvSrjb == null) {
        break missingId;
      }

      id = R.id.tv_srlg;
      TextView tvSrlg = ViewBindings.findChildViewById(rootView, id);
      if (tvSrlg == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new ActivityEpisodeEditBinding((LinearLayout) rootView, evContent, imgUnitTip, lyClear,
          lyInput, lyScjb, lySubmit, lyXszjb, binding_title, tvEpisodeNum, tvNum, tvSrjb, tvSrlg,
          tvSubmit, tvUnit);
    }
    // getResourceName returns the full package:type/entry name, so a missing ev_content produces a
    // message ending in :id/ev_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
