package com.welderex.framework.databinding;

// Stands in for the view-binding class the build generates from R.layout.base_layout_activity_promotion_page.
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BaseLayoutActivityPromotionPageBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  private BaseLayoutActivityPromotionPageBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutActivityPromotionPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutActivityPromotionPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.welderex.framework.R.layout.base_layout_activity_promotion_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutActivityPromotionPageBinding bind(@NonNull View rootView) {
    return new BaseLayoutActivityPromotionPageBinding((android.widget.LinearLayout) rootView);
  }
}
