/*
 * Binds the help-and-feedback screen, whose root is a LinearLayout. bind searches for eight
 * required child ids in order and throws a NullPointerException naming the first one absent. Six
 * of the located views (two images and four text views) are kept as fields along with the root.
 * The toolbar row and toolbar title are verified but not stored. Callers inflate or bind, then use
 * getRoot to display the tree.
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

public final class ActivityHelpAndFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNewFeedback;

  @NonNull
  public final TextView tvCommonQuestion;

  @NonNull
  public final TextView tvComplaint;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvNeedFeedback;

  public ActivityHelpAndFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivNewFeedback, @NonNull TextView tvCommonQuestion,
      @NonNull TextView tvComplaint, @NonNull TextView tvContactUs,
      @NonNull TextView tvNeedFeedback) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNewFeedback = ivNewFeedback;
    this.tvCommonQuestion = tvCommonQuestion;
    this.tvComplaint = tvComplaint;
    this.tvContactUs = tvContactUs;
    this.tvNeedFeedback = tvNeedFeedback;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the view comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachment is wanted, so inflate returns the layout's
    // own root; the parent, which must be non-null when attachToParent is true, receives the view
    // in the next step.
    View root = inflater.inflate(R.layout.activity_help_and_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so on a break it identifies the failing lookup; for
    // instance, if only tv_contact_us were absent, the message would name it and tv_need_feedback
    // would never be searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_new_feedback;
      ImageView ivNewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivNewFeedback == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.tv_common_question;
      TextView tvCommonQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonQuestion == null) {
        break missingId;
      }

      id = R.id.tv_complaint;
      TextView tvComplaint = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaint == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_need_feedback;
      TextView tvNeedFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedFeedback == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Runs only once all eight views are found; the root must be a LinearLayout, otherwise
      // ClassCastException is thrown.
      return new ActivityHelpAndFeedbackBinding((LinearLayout) rootView, ivBack, ivNewFeedback,
          tvCommonQuestion, tvComplaint, tvContactUs, tvNeedFeedback);
    }
    // Resolves the failing id to its resource name so the exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
