/*
 * Checks that an image item layout contains a WelderexZoomImageView, two zoom buttons and their
 * LinearLayout container, then wraps just the root LinearLayout. Both inflate overloads end in
 * bind. bind throws a NullPointerException naming the first required ID it cannot find.
 */
package com.welderex.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.framework.R;
import com.welderex.image.zoom.ui.WelderexZoomImageView;

/**
 * A view binding for the layout {@code R.layout.base_layout_item_show_image}.
 */
public final class BaseLayoutItemShowImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public BaseLayoutItemShowImageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutItemShowImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutItemShowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters. Attachment happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.base_layout_item_show_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutItemShowImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      // The lookup result is typed as the custom zoom view. A child with this ID but of a
      // different class makes the assignment throw ClassCastException.
      WelderexZoomImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_zoom_in;
      ImageView ivZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomIn == null) {
        break missingId;
      }

      id = R.id.iv_zoom_out;
      ImageView ivZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomOut == null) {
        break missingId;
      }

      id = R.id.ll_zoom_controls;
      LinearLayout llZoomControls = ViewBindings.findChildViewById(rootView, id);
      if (llZoomControls == null) {
        break missingId;
      }

      // The four children are checked for presence only. Callers that need them must find them
      // again from getRoot().
      return new BaseLayoutItemShowImageBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
