/*
 * Gives typed access to a LinearLayout holding two text views, one for the original text and one
 * for the translated text. Every inflation goes through bind. bind finds both children by id and
 * either returns a holder or throws an exception naming the first id that was not found.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.lib.welderex_lib_ocr_recognition.R;

public final class LayoutToggltSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView originalTextView;

  @NonNull
  public final TextView translatedTextView;

  private LayoutToggltSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView originalTextView, @NonNull TextView translatedTextView) {
    this.rootView = rootView;
    this.originalTextView = originalTextView;
    this.translatedTextView = translatedTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToggltSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so no container's layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToggltSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent's layout params apply, while the
    // add is left to the next step.
    View root = inflater.inflate(R.layout.layout_togglt_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToggltSwitchBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first null breaks out with id set to the view that
    // was not found.
    missingId: {
      id = R.id.originalTextView;
      TextView originalTextView = ViewBindings.findChildViewById(rootView, id);
      if (originalTextView == null) {
        break missingId;
      }

      id = R.id.translatedTextView;
      TextView translatedTextView = ViewBindings.findChildViewById(rootView, id);
      if (translatedTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new LayoutToggltSwitchBinding((LinearLayout) rootView, originalTextView,
          translatedTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
