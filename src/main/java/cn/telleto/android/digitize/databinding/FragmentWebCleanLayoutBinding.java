/*
 * Typed base for fragment_web_clean_layout. It holds a nested binding for an included toolbar
 * layout, a close ImageView, a reload TextView and a FrameLayout container, plus two bindable
 * properties: a FuluWebViewModel and a LifecycleOwner. The setter for the view model is left to
 * the concrete subclass. Callers get instances through the static inflate and bind factories,
 * which resolve the concrete class from the layout id.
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

public abstract class FragmentWebCleanLayoutBinding extends ViewDataBinding {
  /**
   * Nested binding for the included toolbar layout, so the toolbar's views are reached through
   * this field rather than directly.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvReload;

  @NonNull
  public final android.widget.FrameLayout webviewContent;

  @Bindable
  protected cn.telleto.android.digitize.module.fulu.vm.FuluWebViewModel mVm;

  /**
   * This protected field is separate from the owner the base class stores, and getLifecycleOwner
   * below reads the base-class value, not this field.
   */
  @Bindable
  protected androidx.lifecycle.LifecycleOwner mLifecycleOwner;

  protected FragmentWebCleanLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding includeToolbarLayout,
      android.widget.ImageView ivClose,
      android.widget.TextView tvReload,
      android.widget.FrameLayout webviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
    this.ivClose = ivClose;
    this.tvReload = tvReload;
    this.webviewContent = webviewContent;
  }

  /**
   * The concrete subclass implements this; because getVm reads mVm, an implementation must assign
   * mVm for getVm to return the model.
   */
  public abstract void setVm(@Nullable cn.telleto.android.digitize.module.fulu.vm.FuluWebViewModel vm);

  @Nullable
  public cn.telleto.android.digitize.module.fulu.vm.FuluWebViewModel getVm() {
    return mVm;
  }

  @Nullable
  public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
    // Returns the owner given to the base class through setLifecycleOwner, which data binding
    // needs before it can observe LiveData in expressions.
    return super.getLifecycleOwner();
  }

  @NonNull
  public static FragmentWebCleanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebCleanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebCleanLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_web_clean_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebCleanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebCleanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached tree that the caller must place into
    // a container.
    return ViewDataBinding.<FragmentWebCleanLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_web_clean_layout, null, false, component);
  }

  public static FragmentWebCleanLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebCleanLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding class to build, so the cast holds only for
    // views inflated from this layout.
    return (FragmentWebCleanLayoutBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_web_clean_layout);
  }
}
