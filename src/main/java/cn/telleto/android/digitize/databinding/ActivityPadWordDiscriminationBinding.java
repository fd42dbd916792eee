/*
 * Declares the typed fields of the pad word discrimination screen, a content FrameLayout and three
 * ImageViews, with static factories that inflate or bind the activity_pad_word_discrimination
 * layout. Unlike most screens in this package it holds no included toolbar binding. Factories
 * without a component argument pass DataBindingUtil's default component on to the deprecated
 * overloads, which do the work.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPadWordDiscriminationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flMainRightContent;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivFuluDetail;

  @NonNull
  public final android.widget.ImageView ivFuluShare;

  /**
   * Views arrive in the subclass's slot order 1 to 4: content frame, back button, detail image,
   * share image.
   */
  protected ActivityPadWordDiscriminationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flMainRightContent, android.widget.ImageView ivBack,
      android.widget.ImageView ivFuluDetail, android.widget.ImageView ivFuluShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMainRightContent = flMainRightContent;
    this.ivBack = ivBack;
    this.ivFuluDetail = ivFuluDetail;
    this.ivFuluShare = ivFuluShare;
  }

  @NonNull
  public static ActivityPadWordDiscriminationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component shortcut for the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPadWordDiscriminationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_pad_word_discrimination and adds it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityPadWordDiscriminationBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_pad_word_discrimination, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPadWordDiscriminationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPadWordDiscriminationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root in a container itself.
    return ViewDataBinding.<ActivityPadWordDiscriminationBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_pad_word_discrimination, null, false, component);
  }

  public static ActivityPadWordDiscriminationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPadWordDiscriminationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_pad_word_discrimination.
    return (ActivityPadWordDiscriminationBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_pad_word_discrimination);
  }
}
