/*
 * Exposes the views of R.layout.activity_native_book that carry ids (two FrameLayouts and a
 * DrawerLayout) as final fields, with static factories that either inflate that layout or wrap a
 * tree already inflated from it. Each factory without a component argument fetches
 * DataBindingUtil's default component and forwards to the overload that takes one. That overload
 * hands the layout id to ViewDataBinding, which builds the concrete binding and passes the found
 * views into this constructor.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.telleto.android.digitize.R;

@SuppressWarnings("unchecked")
public abstract class ActivityNativeBookBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout layoutLeft;

  @NonNull
  public final DrawerLayout viewDrawer;

  /**
   * Takes the views the concrete binding has already looked up; _localFieldCount is the number of
   * observable fields that binding tracks and is passed straight to ViewDataBinding.
   */
  public ActivityNativeBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, FrameLayout layoutLeft, DrawerLayout viewDrawer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.layoutLeft = layoutLeft;
    this.viewDrawer = viewDrawer;
  }

  @NonNull
  public static ActivityNativeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNativeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNativeBookBinding>inflateInternal(inflater, R.layout.activity_native_book, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNativeBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNativeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the new tree is added to no parent, and
    // LayoutInflater does not apply the root's layout parameters from the XML.
    return ViewDataBinding.<ActivityNativeBookBinding>inflateInternal(inflater, R.layout.activity_native_book, null, false, component);
  }

  public static ActivityNativeBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNativeBookBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNativeBookBinding)bind(component, view, R.layout.activity_native_book);
  }
}
