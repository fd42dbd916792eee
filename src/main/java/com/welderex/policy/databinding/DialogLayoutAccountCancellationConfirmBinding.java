/*
 * Binds the account cancellation confirmation dialog layout, whose root is a FrameLayout. bind
 * checks that two buttons and a loading LinearLayout exist, in that order, and the binding exposes
 * only the root. A missing child stops binding with a NullPointerException that names its id.
 */
package com.welderex.policy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.policy.R;

public final class DialogLayoutAccountCancellationConfirmBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public DialogLayoutAccountCancellationConfirmBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutAccountCancellationConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the dialog root is
    // inflated on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutAccountCancellationConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout_account_cancellation_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutAccountCancellationConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_dialog_left;
      Button btnDialogLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogLeft == null) {
        break missingId;
      }

      // If btn_dialog_left exists but btn_dialog_right does not, id already holds
      // R.id.btn_dialog_right when this break runs, so the message names that button.
      id = R.id.btn_dialog_right;
      Button btnDialogRight = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogRight == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new DialogLayoutAccountCancellationConfirmBinding((FrameLayout) rootView);
    }
    // The message is the fixed prefix followed by the full resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
