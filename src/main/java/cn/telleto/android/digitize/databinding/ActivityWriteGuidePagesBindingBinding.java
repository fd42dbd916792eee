/*
 * Declares the typed handle for the activity_write_guide_pages_binding layout: a FrameLayout, a
 * ViewPager2 and an included toolbar binding, plus two bindable variables, a BaseToolbarConfig and
 * a FragmentStateAdapter. The abstract setters let the concrete subclass decide which views react
 * to each variable, and the getters return what was last stored. Callers create instances with
 * inflate or bind, which all pass this layout resource to ViewDataBinding.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.BaseToolbarConfig;

public abstract class ActivityWriteGuidePagesBindingBinding extends ViewDataBinding {

  /**
   * Written by the concrete setToolbarConfig and forwarded to the included toolbar when rebinding.
   */
  @Bindable
  protected BaseToolbarConfig mToolbarConfig;
  /**
   * Written by setAdapter; the subclass installs it on the pager when rebinding.
   */
  @Bindable
  protected FragmentStateAdapter mAdapter;
  @NonNull
  public final FrameLayout flFuluWebContent;
  /**
   * A nested binding rather than a View; its views are reached through it.
   */
  @NonNull
  public final LayoutBindingToolbarBdBinding includeToolbarLayout;
  @NonNull
  public final ViewPager2 vpFuluContentWeb;

  /**
   * The three fields are final and set once; the subclass passes the views already resolved.
   */
  public ActivityWriteGuidePagesBindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flFuluWebContent,
      LayoutBindingToolbarBdBinding includeToolbarLayout, ViewPager2 vpFuluContentWeb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFuluWebContent = flFuluWebContent;
    this.includeToolbarLayout = includeToolbarLayout;
    this.vpFuluContentWeb = vpFuluContentWeb;
  }

  public abstract void setToolbarConfig(@Nullable BaseToolbarConfig toolbarConfig);

  @Nullable
  public BaseToolbarConfig getToolbarConfig() {
    return mToolbarConfig;
  }

  public abstract void setAdapter(@Nullable FragmentStateAdapter adapter);

  @Nullable
  public FragmentStateAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityWriteGuidePagesBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWriteGuidePagesBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only builds the layout
    // params.
    return ViewDataBinding.<ActivityWriteGuidePagesBindingBinding>inflateInternal(inflater, R.layout.activity_write_guide_pages_binding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWriteGuidePagesBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWriteGuidePagesBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root element's XML layout params are not resolved against a
    // container.
    return ViewDataBinding.<ActivityWriteGuidePagesBindingBinding>inflateInternal(inflater, R.layout.activity_write_guide_pages_binding, null, false, component);
  }

  public static ActivityWriteGuidePagesBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWriteGuidePagesBindingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id chooses the binding class, so view should be the root of this layout.
    return (ActivityWriteGuidePagesBindingBinding)bind(component, view, R.layout.activity_write_guide_pages_binding);
  }
}
