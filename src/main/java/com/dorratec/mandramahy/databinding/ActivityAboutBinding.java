/*
 * Binds the activity_about layout to typed fields. inflate builds the view tree and then calls
 * bind, which looks up each required child by id and wraps the title child in its own
 * LayoutCommonTitleBinding. Every field is final and set once in the private constructor, so an
 * instance exists only when all four children were found; otherwise bind throws.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAppLogo;

  @NonNull
  public final LinearLayout lyAbout;

  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvVersionNo;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAppLogo,
      @NonNull LinearLayout lyAbout, @NonNull LayoutCommonTitleBinding title,
      @NonNull TextView tvVersionNo) {
    this.rootView = rootView;
    this.imgAppLogo = imgAppLogo;
    this.lyAbout = lyAbout;
    this.title = title;
    this.tvVersionNo = tvVersionNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is left
    // to the next step. When attachToParent is true the parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id of the view being checked, so after a break it names the missing one.
    // For example, if tv_version_no is absent, the earlier lookups succeed, the break leaves id at
    // R.id.tv_version_no, and the exception message carries that resource name.
    missingId: {
      id = R.id.img_app_logo;
      ImageView imgAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgAppLogo == null) {
        break missingId;
      }

      id = R.id.ly_about;
      LinearLayout lyAbout = ViewBindings.findChildViewById(rootView, id);
      if (lyAbout == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_version_no;
      TextView tvVersionNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNo == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, imgAppLogo, lyAbout, binding_title,
          tvVersionNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
