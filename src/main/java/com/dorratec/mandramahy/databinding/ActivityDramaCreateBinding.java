/*
 * Wraps the views of the activity_drama_create layout so callers read them through final fields
 * instead of repeated lookups. Callers use one of the inflate methods, or bind with a root that is
 * already inflated, and inflate always ends by calling bind. bind resolves twenty-four child ids
 * in a fixed order. It either builds the object with every reference filled or throws on the first
 * id it cannot find. The title field holds a nested binding for an included layout rather than a
 * view, and that binding's own bind runs as part of this one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

/**
 * Binding for R.layout.activity_drama_create. Provides type-safe access to view fields.
 */
public final class ActivityDramaCreateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it is given to LinearLayout
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText evContent;

  @NonNull
  public final ImageView imgProcess;

  @NonNull
  public final LinearLayout lyArea;

  @NonNull
  public final LinearLayout lyAreaLanguage;

  @NonNull
  public final FrameLayout lyClear;

  @NonNull
  public final LinearLayout lyInput;

  @NonNull
  public final LinearLayout lyLanguage;

  @NonNull
  public final LinearLayout lyModel;

  @NonNull
  public final LinearLayout lyScjb;

  @NonNull
  public final LinearLayout lySize;

  @NonNull
  public final LinearLayout lySubmit;

  @NonNull
  public final LinearLayout lyWatermark;

  @NonNull
  public final LinearLayout lyXszjb;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A binding for the included view found under R.id.title, not the view itself; that layout's
   * child views are reached through this object's own fields.
   */
  @NonNull
  public final LayoutCommonBtnTitleBinding title;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSrjb;

  @NonNull
  public final TextView tvSrlg;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvWatermark;

  /**
   * Private so that instances come only from bind, which calls this only after every lookup has
   * returned non-null, so no field of a built object is null.
   */
  private ActivityDramaCreateBinding(@NonNull LinearLayout rootView, @NonNull EditText evContent,
      @NonNull ImageView imgProcess, @NonNull LinearLayout lyArea,
      @NonNull LinearLayout lyAreaLanguage, @NonNull FrameLayout lyClear,
      @NonNull LinearLayout lyInput, @NonNull LinearLayout lyLanguage,
      @NonNull LinearLayout lyModel, @NonNull LinearLayout lyScjb, @NonNull LinearLayout lySize,
      @NonNull LinearLayout lySubmit, @NonNull LinearLayout lyWatermark,
      @NonNull LinearLayout lyXszjb, @NonNull RecyclerView recycler,
      @NonNull LayoutCommonBtnTitleBinding title, @NonNull TextView tvArea,
      @NonNull TextView tvLanguage, @NonNull TextView tvModel, @NonNull TextView tvNum,
      @NonNull TextView tvSize, @NonNull TextView tvSrjb, @NonNull TextView tvSrlg,
      @NonNull TextView tvUnit, @NonNull TextView tvWatermark) {
    this.rootView = rootView;
    this.evContent = evContent;
    this.imgProcess = imgProcess;
    this.lyArea = lyArea;
    this.lyAreaLanguage = lyAreaLanguage;
    this.lyClear = lyClear;
    this.lyInput = lyInput;
    this.lyLanguage = lyLanguage;
    this.lyModel = lyModel;
    this.lyScjb = lyScjb;
    this.lySize = lySize;
    this.lySubmit = lySubmit;
    this.lyWatermark = lyWatermark;
    this.lyXszjb = lyXszjb;
    this.recycler = recycler;
    this.title = title;
    this.tvArea = tvArea;
    this.tvLanguage = tvLanguage;
    this.tvModel = tvModel;
    this.tvNum = tvNum;
    this.tvSize = tvSize;
    this.tvSrjb = tvSrjb;
    this.tvSrlg = tvSrlg;
    this.tvUnit = tvUnit;
    this.tvWatermark = tvWatermark;
  }

  /**
   * Returns the same view that was handed to bind, already typed as LinearLayout, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityDramaCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDramaCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root from parent while leaving the adding to the next step. With true the inflater would
    // return parent, so bind would no longer receive the layout's own root.
    View root = inflater.inflate(R.layout.activity_drama_create, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the layout lacks ly_clear, the first four lookups succeed and the fifth returns
   * null. id is left at R.id.ly_clear, the block is exited, and the exception message names that
   * id in the form package:id/ly_clear.
   */
  @NonNull
  public static ActivityDramaCreateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Leaving this block by break skips the constructor and falls through to the exception below;
    // the end of the block is reached only by returning a complete binding.
    missingId: {
      id = R.id.ev_content;
      // The lookup is generic over the view type, so a view with this id that is not an EditText
      // fails with ClassCastException here instead of being reported as missing.
      EditText evContent = ViewBindings.findChildViewById(rootView, id);
      if (evContent == null) {
        break missingId;
      }

      id = R.id.img_process;
      ImageView imgProcess = ViewBindings.findChildViewById(rootView, id);
      if (imgProcess == null) {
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

      id = R.id.ly_scjb;
      LinearLayout lyScjb = ViewBindings.findChildViewById(rootView, id);
      if (lyScjb == null) {
        break missingId;
      }

      id = R.id.ly_size;
      LinearLayout lySize = ViewBindings.findChildViewById(rootView, id);
      if (lySize == null) {
        break missingId;
      }

      id = R.id.ly_submit;
      LinearLayout lySubmit = ViewBindings.findChildViewById(rootView, id);
      if (lySubmit == null) {
        break missingId;
      }

      id = R.id.ly_watermark;
      LinearLayout lyWatermark = ViewBindings.findChildViewById(rootView, id);
      if (lyWatermark == null) {
        break missingId;
      }

      id = R.id.ly_xszjb;
      LinearLayout lyXszjb = ViewBindings.findChildViewById(rootView, id);
      if (lyXszjb == null) {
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
      // The included layout's own bind runs here and can throw for its own missing children before
      // the remaining ids of this layout are checked.
      LayoutCommonBtnTitleBinding titleBinding = LayoutCommonBtnTitleBinding.bind(title);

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

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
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

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_watermark;
      TextView tvWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvWatermark == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException.
      return new ActivityDramaCreateBinding((LinearLayout) rootView, evContent, imgProcess, lyArea,
          lyAreaLanguage, lyClear, lyInput, lyLanguage, lyModel, lyScjb, lySize, lySubmit,
          lyWatermark, lyXszjb, recycler, titleBinding, tvArea, tvLanguage, tvModel, tvNum, tvSize,
          tvSrjb, tvSrlg, tvUnit, tvWatermark);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
