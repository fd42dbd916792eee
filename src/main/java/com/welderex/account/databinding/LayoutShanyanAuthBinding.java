/*
 * Binds layout_shanyan_auth and keeps a FrameLayout container, a back image, and switch and title
 * texts as fields. bind also requires tv_switch_mobile_login to exist but does not store it. It
 * binds the logo include only when that include is present and discards the result. A missing
 * required view ends in a NullPointerException naming its ID. A root that is not a LinearLayout
 * fails with ClassCastException after the first two required lookups.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.account.R;

public final class LayoutShanyanAuthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flOtherLoginRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSwitchMobileBind;

  @NonNull
  public final TextView tvTitle;

  public LayoutShanyanAuthBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flOtherLoginRoot, @NonNull ImageView ivBack,
      @NonNull TextView tvSwitchMobileBind, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flOtherLoginRoot = flOtherLoginRoot;
    this.ivBack = ivBack;
    this.tvSwitchMobileBind = tvSwitchMobileBind;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShanyanAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root element's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShanyanAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached below if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_shanyan_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShanyanAuthBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out of this labeled block only on a missing required view, leading to the throw.
    missingId: {
      id = R.id.fl_other_login_root;
      FrameLayout flOtherLoginRoot = ViewBindings.findChildViewById(rootView, id);
      if (flOtherLoginRoot == null) {
        break missingId;
      }

      // The logo include is optional
      View includeLogoView = ViewBindings.findChildViewById(rootView, R.id.include_logo_view);
      // The logo lookup passes its ID directly and never touches id, so its absence neither breaks
      // out nor shows up in an error message; the binding returned below is not kept.
      if (includeLogoView != null) {
        LayoutAccountLogoBinding.bind(includeLogoView);
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The cast sits between required lookups, so it fails only when fl_other_login_root and
      // iv_back were both found.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_switch_mobile_bind;
      TextView tvSwitchMobileBind = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMobileBind == null) {
        break missingId;
      }

      id = R.id.tv_switch_mobile_login;
      // Required even though the view is not stored, so a layout without tv_switch_mobile_login is
      // rejected here.
      TextView tvSwitchMobileLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMobileLogin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutShanyanAuthBinding(root, flOtherLoginRoot, ivBack,
          tvSwitchMobileBind, tvTitle);
    }
    // id holds the failing required ID, rendered as "package:type/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
