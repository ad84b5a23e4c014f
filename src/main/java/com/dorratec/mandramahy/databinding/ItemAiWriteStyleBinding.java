/*
 * Binds item_ai_write_style, a layout whose root is itself a CheckedTextView, so no child lookup
 * is done and nothing can be reported as missing.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;

public final class ItemAiWriteStyleBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView tvName;

  private ItemAiWriteStyleBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiWriteStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiWriteStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_write_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiWriteStyleBinding bind(@NonNull View rootView) {
    // Kept despite @NonNull because Java callers can still pass null; the exception message is
    // just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvName is the root itself, so tvName and getRoot() return the same object. A root of any
    // other type throws ClassCastException here.
    CheckedTextView tvName = (CheckedTextView) rootView;

    return new ItemAiWriteStyleBinding((CheckedTextView) rootView, tvName);
  }
}
