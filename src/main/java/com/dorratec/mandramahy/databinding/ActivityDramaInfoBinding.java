/*
 * Wraps the views of the activity_drama_info layout, rooted in a CoordinatorLayout, as final
 * fields. inflate turns the layout resource into views and passes the root to bind. bind resolves
 * fifteen child ids in a fixed order and binds the included title layout through its own binding
 * class. It either returns an object with every field set or throws, naming the first id it could
 * not find.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.widgets.write.AiWriteInputTextView;

/**
 * Binding for R.layout.activity_drama_info. Provides type-safe access to view fields.
 */
public final class ActivityDramaInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout lyArea;

  @NonNull
  public final LinearLayout lyAreaLanguage;

  @NonNull
  public final LinearLayout lyLanguage;

  @NonNull
  public final LinearLayout lyModel;

  @NonNull
  public final LinearLayout lySize;

  @NonNull
  public final LinearLayout lyWatermark;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvModel;

  /**
   * Typed as AiWriteInputTextView rather than a plain TextView, so bind requires the view under
   * R.id.tv_name to be of that class.
   */
  @NonNull
  public final AiWriteInputTextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvWatermark;

  /**
   * Only bind calls this, after every lookup has succeeded, so each public field is non-null for
   * the object's lifetime.
   */
  private ActivityDramaInfoBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout lyArea, @NonNull LinearLayout lyAreaLanguage,
      @NonNull LinearLayout lyLanguage, @NonNull LinearLayout lyModel,
      @NonNull LinearLayout lySize, @NonNull LinearLayout lyWatermark,
      @NonNull RecyclerView recycler, @NonNull LayoutCommonTitleBinding title,
      @NonNull TextView tvArea, @NonNull TextView tvLanguage, @NonNull TextView tvModel,
      @NonNull AiWriteInputTextView tvName, @NonNull TextView tvSize,
      @NonNull TextView tvWatermark) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.lyArea = lyArea;
    this.lyAreaLanguage = lyAreaLanguage;
    this.lyLanguage = lyLanguage;
    this.lyModel = lyModel;
    this.lySize = lySize;
    this.lyWatermark = lyWatermark;
    this.recycler = recycler;
    this.title = title;
    this.tvArea = tvArea;
    this.tvLanguage = tvLanguage;
    this.tvModel = tvModel;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvWatermark = tvWatermark;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDramaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDramaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true the inflater would return parent rather than
    // the layout root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_drama_info, parent, false);
    // parent must be non-null when attachToParent is true, because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDramaInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup either succeeds or breaks out of this block; the return at its end is reached
    // only when all fifteen views exist.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ly_area;
      LinearLayout lyArea = ViewBindings.findChildViewById(rootView, id);
      if (lyArea == null) {
        break missingId;
      }

      id = R.id.ly_area_language;
      LinearLayout lyAreaLanguage = ViewBindings.findChildViewById(rootView, id);
      if (lyAreaLanguage == null) {
        break missingId;
      }

      id = R.id.ly_language;
      LinearLayout lyLanguage = ViewBindings.findChildViewById(rootView, id);
      if (lyLanguage == null) {
        break missingId;
      }

      id = R.id.ly_model;
      LinearLayout lyModel = ViewBindings.findChildViewById(rootView, id);
      if (lyModel == null) {
        break missingId;
      }

      id = R.id.ly_size;
      LinearLayout lySize = ViewBindings.findChildViewById(rootView, id);
      if (lySize == null) {
        break missingId;
      }

      id = R.id.ly_watermark;
      LinearLayout lyWatermark = ViewBindings.findChildViewById(rootView, id);
      if (lyWatermark == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // A failure inside the included title layout's own bind propagates from here, before tv_area
      // and the later ids are checked.
      LayoutCommonTitleBinding titleBinding = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // If a view with this id exists but is not an AiWriteInputTextView, the generic lookup's
      // result fails the assignment with ClassCastException instead of being treated as missing.
      AiWriteInputTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_watermark;
      TextView tvWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvWatermark == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; binding any other root raises
      // ClassCastException.
      return new ActivityDramaInfoBinding((CoordinatorLayout) rootView, btnSubmit, lyArea,
          lyAreaLanguage, lyLanguage, lyModel, lySize, lyWatermark, recycler, titleBinding, tvArea,
          tvLanguage, tvModel, tvName, tvSize, tvWatermark);
    }
    // Example: when btn_submit is absent the very first check breaks and id stays R.id.btn_submit.
    // The message then ends with its full resource name, in the form package:id/btn_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
