/*
 * Binds the devices-center screen layout. It inflates the layout, then finds its list, empty-state
 * text and included toolbar by ID. All three are required, and bind throws a NullPointerException
 * naming the first one missing.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.account.R;

public final class ActivityDevicesCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final LayoutAccountToolbarBinding toolbarBinding;

  @NonNull
  public final TextView emptyView;

  public ActivityDevicesCenterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull LayoutAccountToolbarBinding toolbarBinding,
      @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.toolbarBinding = toolbarBinding;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; attachToParent true
    // then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_devices_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesCenterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and the first missing one breaks out with its ID left in id.
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is wrapped in its own binding.
      LayoutAccountToolbarBinding toolbarBinding = LayoutAccountToolbarBinding.bind(toolbar);

      id = R.id.tv_empty_list;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityDevicesCenterBinding((LinearLayout) rootView, recycleView, toolbarBinding,
          emptyView);
    }
    // Reached only through break; the resource name of id forms the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
