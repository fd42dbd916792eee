/*
 * Binds the contact-customer-service dialog layout: a FrameLayout root plus a close icon, which is
 * the only child bind requires and the only child field. Both inflate overloads go through bind,
 * so a binding is returned only when ivClose is set.
 */
package com.welderex.policy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.policy.R;

public final class DialogLayoutContactCustomerServiceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  public DialogLayoutContactCustomerServiceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutContactCustomerServiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutContactCustomerServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; with attachToParent true, parent must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_layout_contact_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutContactCustomerServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // This is the only lookup, so a failure here always reports R.id.iv_close.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout.
      return new DialogLayoutContactCustomerServiceBinding((FrameLayout) rootView, ivClose);
    }
    // The message ends with the resource name of the id, for example one ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
