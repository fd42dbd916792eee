/*
 * Maps the coupon dialog layout to typed view references. inflate builds the view tree from
 * base_layout_activity_gen_coupon_dialog and hands its root to bind, which looks up every required
 * child by id and passes them all to the private constructor. Data flows one way, from layout to
 * lookups to final fields, and nothing else is held once the binding is built. A caller gets
 * either a binding whose fields are all non-null, or an exception naming the first id that bind
 * could not find.
 */
package com.welderex.framework.databinding;

// Stands in for the view-binding class the build generates from R.layout.base_layout_activity_gen_coupon_dialog.
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate. Every
 * field is final and set exactly once there.
 */
public final class BaseLayoutActivityGenCouponDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Both card layouts are looked up under the same root. Each must exist in the layout whatever
   * its visibility, because a missing one makes bind throw.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clExpiredCard;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clNormalCard;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivExpiredClose;

  /**
   * Like every field here, its view is required: bind fails if the layout has no view with the
   * matching id.
   */
  @NonNull
  public final android.widget.LinearLayout layoutCountDownClock;

  @NonNull
  public final android.widget.LinearLayout llContent;

  @NonNull
  public final android.widget.LinearLayout llFeedbackTask;

  @NonNull
  public final android.widget.LinearLayout llInflated;

  @NonNull
  public final android.widget.LinearLayout llShareTask;

  /**
   * Declared as plain View, so the matching view in the layout may be any widget type without
   * causing a cast failure in bind.
   */
  @NonNull
  public final android.view.View multiGrantModeExtraView;

  @NonNull
  public final android.view.View multiGrantModeView;

  /**
   * A TextSwitcher, separate from the TextView tvPrice. Both ids must be present for bind to
   * succeed.
   */
  @NonNull
  public final android.widget.TextSwitcher tsPrice;

  /**
   * tvCouponName and tvCouponNameAlt are distinct views with distinct ids, each checked on its own
   * in bind.
   */
  @NonNull
  public final android.widget.TextView tvCouponName;

  @NonNull
  public final android.widget.TextView tvCouponNameAlt;

  @NonNull
  public final android.widget.TextView tvCouponPrice;

  @NonNull
  public final android.widget.TextView tvCouponPriceAlt;

  @NonNull
  public final android.widget.TextView tvDiffPrice;

  @NonNull
  public final android.widget.TextView tvDilateText;

  @NonNull
  public final android.widget.TextView tvExpiredPurchase;

  @NonNull
  public final android.widget.TextView tvFeedbackAction;

  @NonNull
  public final android.widget.TextView tvFeedbackTask;

  /**
   * tvHour, tvMinute and tvSecond are three separate required TextViews, looked up one after
   * another in bind.
   */
  @NonNull
  public final android.widget.TextView tvHour;

  @NonNull
  public final android.widget.TextView tvInflate;

  @NonNull
  public final android.widget.TextView tvInflation;

  @NonNull
  public final android.widget.TextView tvLeftTime;

  @NonNull
  public final android.widget.TextView tvMinute;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvPurchase;

  @NonNull
  public final android.widget.TextView tvSecond;

  @NonNull
  public final android.widget.TextView tvShareAction;

  @NonNull
  public final android.widget.TextView tvShareTask;

  @NonNull
  public final android.widget.TextView tvTopTitle;

  /**
   * Parameter order matches the field order and the argument order at the end of bind. Many
   * parameters share a type, so swapping two of them would compile and silently bind the wrong
   * views.
   */
  private BaseLayoutActivityGenCouponDialogBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout clExpiredCard, @NonNull androidx.constraintlayout.widget.ConstraintLayout clNormalCard, @NonNull android.widget.ImageView ivClose, @NonNull android.widget.ImageView ivExpiredClose, @NonNull android.widget.LinearLayout layoutCountDownClock, @NonNull android.widget.LinearLayout llContent, @NonNull android.widget.LinearLayout llFeedbackTask, @NonNull android.widget.LinearLayout llInflated, @NonNull android.widget.LinearLayout llShareTask, @NonNull android.view.View multiGrantModeExtraView, @NonNull android.view.View multiGrantModeView, @NonNull android.widget.TextSwitcher tsPrice, @NonNull android.widget.TextView tvCouponName, @NonNull android.widget.TextView tvCouponNameAlt, @NonNull android.widget.TextView tvCouponPrice, @NonNull android.widget.TextView tvCouponPriceAlt, @NonNull android.widget.TextView tvDiffPrice, @NonNull android.widget.TextView tvDilateText, @NonNull android.widget.TextView tvExpiredPurchase, @NonNull android.widget.TextView tvFeedbackAction, @NonNull android.widget.TextView tvFeedbackTask, @NonNull android.widget.TextView tvHour, @NonNull android.widget.TextView tvInflate, @NonNull android.widget.TextView tvInflation, @NonNull android.widget.TextView tvLeftTime, @NonNull android.widget.TextView tvMinute, @NonNull android.widget.TextView tvPrice, @NonNull android.widget.TextView tvPurchase, @NonNull android.widget.TextView tvSecond, @NonNull android.widget.TextView tvShareAction, @NonNull android.widget.TextView tvShareTask, @NonNull android.widget.TextView tvTopTitle) {
    this.rootView = rootView;
    this.clExpiredCard = clExpiredCard;
    this.clNormalCard = clNormalCard;
    this.ivClose = ivClose;
    this.ivExpiredClose = ivExpiredClose;
    this.layoutCountDownClock = layoutCountDownClock;
    this.llContent = llContent;
    this.llFeedbackTask = llFeedbackTask;
    this.llInflated = llInflated;
    this.llShareTask = llShareTask;
    this.multiGrantModeExtraView = multiGrantModeExtraView;
    this.multiGrantModeView = multiGrantModeView;
    this.tsPrice = tsPrice;
    this.tvCouponName = tvCouponName;
    this.tvCouponNameAlt = tvCouponNameAlt;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponPriceAlt = tvCouponPriceAlt;
    this.tvDiffPrice = tvDiffPrice;
    this.tvDilateText = tvDilateText;
    this.tvExpiredPurchase = tvExpiredPurchase;
    this.tvFeedbackAction = tvFeedbackAction;
    this.tvFeedbackTask = tvFeedbackTask;
    this.tvHour = tvHour;
    this.tvInflate = tvInflate;
    this.tvInflation = tvInflation;
    this.tvLeftTime = tvLeftTime;
    this.tvMinute = tvMinute;
    this.tvPrice = tvPrice;
    this.tvPurchase = tvPurchase;
    this.tvSecond = tvSecond;
    this.tvShareAction = tvShareAction;
    this.tvShareTask = tvShareTask;
    this.tvTopTitle = tvTopTitle;
  }

  /**
   * Returns the layout's outermost view, which callers attach or set as dialog content.
   */
  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root's layout_ attributes from XML then have no
   * parent to turn them into LayoutParams until the caller adds the view somewhere.
   */
  @NonNull
  public static BaseLayoutActivityGenCouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static BaseLayoutActivityGenCouponDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Inflating with true would return the parent instead of
    // the layout's root, and bind needs the root itself.
    View root = inflater.inflate(com.welderex.framework.R.layout.base_layout_activity_gen_coupon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind run on the freshly inflated tree, whether or not it was attached.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, provided it is this layout's root and has every
   * required child.
   */
  @NonNull
  public static BaseLayoutActivityGenCouponDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that failed.
    int id;
    // The labelled block lets any failed lookup jump past the return to the throw below. Lookups
    // run in field order, so if both cl_expired_card and iv_close are missing, the message names
    // cl_expired_card.
    missingId: {
      id = com.welderex.framework.R.id.cl_expired_card;
      // findChildViewById returns null when no view under rootView has the id. If a view with the
      // id has a different type, the generic assignment throws ClassCastException instead of
      // reaching the missing-id path.
      androidx.constraintlayout.widget.ConstraintLayout clExpiredCard = ViewBindings.findChildViewById(rootView, id);
      // Each null check breaks out at once, so later views are not searched after the first miss.
      if (clExpiredCard == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.cl_normal_card;
      androidx.constraintlayout.widget.ConstraintLayout clNormalCard = ViewBindings.findChildViewById(rootView, id);
      if (clNormalCard == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.iv_close;
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.iv_expired_close;
      android.widget.ImageView ivExpiredClose = ViewBindings.findChildViewById(rootView, id);
      if (ivExpiredClose == null) {
        break missingId;
      }

      // Same pattern as every lookup: set id, search, break on null.
      id = com.welderex.framework.R.id.layout_count_down_clock;
      android.widget.LinearLayout layoutCountDownClock = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountDownClock == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.ll_content;
      android.widget.LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.ll_feedback_task;
      android.widget.LinearLayout llFeedbackTask = ViewBindings.findChildViewById(rootView, id);
      if (llFeedbackTask == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.ll_inflated;
      android.widget.LinearLayout llInflated = ViewBindings.findChildViewById(rootView, id);
      if (llInflated == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.ll_share_task;
      android.widget.LinearLayout llShareTask = ViewBindings.findChildViewById(rootView, id);
      if (llShareTask == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.multi_grant_mode_extra_view;
      android.view.View multiGrantModeExtraView = ViewBindings.findChildViewById(rootView, id);
      if (multiGrantModeExtraView == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.multi_grant_mode_view;
      android.view.View multiGrantModeView = ViewBindings.findChildViewById(rootView, id);
      if (multiGrantModeView == null) {
        break missingId;
      }

      // TextSwitcher is checked the same way as the TextViews. A TextView with this id would fail
      // on the cast, not on the null check.
      id = com.welderex.framework.R.id.ts_price;
      android.widget.TextSwitcher tsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tsPrice == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.tv_coupon_name;
      android.widget.TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.tv_coupon_name_alt;
      android.widget.TextView tvCouponNameAlt = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNameAlt == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.tv_coupon_price;
      android.widget.TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.tv_coupon_price_alt;
      android.widget.TextView tvCouponPriceAlt = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPriceAlt == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.tv_diff_price;
      android.widget.TextView tvDiffPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiffPrice == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.tv_dilate_text;
      android.widget.TextView tvDilateText = ViewBindings.findChildViewById(rootView, id);
      if (tvDilateText == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.tv_expired_purchase;
      android.widget.TextView tvExpiredPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredPurchase == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.tv_feedback_action;
      android.widget.TextView tvFeedbackAction = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackAction == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.tv_feedback_task;
      android.widget.TextView tvFeedbackTask = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTask == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.tv_hour;
      android.widget.TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.tv_inflate;
      android.widget.TextView tvInflate = ViewBindings.findChildViewById(rootView, id);
      if (tvInflate == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.tv_inflation;
      android.widget.TextView tvInflation = ViewBindings.findChildViewById(rootView, id);
      if (tvInflation == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.tv_left_time;
      android.widget.TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.tv_minute;
      android.widget.TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      // tv_price is unrelated to ts_price above. Each resolves to its own view.
      id = com.welderex.framework.R.id.tv_price;
      android.widget.TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.tv_purchase;
      android.widget.TextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.tv_second;
      android.widget.TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.tv_share_action;
      android.widget.TextView tvShareAction = ViewBindings.findChildViewById(rootView, id);
      if (tvShareAction == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.tv_share_task;
      android.widget.TextView tvShareTask = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTask == null) {
        break missingId;
      }

      // tv_top_title is the last lookup. Reaching the return means all 32 children were found.
      id = com.welderex.framework.R.id.tv_top_title;
      android.widget.TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new BaseLayoutActivityGenCouponDialogBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, clExpiredCard, clNormalCard, ivClose, ivExpiredClose, layoutCountDownClock, llContent, llFeedbackTask, llInflated, llShareTask, multiGrantModeExtraView, multiGrantModeView, tsPrice, tvCouponName, tvCouponNameAlt, tvCouponPrice, tvCouponPriceAlt, tvDiffPrice, tvDilateText, tvExpiredPurchase, tvFeedbackAction, tvFeedbackTask, tvHour, tvInflate, tvInflation, tvLeftTime, tvMinute, tvPrice, tvPurchase, tvSecond, tvShareAction, tvShareTask, tvTopTitle);
    }
    // getResourceName gives the full package:type/name form, for example
    // "com.welderex.framework:id/tv_hour". It throws Resources.NotFoundException if the id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though no null is dereferenced, so the message is the
    // only pointer to the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
