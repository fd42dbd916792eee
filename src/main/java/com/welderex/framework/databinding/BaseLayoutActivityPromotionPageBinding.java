/*
 * Binds the promotion page layout. bind looks up eight required child views by ID under a
 * LinearLayout root and keeps them in public final fields. The inflate overloads inflate the
 * layout and then hand its root to bind. A view missing from the layout makes bind throw, so every
 * field is non-null on any returned instance, and callers reach the tree through getRoot.
 */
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

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivEmpty;

  @NonNull
  public final android.widget.LinearLayout llLoading;

  @NonNull
  public final com.github.ybq.android.spinkit.SpinKitView progressView;

  @NonNull
  public final android.widget.TextView tvReload;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.FrameLayout webviewContent;

  private BaseLayoutActivityPromotionPageBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivBack, @NonNull android.widget.ImageView ivClose, @NonNull android.widget.ImageView ivEmpty, @NonNull android.widget.LinearLayout llLoading, @NonNull com.github.ybq.android.spinkit.SpinKitView progressView, @NonNull android.widget.TextView tvReload, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.FrameLayout webviewContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivEmpty = ivEmpty;
    this.llLoading = llLoading;
    this.progressView = progressView;
    this.tvReload = tvReload;
    this.tvTitle = tvTitle;
    this.webviewContent = webviewContent;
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

  /**
   * attachToRoot is false so the inflater returns the layout root that bind needs rather than
   * parent, while parent still lends its layout params. Attaching happens here through addView, so
   * parent must be non-null when attachToParent is true. The one-argument overload passes a null
   * parent and gives the root no parent params.
   */
  @NonNull
  public static BaseLayoutActivityPromotionPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.welderex.framework.R.layout.base_layout_activity_promotion_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and id is overwritten before each one. When a break leaves the
   * labeled block, id still holds the ID that failed. A layout lacking both tv_reload and tv_title
   * reports tv_reload, because the search stops at the first absence.
   */
  @NonNull
  public static BaseLayoutActivityPromotionPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.welderex.framework.R.id.iv_back;
      android.widget.ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.iv_close;
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.iv_empty;
      android.widget.ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.ll_loading;
      android.widget.LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.progress_view;
      com.github.ybq.android.spinkit.SpinKitView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.tv_reload;
      android.widget.TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.tv_title;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.welderex.framework.R.id.webview_content;
      android.widget.FrameLayout webviewContent = ViewBindings.findChildViewById(rootView, id);
      if (webviewContent == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root that is not a
      // LinearLayout fails here with ClassCastException rather than with the missing-view message.
      return new BaseLayoutActivityPromotionPageBinding((android.widget.LinearLayout) rootView, ivBack, ivClose, ivEmpty, llLoading, progressView, tvReload, tvTitle, webviewContent);
    }
    // getResourceName gives the full package:type/entry form, so the message shows which layout ID
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
