/*
 * Gives typed access to one playback speed row, a LinearLayout that wraps a single title TextView.
 * inflate builds module_media_layout_item_play_speed_list and calls bind. bind fails with a
 * NullPointerException naming tv_title if that view is missing. Otherwise it returns the pair of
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.module.media.R;

public final class ModuleMediaLayoutItemPlaySpeedListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the only child kept, found through the tv_title id.
   */
  @NonNull
  public final TextView tvTitle;

  public ModuleMediaLayoutItemPlaySpeedListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMediaLayoutItemPlaySpeedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMediaLayoutItemPlaySpeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's LayoutParams, while attachToRoot false keeps root as the view
    // that gets bound.
    View root = inflater.inflate(R.layout.module_media_layout_item_play_speed_list, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMediaLayoutItemPlaySpeedListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root element; any other class throws a ClassCastException.
      return new ModuleMediaLayoutItemPlaySpeedListBinding((LinearLayout) rootView, tvTitle);
    }
    // With only one lookup, the id reaching here is always tv_title, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
