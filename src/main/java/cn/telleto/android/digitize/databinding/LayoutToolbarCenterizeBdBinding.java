/*
 * Exposes an ImageView, the Toolbar and four TextViews of layout_toolbar_centerize_bd as final
 * fields, and creates bindings for that layout. Callers either inflate new views with the inflate
 * overloads, which reach ViewDataBinding.inflateInternal, or wrap existing views with bind.
 * Overloads without a component fill in DataBindingUtil.getDefaultComponent(). A subclass fixes
 * all six views at construction.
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

public abstract class LayoutToolbarCenterizeBdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolBar;

  @NonNull
  public final android.widget.TextView tvToolbarLeft1;

  @NonNull
  public final android.widget.TextView tvToolbarRight1;

  @NonNull
  public final android.widget.TextView tvToolbarRight2;

  @NonNull
  public final android.widget.TextView tvToolbarTitle;

  /**
   * The four TextView parameters share a type, so only their position decides the field.
   * tvToolbarTitle comes last, after tvToolbarRight1 and tvToolbarRight2.
   */
  protected LayoutToolbarCenterizeBdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack, androidx.appcompat.widget.Toolbar toolBar,
      android.widget.TextView tvToolbarLeft1,
      android.widget.TextView tvToolbarRight1, android.widget.TextView tvToolbarRight2,
      android.widget.TextView tvToolbarTitle) {
    // Passes only the component, root and field count up; the view fields are assigned afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.toolBar = toolBar;
    this.tvToolbarLeft1 = tvToolbarLeft1;
    this.tvToolbarRight1 = tvToolbarRight1;
    this.tvToolbarRight2 = tvToolbarRight2;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public static LayoutToolbarCenterizeBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarCenterizeBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false leaves the returned root detached from root.
    return ViewDataBinding.<LayoutToolbarCenterizeBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_toolbar_centerize_bd, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutToolbarCenterizeBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarCenterizeBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the hierarchy is created detached.
    return ViewDataBinding.<LayoutToolbarCenterizeBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_toolbar_centerize_bd, null, false, component);
  }

  public static LayoutToolbarCenterizeBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarCenterizeBdBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding helper's base-type result.
    return (LayoutToolbarCenterizeBdBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_toolbar_centerize_bd);
  }
}
