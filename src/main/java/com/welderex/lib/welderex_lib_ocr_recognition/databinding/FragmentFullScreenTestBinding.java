/*
 * A plain view binding for fragment_full_screen_test that exposes its FrameLayout root and one
 * TextView. inflate always inflates without attaching, then adds the view to the parent itself
 * when asked. bind looks up the TextView by id and throws, naming the id, if it is absent.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.lib.welderex_lib_ocr_recognition.R;

public final class FragmentFullScreenTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dragPositionText;

  private FragmentFullScreenTestBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dragPositionText) {
    this.rootView = rootView;
    this.dragPositionText = dragPositionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullScreenTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullScreenTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than the parent. A null parent is
    // therefore not allowed when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_full_screen_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullScreenTestBinding bind(@NonNull View rootView) {
    int id;
    // Exiting the labeled block with break skips the return and falls through to the exception.
    missingId: {
      id = R.id.dragPositionText;
      TextView dragPositionText = ViewBindings.findChildViewById(rootView, id);
      if (dragPositionText == null) {
        break missingId;
      }

      // The cast expects the root to be a FrameLayout. Any other root type throws
      // ClassCastException.
      return new FragmentFullScreenTestBinding((FrameLayout) rootView, dragPositionText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
