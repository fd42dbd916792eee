/*
 * Binds a step item layout whose root holds a background image, a step image and a name label.
 * inflate inflates the layout without attaching it, adds it to the parent only on request, and
 * passes the root to bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.welderex.module.hdb.databinding;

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

import com.welderex.module.hdb.R;

public final class HdbItemStrokeStepBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so a root of any other type fails
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView strokeBackground;

  @NonNull
  public final ImageView strokeStepImage;

  @NonNull
  public final TextView strokeStepName;

  public HdbItemStrokeStepBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView strokeBackground, @NonNull ImageView strokeStepImage,
      @NonNull TextView strokeStepName) {
    this.rootView = rootView;
    this.strokeBackground = strokeBackground;
    this.strokeStepImage = strokeStepImage;
    this.strokeStepName = strokeStepName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HdbItemStrokeStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and never attaches, so this call cannot reach addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HdbItemStrokeStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item root itself. The parent, if any,
    // only provides layout parameters until the optional addView.
    View root = inflater.inflate(R.layout.hdb_item_stroke_step, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HdbItemStrokeStepBinding bind(@NonNull View rootView) {
    // Look up every required child; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the child that was not found.
    missingId: {
      id = R.id.iv_stroke_bg;
      ImageView strokeBackground = ViewBindings.findChildViewById(rootView, id);
      if (strokeBackground == null) {
        break missingId;
      }

      id = R.id.iv_stroke_step;
      ImageView strokeStepImage = ViewBindings.findChildViewById(rootView, id);
      if (strokeStepImage == null) {
        break missingId;
      }

      id = R.id.tv_stroke_step_name;
      TextView strokeStepName = ViewBindings.findChildViewById(rootView, id);
      if (strokeStepName == null) {
        break missingId;
      }

      // Built only after all three children were found.
      return new HdbItemStrokeStepBinding((LinearLayout) rootView, strokeBackground, strokeStepImage,
          strokeStepName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
