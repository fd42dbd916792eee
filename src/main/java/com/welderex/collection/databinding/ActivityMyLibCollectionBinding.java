/*
 * Gives typed access to the activity_my_lib_collection layout: a nested toolbar binding, a
 * TabLayout and a ViewPager. The static bind and inflate overloads wrap an existing view or
 * inflate the layout. Each ends in bind or inflateInternal with that layout id, and the overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welderex.collection.R;

public abstract class ActivityMyLibCollectionBinding extends ViewDataBinding {
  /**
   * This is a binding of the included toolbar, not a view, so the toolbar's views are reached
   * through it.
   */
  @NonNull
  public final LayoutToolbarCollectBinding includeToolbarLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Keeps the three references as given; the root view and the local field count go to
   * ViewDataBinding.
   */
  public ActivityMyLibCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarCollectBinding includeToolbarLayout, TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public static ActivityMyLibCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyLibCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyLibCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Picks the binding for the view by this layout id and casts the result to this type.
    return (ActivityMyLibCollectionBinding)bind(component, view, R.layout.activity_my_lib_collection);
  }

  @Deprecated
  @NonNull
  public static ActivityMyLibCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMyLibCollectionBinding)inflateInternal(inflater, R.layout.activity_my_lib_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyLibCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyLibCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to add the returned root view.
    return (ActivityMyLibCollectionBinding)inflateInternal(inflater, R.layout.activity_my_lib_collection, null, false, component);
  }
}
