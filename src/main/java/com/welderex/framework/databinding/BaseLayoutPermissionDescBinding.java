/*
 * Connects the layout base_layout_permission_desc to Java code. inflate builds the tree and hands
 * it to bind. bind finds the two TextViews, fails if either is missing, and returns a binding that
 * holds them along with the root FrameLayout.
 */
package com.welderex.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.framework.R;

public final class BaseLayoutPermissionDescBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Both TextView fields share a type, so the constructor's argument order alone decides which
   * view each field refers to. bind passes the subtitle first, then the title.
   */
  @NonNull
  public final TextView tvPermissionDescSubtitle;

  @NonNull
  public final TextView tvPermissionDescTitle;

  public BaseLayoutPermissionDescBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvPermissionDescSubtitle, @NonNull TextView tvPermissionDescTitle) {
    this.rootView = rootView;
    this.tvPermissionDescSubtitle = tvPermissionDescSubtitle;
    this.tvPermissionDescTitle = tvPermissionDescTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutPermissionDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutPermissionDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.base_layout_permission_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutPermissionDescBinding bind(@NonNull View rootView) {
    // Required views are checked in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The subtitle is checked before the title, so if both are missing the exception names
      // tv_permission_desc_subtitle.
      id = R.id.tv_permission_desc_subtitle;
      TextView tvPermissionDescSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDescSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_permission_desc_title;
      TextView tvPermissionDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDescTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new BaseLayoutPermissionDescBinding((FrameLayout) rootView, tvPermissionDescSubtitle,
          tvPermissionDescTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
