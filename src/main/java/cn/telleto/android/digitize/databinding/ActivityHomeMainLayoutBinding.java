/*
 * Abstract binding for activity_home_main_layout that exposes a single FrameLayout content area
 * and offers static inflate and bind helpers. The helpers without a component fall back to
 * DataBindingUtil's default component and forward to the deprecated variants, which pass the fixed
 * layout id to the base class.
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

import cn.telleto.android.digitize.R;

public abstract class ActivityHomeMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHomeContent;

  /**
   * The concrete subclass passes the content frame it found, along with its local field count.
   */
  public ActivityHomeMainLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flHomeContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHomeContent = flHomeContent;
  }

  @NonNull
  public static ActivityHomeMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the returned root must be added to a view tree by the
    // caller.
    return ViewDataBinding.<ActivityHomeMainLayoutBinding>inflateInternal(inflater, R.layout.activity_home_main_layout, null, false, component);
  }

  @NonNull
  public static ActivityHomeMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root, so root must then be non-null.
    return ViewDataBinding.<ActivityHomeMainLayoutBinding>inflateInternal(inflater, R.layout.activity_home_main_layout, root, attachToRoot, component);
  }

  public static ActivityHomeMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeMainLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_home_main_layout.
    return (ActivityHomeMainLayoutBinding)bind(component, view, R.layout.activity_home_main_layout);
  }
}
