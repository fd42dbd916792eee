/*
 * Binds the feedback-and-complaint screen, rooted at a LinearLayout. inflate builds the tree and
 * calls bind, which checks five required ids in order and throws on the first absent one. Three of
 * the found views (the back image and the email and phone text views) are kept as fields beside
 * the root. The toolbar row and title are checked only for presence.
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

public final class ActivityFeedbackComplaintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvComplaintReportEmailAddress;

  @NonNull
  public final TextView tvComplaintReportPhoneNumber;

  /**
   * Takes views that are already located and stores them unchecked; bind is where their presence
   * is verified.
   */
  public ActivityFeedbackComplaintBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvComplaintReportEmailAddress,
      @NonNull TextView tvComplaintReportPhoneNumber) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvComplaintReportEmailAddress = tvComplaintReportEmailAddress;
    this.tvComplaintReportPhoneNumber = tvComplaintReportPhoneNumber;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the next step so that inflate returns the layout root rather than
    // the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackComplaintBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and a null from any of them breaks out with id still naming
    // that view, so the thrown message reports only the first missing one.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.tv_complaint_report_email_address;
      TextView tvComplaintReportEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintReportEmailAddress == null) {
        break missingId;
      }

      id = R.id.tv_complaint_report_phone_number;
      TextView tvComplaintReportPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintReportPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityFeedbackComplaintBinding((LinearLayout) rootView, ivBack,
          tvComplaintReportEmailAddress, tvComplaintReportPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
