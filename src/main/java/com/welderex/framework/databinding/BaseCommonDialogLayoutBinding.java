/*
 * Binds the common dialog layout. inflate creates its views from the layout resource, and bind
 * checks that the negative and positive actions, the container, and the content and title text
 * views exist before returning a binding that holds only the root FrameLayout. If any of the five
 * is missing, bind throws a NullPointerException naming the resource of the absent ID.
 */
package com.welderex.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.framework.R;

public final class BaseCommonDialogLayoutBinding implements ViewBinding {
  /**
   * The root is the only reference kept, so callers must look up the checked child views
   * themselves.
   */
  public final FrameLayout rootView;

  public BaseCommonDialogLayoutBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the view is added afterwards, so bind always receives the
    // inflated root rather than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.base_common_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCommonDialogLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was not
    // found.
    int id;
    // A break leaves the labeled block, skips the return and falls through to the throw, while
    // finding all five views reaches the return.
    missingId: {
      id = R.id.dialog_action_negative;
      TextView dialogActionNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogActionNegative == null) {
        break missingId;
      }

      id = R.id.dialog_action_positive;
      TextView dialogActionPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogActionPositive == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.dialog_text_content;
      TextView dialogTextContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextContent == null) {
        break missingId;
      }

      id = R.id.dialog_text_title;
      TextView dialogTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextTitle == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout, and any other root type fails here
      // with ClassCastException.
      return new BaseCommonDialogLayoutBinding((FrameLayout) rootView);
    }
    // getResourceName returns the full package:type/entry form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
