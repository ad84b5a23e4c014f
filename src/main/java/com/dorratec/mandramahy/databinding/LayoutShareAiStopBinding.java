/*
 * Wraps the root LinearLayout of a layout_share_ai_stop view and its single tv_stop text view.
 * inflate builds the view and delegates to bind, which finds tv_stop or throws a
 * NullPointerException naming the missing id.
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
 * Binding for R.layout.layout_share_ai_stop, the stop bar of a streamed answer.
 */
public final class LayoutShareAiStopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStop;

  private LayoutShareAiStopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStop) {
    this.rootView = rootView;
    this.tvStop = tvStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareAiStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareAiStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params, and the root is added afterwards. So
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_share_ai_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareAiStopBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block exits only when tv_stop is absent, and id then still
    // holds its value for the error message.
    missingId: {
      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      return new LayoutShareAiStopBinding((LinearLayout) rootView, tvStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
