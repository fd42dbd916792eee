/*
 * Wraps the promotion-page dialog layout, keeping the close icon, the loading panel, the reload
 * text and the frame that holds web content. inflate builds the tree from the layout resource and
 * passes the root to bind. bind requires five children but stores four, because the progress_view
 * spinner is only checked for presence. A missing child stops the build, and the error names the
 * first missing id.
 */
package com.welderex.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.welderex.framework.R;

public final class BaseLayoutDialogPromotionPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final FrameLayout webviewContent;

  public BaseLayoutDialogPromotionPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llLoading, @NonNull TextView tvReload,
      @NonNull FrameLayout webviewContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llLoading = llLoading;
    this.tvReload = tvReload;
    this.webviewContent = webviewContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutDialogPromotionPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutDialogPromotionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.base_layout_dialog_promotion_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutDialogPromotionPageBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in a fixed order: iv_close, ll_loading, progress_view, tv_reload, then
    // webview_content. Only the first absent id is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // The spinner must exist and be a SpinKitView, or bind fails, but the binding has no field
      // for it.
      SpinKitView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.webview_content;
      FrameLayout webviewContent = ViewBindings.findChildViewById(rootView, id);
      if (webviewContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new BaseLayoutDialogPromotionPageBinding((ConstraintLayout) rootView, ivClose,
          llLoading, tvReload, webviewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
