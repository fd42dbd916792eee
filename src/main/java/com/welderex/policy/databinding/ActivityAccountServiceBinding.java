/*
 * Binds the account-service screen, which has a LinearLayout root. bind confirms that five
 * children exist (a back image, a relative layout, a toolbar row and two text views), stopping at
 * the first missing id with a NullPointerException. It then builds a binding that holds only the
 * root view.
 */
package com.welderex.policy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.policy.R;

public final class ActivityAccountServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityAccountServiceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so when a search returns null the id already
    // identifies the absent view for the error message below.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_account_cancellation_service;
      RelativeLayout llAccountCancellationService = ViewBindings.findChildViewById(rootView, id);
      if (llAccountCancellationService == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.tv_account_cancellation_service;
      TextView tvAccountCancellationService = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountCancellationService == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // All five views were found; the root must be a LinearLayout, otherwise the cast throws
      // ClassCastException.
      return new ActivityAccountServiceBinding((LinearLayout) rootView);
    }
    // getResourceName gives the package-qualified name of the id, so the message shows the missing
    // view's name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
