package com.welderex.framework.databinding;

// Stands in for the view-binding class the build generates from R.layout.base_layout_activity_gen_coupon_dialog.
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BaseLayoutActivityGenCouponDialogBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.view.View layoutCountDownClock;

  @NonNull
  public final android.view.View multiGrantModeExtraView;

  @NonNull
  public final android.view.View multiGrantModeView;

  @NonNull
  public final android.view.View tsPrice;

  @NonNull
  public final android.widget.TextView tvCouponPrice;

  @NonNull
  public final android.widget.TextView tvCouponPriceAlt;

  @NonNull
  public final android.widget.TextView tvDiffPrice;

  @NonNull
  public final android.widget.TextView tvHour;

  @NonNull
  public final android.widget.TextView tvLeftTime;

  @NonNull
  public final android.widget.TextView tvMinute;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvSecond;

  private BaseLayoutActivityGenCouponDialogBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View layoutCountDownClock, @NonNull android.view.View multiGrantModeExtraView, @NonNull android.view.View multiGrantModeView, @NonNull android.view.View tsPrice, @NonNull android.widget.TextView tvCouponPrice, @NonNull android.widget.TextView tvCouponPriceAlt, @NonNull android.widget.TextView tvDiffPrice, @NonNull android.widget.TextView tvHour, @NonNull android.widget.TextView tvLeftTime, @NonNull android.widget.TextView tvMinute, @NonNull android.widget.TextView tvPrice, @NonNull android.widget.TextView tvSecond) {
    this.rootView = rootView;
    this.layoutCountDownClock = layoutCountDownClock;
    this.multiGrantModeExtraView = multiGrantModeExtraView;
    this.multiGrantModeView = multiGrantModeView;
    this.tsPrice = tsPrice;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponPriceAlt = tvCouponPriceAlt;
    this.tvDiffPrice = tvDiffPrice;
    this.tvHour = tvHour;
    this.tvLeftTime = tvLeftTime;
    this.tvMinute = tvMinute;
    this.tvPrice = tvPrice;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutActivityGenCouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutActivityGenCouponDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.welderex.framework.R.layout.base_layout_activity_gen_coupon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutActivityGenCouponDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.welderex.framework.R.id.layout_count_down_clock;
      android.view.View layoutCountDownClock = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountDownClock == null) {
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

      id = com.welderex.framework.R.id.ts_price;
      android.view.View tsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tsPrice == null) {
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

      id = com.welderex.framework.R.id.tv_hour;
      android.widget.TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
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

      id = com.welderex.framework.R.id.tv_price;
      android.widget.TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.tv_second;
      android.widget.TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      return new BaseLayoutActivityGenCouponDialogBinding((android.widget.LinearLayout) rootView, layoutCountDownClock, multiGrantModeExtraView, multiGrantModeView, tsPrice, tvCouponPrice, tvCouponPriceAlt, tvDiffPrice, tvHour, tvLeftTime, tvMinute, tvPrice, tvSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
