/*
 * Wraps the homepage ad dialog layout, which holds a cover image and two floating close buttons,
 * one at the bottom and one at the right. inflate builds the tree from the layout resource and
 * passes the root to bind. bind fills all three fields only when every view is found. Otherwise it
 * throws, naming the first missing id.
 */
package com.welderex.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welderex.framework.R;

public final class BaseLayoutDialogAdHomepageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton dialogBottomClose;

  @NonNull
  public final ImageView dialogIvAdCover;

  @NonNull
  public final FloatingActionButton dialogRightClose;

  public BaseLayoutDialogAdHomepageBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton dialogBottomClose, @NonNull ImageView dialogIvAdCover,
      @NonNull FloatingActionButton dialogRightClose) {
    this.rootView = rootView;
    this.dialogBottomClose = dialogBottomClose;
    this.dialogIvAdCover = dialogIvAdCover;
    this.dialogRightClose = dialogRightClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutDialogAdHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutDialogAdHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below attaches on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.base_layout_dialog_ad_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutDialogAdHomepageBinding bind(@NonNull View rootView) {
    int id;
    // The order is dialog_bottom_close, then dialog_iv_ad_cover, then dialog_right_close. If both
    // close buttons are missing, the bottom one is reported.
    missingId: {
      id = R.id.dialog_bottom_close;
      FloatingActionButton dialogBottomClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomClose == null) {
        break missingId;
      }

      id = R.id.dialog_iv_ad_cover;
      ImageView dialogIvAdCover = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvAdCover == null) {
        break missingId;
      }

      id = R.id.dialog_right_close;
      // This view is assigned to a FloatingActionButton variable, so a view of another class under
      // this id throws ClassCastException instead of being reported as missing.
      FloatingActionButton dialogRightClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightClose == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new BaseLayoutDialogAdHomepageBinding((RelativeLayout) rootView, dialogBottomClose,
          dialogIvAdCover, dialogRightClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
