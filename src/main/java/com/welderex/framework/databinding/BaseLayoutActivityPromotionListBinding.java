/*
 * Binds the promotion list layout. bind finds three required children, a TextView, an ImageView
 * and a RecyclerView, under a LinearLayout root and keeps them in public final fields. Both
 * inflate overloads inflate the layout and then go through bind. Because bind throws when a child
 * is missing, a returned instance never holds a null view.
 */
package com.welderex.framework.databinding;

// Stands in for the view-binding class the build generates from R.layout.base_layout_activity_promotion_list.
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BaseLayoutActivityPromotionListBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView emptyView;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPromotion;

  private BaseLayoutActivityPromotionListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView emptyView, @NonNull android.widget.ImageView ivBack, @NonNull androidx.recyclerview.widget.RecyclerView rvPromotion) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.rvPromotion = rvPromotion;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutActivityPromotionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, so the inflater returns the layout's own root,
   * which is what bind expects, while parent still supplies layout params. Attaching is then done
   * with addView, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseLayoutActivityPromotionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.welderex.framework.R.layout.base_layout_activity_promotion_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so a break out of the labeled block leaves id at the first child
   * not found. With empty_view present but iv_back absent, the message names iv_back and
   * rv_promotion is never searched.
   */
  @NonNull
  public static BaseLayoutActivityPromotionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.welderex.framework.R.id.empty_view;
      android.widget.TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.iv_back;
      android.widget.ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.rv_promotion;
      androidx.recyclerview.widget.RecyclerView rvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (rvPromotion == null) {
        break missingId;
      }

      return new BaseLayoutActivityPromotionListBinding((android.widget.LinearLayout) rootView, emptyView, ivBack, rvPromotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
