/*
 * Binds the activity_ai_write_work_detail layout to typed fields for its toolbar, title and menu
 * text, scroll view and content containers. inflate builds the view tree and calls bind, which
 * looks up nine required children in a fixed order and turns three of them (ly_bottom, ly_content,
 * ly_stop) into nested bindings. The private constructor is reached only after every looked-up
 * child was found, and any missing child makes bind throw instead.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

public final class ActivityAiWriteWorkDetailBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, since bind casts the passed view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar commonToolbar;

  /**
   * lyBottom, lyContent and lyStop are nested binding objects built from child views, not views
   * themselves.
   */
  @NonNull
  public final LayoutWriteBottomShareBinding lyBottom;

  /**
   * A plain FrameLayout kept apart from the lyBottom binding; the two are looked up independently
   * by their own ids.
   */
  @NonNull
  public final FrameLayout lyBottomParent;

  @NonNull
  public final LayoutWriteContentShareBinding lyContent;

  @NonNull
  public final LinearLayout lyContentStop;

  @NonNull
  public final LayoutShareAiStopBinding lyStop;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView tvMenu;

  private ActivityAiWriteWorkDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar commonToolbar, @NonNull LayoutWriteBottomShareBinding lyBottom,
      @NonNull FrameLayout lyBottomParent, @NonNull LayoutWriteContentShareBinding lyContent,
      @NonNull LinearLayout lyContentStop, @NonNull LayoutShareAiStopBinding lyStop,
      @NonNull NestedScrollView nestedScroll, @NonNull TextView titleName,
      @NonNull TextView tvMenu) {
    this.rootView = rootView;
    this.commonToolbar = commonToolbar;
    this.lyBottom = lyBottom;
    this.lyBottomParent = lyBottomParent;
    this.lyContent = lyContent;
    this.lyContentStop = lyContentStop;
    this.lyStop = lyStop;
    this.nestedScroll = nestedScroll;
    this.titleName = titleName;
    this.tvMenu = tvMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiWriteWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiWriteWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view only when asked, so setting attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ai_write_work_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiWriteWorkDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup and breaks out at the first null, so id names the
    // missing view when the exception is built. For example, if ly_content is absent,
    // common_toolbar, ly_bottom and ly_bottom_parent are found and ly_bottom is already bound. The
    // break then leaves id at R.id.ly_content, and that nested binding is discarded.
    missingId: {
      id = R.id.common_toolbar;
      Toolbar commonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbar == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      View lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is never handed a null view.
      LayoutWriteBottomShareBinding binding_lyBottom = LayoutWriteBottomShareBinding.bind(lyBottom);

      id = R.id.ly_bottom_parent;
      FrameLayout lyBottomParent = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomParent == null) {
        break missingId;
      }

      id = R.id.ly_content;
      View lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }
      LayoutWriteContentShareBinding binding_lyContent = LayoutWriteContentShareBinding.bind(lyContent);

      id = R.id.ly_content_stop;
      LinearLayout lyContentStop = ViewBindings.findChildViewById(rootView, id);
      if (lyContentStop == null) {
        break missingId;
      }

      id = R.id.ly_stop;
      View lyStop = ViewBindings.findChildViewById(rootView, id);
      if (lyStop == null) {
        break missingId;
      }
      LayoutShareAiStopBinding binding_lyStop = LayoutShareAiStopBinding.bind(lyStop);

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      return new ActivityAiWriteWorkDetailBinding((LinearLayout) rootView, commonToolbar,
          binding_lyBottom, lyBottomParent, binding_lyContent, lyContentStop, binding_lyStop,
          nestedScroll, titleName, tvMenu);
    }
    // getResourceName turns the numeric id into its resource name for the message, and bind throws
    // a NullPointerException rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
