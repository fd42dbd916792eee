/*
 * Gives typed access to one media list row: a FrameLayout holding a center view, a play icon and
 * title and subtitle texts. inflate builds module_media_layout_item_media_list and passes it to
 * bind. bind checks the four ids in order and throws a NullPointerException naming the first
 * absent one. When all four are found, it stores them in final fields.
 */
package com.welderex.module.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.module.media.R;

public final class ModuleMediaLayoutItemMediaListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed only as View, so the layout may use any view class for the center id, and callers need a
   * cast for subclass methods.
   */
  @NonNull
  public final View center;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public ModuleMediaLayoutItemMediaListBinding(@NonNull FrameLayout rootView,
      @NonNull View center, @NonNull ImageView ivPlay, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.center = center;
    this.ivPlay = ivPlay;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMediaLayoutItemMediaListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's XML layout_ attributes produce no LayoutParams until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMediaLayoutItemMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A list adapter would pass its parent with attachToParent false, so the row gets the parent's
    // LayoutParams without being added to it.
    View root = inflater.inflate(R.layout.module_media_layout_item_media_list, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMediaLayoutItemMediaListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root element; any other class throws a ClassCastException.
      return new ModuleMediaLayoutItemMediaListBinding((FrameLayout) rootView, center, ivPlay,
          tvSubTitle, tvTitle);
    }
    // Resolves the absent id to a full name, such as one ending in :id/tv_sub_title, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
