/*
 * Binds a list item layout for an app entry and exposes its root FrameLayout, two icons, a
 * progress layout, and title and subtitle texts. Inflation ends in bind. bind requires six child
 * IDs in a fixed order and throws a NullPointerException naming the first one not found.
 */
package com.welderex.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.framework.R;
import com.welderex.framework.ui.view.AppProgressLayout;

/**
 * A view binding for the layout {@code R.layout.base_layout_item_spreading_app}.
 */
public final class BaseLayoutItemSpreadingAppBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView newIcon;

  /**
   * This is a custom AppProgressLayout looked up by R.id.progress_layout. A child of another class
   * under that ID makes bind throw ClassCastException.
   */
  @NonNull
  public final AppProgressLayout progressLayout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  public BaseLayoutItemSpreadingAppBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView appIcon, @NonNull ImageView newIcon,
      @NonNull AppProgressLayout progressLayout, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.newIcon = newIcon;
    this.progressLayout = progressLayout;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutItemSpreadingAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutItemSpreadingAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so parent only provides layout
    // parameters. The addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.base_layout_item_spreading_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutItemSpreadingAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      // iv_more must exist for bind to succeed, but no field of the binding keeps it, so callers
      // reach it through getRoot().
      id = R.id.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView newIcon = ViewBindings.findChildViewById(rootView, id);
      if (newIcon == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      AppProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All six lookups succeeded at this point. The root must be a FrameLayout or this cast
      // throws ClassCastException.
      return new BaseLayoutItemSpreadingAppBinding((FrameLayout) rootView, appIcon, newIcon,
          progressLayout, subTitle, title);
    }
    // For example, a layout with iv_app_icon and iv_more but no iv_new stops at the third check,
    // so the message ends with the resource name for iv_new.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
