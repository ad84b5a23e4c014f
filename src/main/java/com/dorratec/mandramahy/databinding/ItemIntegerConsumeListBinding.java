/*
 * Wraps a LinearLayout row with two TextViews, found by id under the root. Because the constructor
 * is private, callers get an instance only from inflate or bind, and bind throws rather than
 * return a binding with a null field.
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
 * Binding for R.layout.item_integer_consume_list, one row of the points consumption table.
 */
public final class ItemIntegerConsumeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * tvName and tvValue hold references to the views inside rootView, so text set through them
   * shows in the row.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  private ItemIntegerConsumeListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntegerConsumeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegerConsumeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_integer_consume_list, parent, false);
    // Attaching by hand after inflation, rather than letting the inflater attach, keeps the
    // returned root the inflated row itself instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegerConsumeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemIntegerConsumeListBinding((LinearLayout) rootView, tvName, tvValue);
    }
    // Reached only through a break, so id names the lookup that failed, and a successful bind has
    // already returned before this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
