/*
 * Binds the QR payment dialog layout, exposing the root frame plus the QR image and two text
 * views. inflate creates the view tree, optionally attaches it, and hands it to bind. bind looks
 * up each required id in turn and throws on the first absent one. Every view it locates is kept as
 * a field.
 */
package com.welderex.pay.databinding;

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

import com.welderex.pay.R;

public final class ModulePayLayoutDialogQrPayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvActivateAllPrice;

  @NonNull
  public final TextView tvQrCodeExpired;

  public ModulePayLayoutDialogQrPayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivQrcode, @NonNull TextView tvActivateAllPrice,
      @NonNull TextView tvQrCodeExpired) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
    this.tvActivateAllPrice = tvActivateAllPrice;
    this.tvQrCodeExpired = tvQrCodeExpired;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePayLayoutDialogQrPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePayLayoutDialogQrPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root; parent only supplies layout
    // params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.module_pay_layout_dialog_qr_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePayLayoutDialogQrPayBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that, after a break, it names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_activate_all_price;
      TextView tvActivateAllPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateAllPrice == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_expired;
      TextView tvQrCodeExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeExpired == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a FrameLayout or the cast
      // throws.
      return new ModulePayLayoutDialogQrPayBinding((FrameLayout) rootView, ivQrcode,
          tvActivateAllPrice, tvQrCodeExpired);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
