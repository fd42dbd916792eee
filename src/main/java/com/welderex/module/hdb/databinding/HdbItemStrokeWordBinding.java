/*
 * Binds a word item layout made of a divider and a text label under a constraint-layout root.
 * inflate inflates without attaching, optionally adds the root to a parent, then calls bind. bind
 * finds both children by id and throws a NullPointerException naming the first missing one.
 */
package com.welderex.module.hdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.module.hdb.R;

public final class HdbItemStrokeWordBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so any other root type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView strokeWordText;

  public HdbItemStrokeWordBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView strokeWordText) {
    this.rootView = rootView;
    this.divider = divider;
    this.strokeWordText = strokeWordText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HdbItemStrokeWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HdbItemStrokeWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the item root, with the parent
    // used only for layout parameters.
    View root = inflater.inflate(R.layout.hdb_item_stroke_word, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HdbItemStrokeWordBinding bind(@NonNull View rootView) {
    // Look up every required child; the first missing one is reported by its resource name.
    int id;
    // The divider is checked first. If it is missing, the label lookup never runs and the message
    // names the divider id.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_stroke_word;
      TextView strokeWordText = ViewBindings.findChildViewById(rootView, id);
      if (strokeWordText == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view.
      return new HdbItemStrokeWordBinding((ConstraintLayout) rootView, divider, strokeWordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
