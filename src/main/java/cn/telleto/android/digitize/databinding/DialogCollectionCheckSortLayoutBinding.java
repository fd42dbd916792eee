/*
 * Exposes the dialog_collection_check_sort_layout view tree through three final CheckBox fields,
 * defineCb, fantiCb and pinyinCb, which the protected constructor assigns once. The inflate
 * overloads create a new tree from the layout resource, and the bind overloads wrap an already
 * inflated view. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that passes the layout id to
 * ViewDataBinding.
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

public abstract class DialogCollectionCheckSortLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox defineCb;

  @NonNull
  public final android.widget.CheckBox fantiCb;

  @NonNull
  public final android.widget.CheckBox pinyinCb;

  /**
   * The three CheckBox parameters share one type, so the order matters: swapping fantiCb and
   * pinyinCb compiles but crosses the two fields.
   */
  protected DialogCollectionCheckSortLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox defineCb,
      android.widget.CheckBox fantiCb,
      android.widget.CheckBox pinyinCb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defineCb = defineCb;
    this.fantiCb = fantiCb;
    this.pinyinCb = pinyinCb;
  }

  @NonNull
  public static DialogCollectionCheckSortLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCollectionCheckSortLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root or only takes root's layout
    // parameters.
    return ViewDataBinding.<DialogCollectionCheckSortLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.dialog_collection_check_sort_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCollectionCheckSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCollectionCheckSortLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and attachToRoot false produce a detached tree for the caller to place, for
    // instance in a dialog.
    return ViewDataBinding.<DialogCollectionCheckSortLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.dialog_collection_check_sort_layout, null, false, component);
  }

  public static DialogCollectionCheckSortLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCollectionCheckSortLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_collection_check_sort_layout.
    return (DialogCollectionCheckSortLayoutBinding)bind(component, view, cn.telleto.android.digitize.R.layout.dialog_collection_check_sort_layout);
  }
}
