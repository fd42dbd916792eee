/*
 * Binds a limited-time purchase layout and exposes the root ConstraintLayout, a background view,
 * and text views for more coupons, purchase now and a countdown. Both inflate overloads end in
 * bind. bind checks four child IDs in order and throws a NullPointerException naming the first
 * absent one.
 */
package com.welderex.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.framework.R;

/**
 * A view binding for the layout {@code R.layout.base_layout_limited_time_purchase_view}.
 */
public final class BaseLayoutLimitedTimePurchaseViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is typed as a plain View, so any view class under R.id.bg_limited_time is accepted.
   */
  @NonNull
  public final View background;

  @NonNull
  public final TextView moreCouponText;

  @NonNull
  public final TextView purchaseNowText;

  @NonNull
  public final TextView countdownText;

  public BaseLayoutLimitedTimePurchaseViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull TextView moreCouponText,
      @NonNull TextView purchaseNowText, @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.background = background;
    this.moreCouponText = moreCouponText;
    this.purchaseNowText = purchaseNowText;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutLimitedTimePurchaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutLimitedTimePurchaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The addView below attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.base_layout_limited_time_purchase_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutLimitedTimePurchaseViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_limited_time;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The root is cast between the first and second lookups. If bg_limited_time is present, a
      // root that is not a ConstraintLayout throws ClassCastException before the three text views
      // are checked. If bg_limited_time is absent, the NullPointerException for that ID comes
      // first.
      ConstraintLayout clLimitedTime = (ConstraintLayout) rootView;

      id = R.id.tv_limited_more_coupon;
      TextView moreCouponText = ViewBindings.findChildViewById(rootView, id);
      if (moreCouponText == null) {
        break missingId;
      }

      id = R.id.tv_limited_purchase_now;
      TextView purchaseNowText = ViewBindings.findChildViewById(rootView, id);
      if (purchaseNowText == null) {
        break missingId;
      }

      id = R.id.tv_limited_time_countdown;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      // clLimitedTime is the same object as rootView, only typed as ConstraintLayout.
      return new BaseLayoutLimitedTimePurchaseViewBinding(clLimitedTime, background,
          moreCouponText, purchaseNowText, countdownText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
