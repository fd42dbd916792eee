/*
 * Gives typed access to the speed setting dialog layout: a LinearLayout root holding a
 * RecyclerView and a dismiss TextView. inflate builds module_media_layout_dialog_speed_setting and
 * calls bind. bind checks recycle_view and then tv_dialog_dismiss, and throws a
 * NullPointerException naming the first one missing. Otherwise it returns an instance holding both
 * views.
 */
package com.welderex.module.media.databinding;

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

import com.welderex.module.media.R;

public final class ModuleMediaLayoutDialogSpeedSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvDialogDismiss;

  public ModuleMediaLayoutDialogSpeedSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull TextView tvDialogDismiss) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.tvDialogDismiss = tvDialogDismiss;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMediaLayoutDialogSpeedSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMediaLayoutDialogSpeedSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root get LayoutParams, while attachToRoot false keeps root, not
    // parent, as the value that is bound.
    View root = inflater.inflate(R.layout.module_media_layout_dialog_speed_setting, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMediaLayoutDialogSpeedSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_dialog_dismiss;
      TextView tvDialogDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDismiss == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other class throws a
      // ClassCastException.
      return new ModuleMediaLayoutDialogSpeedSettingBinding((LinearLayout) rootView, recycleView,
          tvDialogDismiss);
    }
    // The id is turned back into its resource name, so a missing list shows up as a name ending in
    // :id/recycle_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
