/*
 * Binds a feedback message item layout whose root is a LinearLayout. bind checks eight children in
 * order: a system message icon, a user icon, its CardView wrapper, the system and user message
 * containers, a time text and the two message texts. Once all are found it returns a binding that
 * exposes only the root. The first absent child stops binding with a NullPointerException naming
 * it.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.policy.R;

public final class ItemLayoutUserFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemLayoutUserFeedbackBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutUserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the item is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the explicit add below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_user_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutUserFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_system_msg_icon;
      ImageView ivSystemMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemMsgIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      ImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.ll_user_icon;
      // The generic result is cast on assignment, so the view with this id must be a CardView,
      // else ClassCastException.
      CardView llUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (llUserIcon == null) {
        break missingId;
      }

      id = R.id.rl_system_msg;
      RelativeLayout rlSystemMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlSystemMsg == null) {
        break missingId;
      }

      id = R.id.rl_user_msg;
      RelativeLayout rlUserMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlUserMsg == null) {
        break missingId;
      }

      // Example: with both containers present but tv_msg_time absent, five checks pass and this
      // break reports R.id.tv_msg_time.
      id = R.id.tv_msg_time;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_system_msg_content;
      TextView tvSystemMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_user_msg_content;
      TextView tvUserMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMsgContent == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new ItemLayoutUserFeedbackBinding((LinearLayout) rootView);
    }
    // The failing id becomes its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
