/*
 * Binds the activity_setting_network layout, whose only exposed member is the binding for its
 * included toolbar layout. The inflate overloads create the view tree and the binding together,
 * and bind attaches to an existing view; the shorter overloads supply the default binding
 * component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class ActivitySettingNetworkBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBdBinding includeToolbarLayout;

  /**
   * The toolbar arrives as an already built nested binding, not a view; _localFieldCount goes
   * straight to ViewDataBinding.
   */
  public ActivitySettingNetworkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBdBinding includeToolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
  }

  @NonNull
  public static ActivitySettingNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root receives the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingNetworkBinding>inflateInternal(inflater, R.layout.activity_setting_network, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingNetworkBinding>inflateInternal(inflater, R.layout.activity_setting_network, null, false, component);
  }

  public static ActivitySettingNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_setting_network.
    return (ActivitySettingNetworkBinding)bind(component, view, R.layout.activity_setting_network);
  }
}
