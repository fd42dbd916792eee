/*
 * Binds the contact-us dialog layout, which has a FrameLayout root. bind checks seven children in
 * a fixed order: close icon, code image, scan hint, two contact texts, a hint typed as
 * AppCompatTextView, then the save-code text. It gives the binding the close icon and two action
 * texts. The first absent child ends binding with a NullPointerException naming it, and no binding
 * is built in part.
 */
package com.welderex.policy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.policy.R;

public final class DialogLayoutContactUsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView contactCustomerServiceText;

  @NonNull
  public final TextView saveWeixinCodeText;

  public DialogLayoutContactUsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView contactCustomerServiceText, @NonNull TextView saveWeixinCodeText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.contactCustomerServiceText = contactCustomerServiceText;
    this.saveWeixinCodeText = saveWeixinCodeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; an attach needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_layout_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutContactUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The order of the checks decides which id is reported when several are absent. With both
      // iv_weixin_code and tv_contact_us missing, only iv_weixin_code is named, because its check
      // comes first.
      id = R.id.iv_weixin_code;
      ImageView ivWeixinCode = ViewBindings.findChildViewById(rootView, id);
      if (ivWeixinCode == null) {
        break missingId;
      }

      id = R.id.scan_code_add_weixin;
      TextView scanCodeAddWeixin = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeAddWeixin == null) {
        break missingId;
      }

      id = R.id.tv_contact_customer_service;
      TextView contactCustomerServiceText = ViewBindings.findChildViewById(rootView, id);
      if (contactCustomerServiceText == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView contactUsText = ViewBindings.findChildViewById(rootView, id);
      if (contactUsText == null) {
        break missingId;
      }

      id = R.id.tv_contact_us_hint;
      // findChildViewById's generic result is cast on assignment, so the view with this id must be
      // an AppCompatTextView or a subclass, else ClassCastException.
      AppCompatTextView contactUsHintText = ViewBindings.findChildViewById(rootView, id);
      if (contactUsHintText == null) {
        break missingId;
      }

      id = R.id.tv_save_weixin_code;
      TextView saveWeixinCodeText = ViewBindings.findChildViewById(rootView, id);
      if (saveWeixinCodeText == null) {
        break missingId;
      }

      // The constructor gets the close icon and the two action texts; the root cast needs a
      // FrameLayout.
      return new DialogLayoutContactUsBinding((FrameLayout) rootView, ivClose,
          contactCustomerServiceText, saveWeixinCodeText);
    }
    // The failing id's full resource name is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
