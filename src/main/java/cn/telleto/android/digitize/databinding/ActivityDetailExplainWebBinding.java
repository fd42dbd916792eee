/*
 * Abstract binding for the activity_detail_explain_web layout, exposing its included toolbar
 * binding as a field. The inflate and bind overloads without a component supply DataBindingUtil's
 * default component. The others pass the layout id to ViewDataBinding's inflateInternal or bind,
 * which build the concrete subclass.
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

public abstract class ActivityDetailExplainWebBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBdBinding includeToolbarLayout;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the subclass passes the number of
   * observable fields it tracks.
   */
  protected ActivityDetailExplainWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBdBinding includeToolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
  }

  @NonNull
  public static ActivityDetailExplainWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDetailExplainWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDetailExplainWebBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_detail_explain_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetailExplainWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDetailExplainWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent's layout params are applied.
    return ViewDataBinding.<ActivityDetailExplainWebBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_detail_explain_web, null, false, component);
  }

  public static ActivityDetailExplainWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailExplainWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general bind result to this type.
    return (ActivityDetailExplainWebBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_detail_explain_web);
  }
}
