/*
 * Connects the layout base_layout_promotion_detail to Java code. inflate builds the tree and hands
 * it to bind. bind requires seven child views, checked in a fixed order, and then returns a
 * binding that exposes only the root RelativeLayout. Callers reach the inner views through
 * getRoot.
 */
package com.welderex.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.framework.R;

public final class BaseLayoutPromotionDetailBinding implements ViewBinding {
  /**
   * This is the sole field. Its RelativeLayout type is enforced by the cast in bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  public BaseLayoutPromotionDetailBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutPromotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only reads layout params from parent. Attaching, when
    // asked, is done explicitly below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.base_layout_promotion_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutPromotionDetailBinding bind(@NonNull View rootView) {
    // Required views are checked in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still set to that lookup's id, which the throw below
    // turns into a resource name.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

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

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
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

      // webview_content must be a FrameLayout. Any other view type under that id makes this
      // assignment throw ClassCastException rather than report a missing view.
      id = R.id.webview_content;
      FrameLayout webviewContent = ViewBindings.findChildViewById(rootView, id);
      if (webviewContent == null) {
        break missingId;
      }

      return new BaseLayoutPromotionDetailBinding((RelativeLayout) rootView);
    }
    // Reached only after a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
