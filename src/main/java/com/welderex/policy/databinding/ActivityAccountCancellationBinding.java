/*
 * Binds the account-cancellation screen, whose root is a ScrollView. bind checks four child ids
 * (the next button, the back image and two linear sections) in order, and throws naming the first
 * one absent. The resulting binding keeps only the root, so callers reach the children through
 * getRoot.
 */
package com.welderex.policy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.policy.R;

public final class ActivityAccountCancellationBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  public ActivityAccountCancellationBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off returns the layout's own root, which bind needs; attachment,
    // if asked for, happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountCancellationBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the return and leaves id set to the lookup that
    // failed, e.g. iv_back if btn_next was found but the back image was not.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_account_cancellation_info;
      LinearLayout llAccountCancellationInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAccountCancellationInfo == null) {
        break missingId;
      }

      id = R.id.ll_account_cancellation_result;
      LinearLayout llAccountCancellationResult = ViewBindings.findChildViewById(rootView, id);
      if (llAccountCancellationResult == null) {
        break missingId;
      }

      // The located children are dropped here; only the cast root, which must be a ScrollView, is
      // stored.
      return new ActivityAccountCancellationBinding((ScrollView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
