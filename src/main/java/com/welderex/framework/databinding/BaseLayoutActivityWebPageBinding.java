/*
 * Wraps the web-page layout, giving typed access to the toolbar back and close icons, the toolbar
 * title, the loading panel with its spinner, the reload text and the frame that holds web content.
 * inflate builds the tree from the layout resource and passes the root to bind. bind resolves all
 * seven children by id in a fixed order and keeps each one in a field. If any child is missing, no
 * binding is made and the error names the first missing id. The root must be a ConstraintLayout,
 * because bind casts it to that type.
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

public final class BaseLayoutActivityWebPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final ImageView ivToolbarClose;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final SpinKitView progressView;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final FrameLayout webviewContent;

  public BaseLayoutActivityWebPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivToolbarBack, @NonNull ImageView ivToolbarClose,
      @NonNull LinearLayout llLoading, @NonNull SpinKitView progressView,
      @NonNull TextView tvReload, @NonNull TextView tvToolbarTitle,
      @NonNull FrameLayout webviewContent) {
    this.rootView = rootView;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarClose = ivToolbarClose;
    this.llLoading = llLoading;
    this.progressView = progressView;
    this.tvReload = tvReload;
    this.tvToolbarTitle = tvToolbarTitle;
    this.webviewContent = webviewContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutActivityWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutActivityWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root without attaching it; attachment is
    // done below.
    View root = inflater.inflate(R.layout.base_layout_activity_web_page, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutActivityWebPageBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run top to bottom and id is updated before each one. For example, if only
    // tv_reload were absent, the four earlier lookups succeed and id is left at tv_reload when the
    // break jumps out.
    missingId: {
      id = R.id.iv_toolbar_back;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_close;
      ImageView ivToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarClose == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // Each variable has a concrete view type, so a view found under the right id but of another
      // class fails with ClassCastException here rather than being reported as missing.
      SpinKitView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.webview_content;
      FrameLayout webviewContent = ViewBindings.findChildViewById(rootView, id);
      if (webviewContent == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list, because several parameters
      // share a type.
      return new BaseLayoutActivityWebPageBinding((ConstraintLayout) rootView, ivToolbarBack,
          ivToolbarClose, llLoading, progressView, tvReload, tvToolbarTitle, webviewContent);
    }
    // This is reached only through a break, so id always holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
