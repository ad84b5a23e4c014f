/*
 * Binds the activity_video_translation_detail layout to typed fields: cover images, download rows,
 * status and error containers, text labels and an included title. Either inflate method builds the
 * tree and hands its root to bind. bind looks up each id in a fixed order and stops at the first
 * absent one, throwing NullPointerException with that id's resource name. When every id is found,
 * it casts the root and calls the private constructor. The resulting object only stores final
 * references and changes nothing in the views.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

public final class ActivityVideoTranslationDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CoordinatorLayout, so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgOldCover;

  @NonNull
  public final ImageView imgPureCover;

  @NonNull
  public final LinearLayout lyDownOldVideo;

  @NonNull
  public final LinearLayout lyDownPureVideo;

  @NonNull
  public final LinearLayout lyDownVideo;

  @NonNull
  public final LinearLayout lyDownZimu;

  /**
   * lyError and lyStatus are typed as FrameLayout, while the download and base rows are
   * LinearLayouts; each lookup's cast requires the view in the XML to match.
   */
  @NonNull
  public final FrameLayout lyError;

  @NonNull
  public final LinearLayout lyPureVideoBase;

  @NonNull
  public final FrameLayout lyStatus;

  @NonNull
  public final LinearLayout lyVideoBase;

  /**
   * Holds a LayoutCommonTitleBinding built from the view with R.id.title, not the raw view.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so an instance exists only after bind has found a non-null view for every argument.
   */
  private ActivityVideoTranslationDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imgCover, @NonNull ImageView imgOldCover, @NonNull ImageView imgPureCover,
      @NonNull LinearLayout lyDownOldVideo, @NonNull LinearLayout lyDownPureVideo,
      @NonNull LinearLayout lyDownVideo, @NonNull LinearLayout lyDownZimu,
      @NonNull FrameLayout lyError, @NonNull LinearLayout lyPureVideoBase,
      @NonNull FrameLayout lyStatus, @NonNull LinearLayout lyVideoBase,
      @NonNull LayoutCommonTitleBinding title, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgOldCover = imgOldCover;
    this.imgPureCover = imgPureCover;
    this.lyDownOldVideo = lyDownOldVideo;
    this.lyDownPureVideo = lyDownPureVideo;
    this.lyDownVideo = lyDownVideo;
    this.lyDownZimu = lyDownZimu;
    this.lyError = lyError;
    this.lyPureVideoBase = lyPureVideoBase;
    this.lyStatus = lyStatus;
    this.lyVideoBase = lyVideoBase;
    this.title = title;
    this.tvErrorMessage = tvErrorMessage;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTranslationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams until the
    // caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTranslationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater create matching LayoutParams, while attaching is done separately so
    // the inflated root is returned rather than parent.
    View root = inflater.inflate(R.layout.activity_video_translation_detail, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException here,
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTranslationDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Checks run top to bottom, so if ly_error and tv_time are both absent, only ly_error is
    // reported.
    missingId: {
      id = R.id.img_cover;
      // findChildViewById searches below rootView, and its unchecked generic cast throws
      // ClassCastException if img_cover is not an ImageView.
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_old_cover;
      ImageView imgOldCover = ViewBindings.findChildViewById(rootView, id);
      if (imgOldCover == null) {
        break missingId;
      }

      id = R.id.img_pure_cover;
      ImageView imgPureCover = ViewBindings.findChildViewById(rootView, id);
      if (imgPureCover == null) {
        break missingId;
      }

      id = R.id.ly_down_old_video;
      LinearLayout lyDownOldVideo = ViewBindings.findChildViewById(rootView, id);
      if (lyDownOldVideo == null) {
        break missingId;
      }

      id = R.id.ly_down_pure_video;
      LinearLayout lyDownPureVideo = ViewBindings.findChildViewById(rootView, id);
      if (lyDownPureVideo == null) {
        break missingId;
      }

      id = R.id.ly_down_video;
      LinearLayout lyDownVideo = ViewBindings.findChildViewById(rootView, id);
      if (lyDownVideo == null) {
        break missingId;
      }

      id = R.id.ly_down_zimu;
      LinearLayout lyDownZimu = ViewBindings.findChildViewById(rootView, id);
      if (lyDownZimu == null) {
        break missingId;
      }

      id = R.id.ly_error;
      FrameLayout lyError = ViewBindings.findChildViewById(rootView, id);
      if (lyError == null) {
        break missingId;
      }

      id = R.id.ly_pure_video_base;
      LinearLayout lyPureVideoBase = ViewBindings.findChildViewById(rootView, id);
      if (lyPureVideoBase == null) {
        break missingId;
      }

      id = R.id.ly_status;
      FrameLayout lyStatus = ViewBindings.findChildViewById(rootView, id);
      if (lyStatus == null) {
        break missingId;
      }

      id = R.id.ly_video_base;
      LinearLayout lyVideoBase = ViewBindings.findChildViewById(rootView, id);
      if (lyVideoBase == null) {
        break missingId;
      }

      id = R.id.title;
      // Taken as a plain View because it is passed to LayoutCommonTitleBinding.bind rather than
      // stored.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs before the four TextView lookups, so an exception from this nested bind is what the
      // caller sees, even if later ids are also missing.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Requires the layout's root to be a CoordinatorLayout; any other root class throws
      // ClassCastException here, after every child check has passed.
      return new ActivityVideoTranslationDetailBinding((CoordinatorLayout) rootView, imgCover,
          imgOldCover, imgPureCover, lyDownOldVideo, lyDownPureVideo, lyDownVideo, lyDownZimu,
          lyError, lyPureVideoBase, lyStatus, lyVideoBase, binding_title, tvErrorMessage, tvName,
          tvStatus, tvTime);
    }
    // getResourceName gives the full name, such as com.dorratec.mandramahy:id/tv_time, so the
    // exception says which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries one resource name only, so fixing the reported id may expose the next
    // missing one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
