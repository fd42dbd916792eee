/*
 * Plain view binding for a layout inflated straight into a parent the caller supplies. inflate
 * adds the layout's content to that parent and then binds the parent itself, so getRoot returns
 * the caller's parent and not a newly created view.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.lib.welderex_lib_ocr_recognition.R;

public final class ViewAnimatedImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView animatedImage;

  private ViewAnimatedImageBinding(@NonNull View rootView, @NonNull ImageView animatedImage) {
    this.rootView = rootView;
    this.animatedImage = animatedImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnimatedImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is inflated directly into it; this check fails early
    // with a NullPointerException naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_animated_image, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAnimatedImageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path while id still holds the id of
    // the missing view.
    missingId: {
      id = R.id.animatedImage;
      ImageView animatedImage = ViewBindings.findChildViewById(rootView, id);
      if (animatedImage == null) {
        break missingId;
      }

      return new ViewAnimatedImageBinding(rootView, animatedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
