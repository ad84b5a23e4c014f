/*
 * Binds the fragment_work_list layout, a LinearLayout root whose only bound content is an included
 * list layout. That list is exposed as a nested ActivityShareListViewBinding rather than as a
 * view.
 */
package com.dorratec.mandramahy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratec.mandramahy.R;

public final class FragmentWorkListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActivityShareListViewBinding recycler;

  private FragmentWorkListBinding(@NonNull LinearLayout rootView,
      @NonNull ActivityShareListViewBinding recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler;
      // Looked up as a plain View because it is passed straight to the nested binding's bind.
      View recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged, so it is not reported with this
      // class's missing-id message.
      ActivityShareListViewBinding binding_recycler = ActivityShareListViewBinding.bind(recycler);

      return new FragmentWorkListBinding((LinearLayout) rootView, binding_recycler);
    }
    // Reached only when the recycler view itself is absent; its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
