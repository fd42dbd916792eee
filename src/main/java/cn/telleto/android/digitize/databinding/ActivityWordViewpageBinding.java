/*
 * Declares the typed handle for the activity_word_viewpage layout: an included toolbar binding, a
 * ViewPager2, a guide LinearLayout, an ImageView and a ViewStubProxy for a stub that may be
 * inflated later. Instances come from the inflate and bind factories, which all pass this layout
 * resource to ViewDataBinding, using DataBindingUtil's default component unless one is given.
 * There are no bindable variables, so the class only exposes views.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.R;

public abstract class ActivityWordViewpageBinding extends ViewDataBinding {

  /**
   * A nested binding, not a View; its own views are reached through it.
   */
  @NonNull
  public final LayoutToolbarBdBinding includeToolbarLayout;
  @NonNull
  public final ImageView ivClickInquiry;
  @NonNull
  public final LinearLayout llWordPageGuide;
  /**
   * Wraps a ViewStub, so the proxied view and any binding for it exist only after the stub is
   * inflated.
   */
  @NonNull
  public final ViewStubProxy probationViewStub;
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The fields are set once here; the subclass must pass the views already resolved.
   */
  public ActivityWordViewpageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBdBinding includeToolbarLayout, ImageView ivClickInquiry,
      LinearLayout llWordPageGuide, ViewStubProxy probationViewStub, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
    this.ivClickInquiry = ivClickInquiry;
    this.llWordPageGuide = llWordPageGuide;
    this.probationViewStub = probationViewStub;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityWordViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWordViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityWordViewpageBinding>inflateInternal(inflater, R.layout.activity_word_viewpage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWordViewpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWordViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root element's XML layout params are not resolved against a
    // container.
    return ViewDataBinding.<ActivityWordViewpageBinding>inflateInternal(inflater, R.layout.activity_word_viewpage, null, false, component);
  }

  public static ActivityWordViewpageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordViewpageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so view should be the root of this
    // layout.
    return (ActivityWordViewpageBinding)bind(component, view, R.layout.activity_word_viewpage);
  }
}
