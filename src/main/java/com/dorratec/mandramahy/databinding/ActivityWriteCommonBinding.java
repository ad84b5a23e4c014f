/*
 * Gives typed access to the activity_write_common layout under a CoordinatorLayout root. The
 * layout holds two LinearLayouts, a RecyclerView, two text labels and an included title layout
 * with its own binding. inflate creates the layout and bind resolves the six children in order,
 * returning a binding only when all exist and otherwise throwing with the first missing id.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

public final class ActivityWriteCommonBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A LinearLayout child with the id ly_root, distinct from the CoordinatorLayout returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final LinearLayout lySubmit;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Held as the included layout's LayoutCommonBtnTitleBinding, not as a plain view.
   */
  @NonNull
  public final LayoutCommonBtnTitleBinding title;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUnit;

  private ActivityWriteCommonBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout lyRoot, @NonNull LinearLayout lySubmit,
      @NonNull RecyclerView recycler, @NonNull LayoutCommonBtnTitleBinding title,
      @NonNull TextView tvTip, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.lyRoot = lyRoot;
    this.lySubmit = lySubmit;
    this.recycler = recycler;
    this.title = title;
    this.tvTip = tvTip;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root. attachToParent true then adds it by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_write_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ly_root;
      LinearLayout lyRoot = ViewBindings.findChildViewById(rootView, id);
      if (lyRoot == null) {
        break missingId;
      }

      id = R.id.ly_submit;
      LinearLayout lySubmit = ViewBindings.findChildViewById(rootView, id);
      if (lySubmit == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View because it is only the root of the include, which the next line
      // wraps.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Wrapping happens before tv_tip and tv_unit are checked, so any exception from the title
      // binding comes before those lookups.
      LayoutCommonBtnTitleBinding binding_title = LayoutCommonBtnTitleBinding.bind(title);

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new ActivityWriteCommonBinding((CoordinatorLayout) rootView, lyRoot, lySubmit,
          recycler, binding_title, tvTip, tvUnit);
    }
    // For example, with tv_unit absent, five lookups succeed, id ends at R.id.tv_unit and the
    // message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
