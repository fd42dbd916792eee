/*
 * Wraps the show-images layout so its views are reached through final fields instead of repeated
 * lookups. inflate builds the tree from the layout resource, attaches it to a parent only on
 * request, and hands the root to bind. bind looks up the page indicator, both image views and the
 * ViewPager by id, and builds the binding only when all four exist. Otherwise it throws, naming
 * the first id it could not find.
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
import androidx.viewpager.widget.ViewPager;

import com.welderex.framework.R;
import com.welderex.viewpagerindicator.CirclePageIndicator;

public final class BaseLayoutActivityShowImagesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImageBack;

  @NonNull
  public final ViewPager viewPager;

  public BaseLayoutActivityShowImagesBinding(@NonNull RelativeLayout rootView,
      @NonNull CirclePageIndicator indicator, @NonNull ImageView ivClose,
      @NonNull ImageView ivImageBack, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.ivImageBack = ivImageBack;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutActivityShowImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutActivityShowImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachment off so the inflater can take layout params from it; the
    // addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.base_layout_activity_show_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutActivityShowImagesBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the first missing view;
    // with indicator and iv_close present but iv_image_back absent, the message names
    // iv_image_back.
    missingId: {
      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image_back;
      ImageView ivImageBack = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBack == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new BaseLayoutActivityShowImagesBinding((RelativeLayout) rootView, indicator, ivClose,
          ivImageBack, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
