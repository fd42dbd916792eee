/*
 * Binds the user policy dialog, whose root is a ConstraintLayout. bind requires, in order, the
 * agree view, a background image, a logo, the policy text, the disagree view and a title. It
 * passes the agree, policy and disagree texts to the binding. Both inflate paths end in bind, so a
 * missing view fails at inflation rather than when a field is first used.
 */
package com.welderex.policy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.policy.R;

public final class DialogLayoutUserPolicyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as TextView, so a layout view of any TextView subtype, such as Button, passes the
   * lookup.
   */
  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView tvAppPolicy;

  @NonNull
  public final TextView tvDisagree;

  public DialogLayoutUserPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAgree, @NonNull TextView tvAppPolicy, @NonNull TextView tvDisagree) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.tvAppPolicy = tvAppPolicy;
    this.tvDisagree = tvDisagree;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutUserPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutUserPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.dialog_layout_user_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutUserPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_agree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.iv_policy_bg;
      ImageView ivPolicyBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPolicyBg == null) {
        break missingId;
      }

      id = R.id.iv_policy_bg_logo;
      ImageView ivPolicyBgLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPolicyBgLogo == null) {
        break missingId;
      }

      id = R.id.tv_app_policy;
      TextView tvAppPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvAppPolicy == null) {
        break missingId;
      }

      // Example: with every view but tv_disagree present, the checks pass through tv_app_policy
      // and this break reports R.id.tv_disagree.
      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_policy_dialog_title;
      TextView tvPolicyDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyDialogTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new DialogLayoutUserPolicyBinding((ConstraintLayout) rootView, btnAgree, tvAppPolicy,
          tvDisagree);
    }
    // The message names the first missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
