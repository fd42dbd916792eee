/*
 * Binds a member service policy row whose LinearLayout root is also the policy container, exposing
 * a status icon and a protocol text. bind looks up the icon, takes the root itself as the
 * container, then looks up the text. The constructor gets that same root as rootView.
 */
package com.welderex.policy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.policy.R;

public final class LayoutWelderexMemberServicePolicyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMemberServiceStatus;

  @NonNull
  public final TextView tvUserMemberServiceProtocol;

  public LayoutWelderexMemberServicePolicyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMemberServiceStatus, @NonNull TextView tvUserMemberServiceProtocol) {
    this.rootView = rootView;
    this.ivMemberServiceStatus = ivMemberServiceStatus;
    this.tvUserMemberServiceProtocol = tvUserMemberServiceProtocol;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelderexMemberServicePolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelderexMemberServicePolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout params only; with attachToParent true it must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.layout_welderex_member_service_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelderexMemberServicePolicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_member_service_status;
      ImageView ivMemberServiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberServiceStatus == null) {
        break missingId;
      }

      // No lookup is done for the container because it is the root. The cast runs before the
      // second lookup, so a non-LinearLayout root throws ClassCastException even when the text
      // view is also missing.
      LinearLayout llMemberServicePolicy = (LinearLayout) rootView;

      // If this check breaks, id has moved on from R.id.iv_member_service_status, so the message
      // names tv_user_member_service_protocol.
      id = R.id.tv_user_member_service_protocol;
      TextView tvUserMemberServiceProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMemberServiceProtocol == null) {
        break missingId;
      }

      return new LayoutWelderexMemberServicePolicyBinding(llMemberServicePolicy,
          ivMemberServiceStatus, tvUserMemberServiceProtocol);
    }
    // The message ends with the full resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
