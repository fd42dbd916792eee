/*
 * Gives typed access to a layout that holds one TextView, with static factories that either
 * inflate that layout or attach to a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout_delete_hisory_btn_bd
 * resource id, so the concrete binding object returned is resolved by the data binding library
 * rather than built here.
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

public abstract class LayoutDeleteHisoryBtnBdBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view handed in by the concrete subclass; being
   * final, it cannot be replaced after the binding exists.
   */
  @NonNull
  public final android.widget.TextView historyItemDelete;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged and sizes the set of observed objects the
   * binding tracks.
   */
  protected LayoutDeleteHisoryBtnBdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView historyItemDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyItemDelete = historyItemDelete;
  }

  @NonNull
  public static LayoutDeleteHisoryBtnBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed Object and passed through untouched; the non-deprecated overloads fill
   * it with DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static LayoutDeleteHisoryBtnBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDeleteHisoryBtnBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_delete_hisory_btn_bd, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDeleteHisoryBtnBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing null and false yields a detached root with no parent layout params, unlike the
   * three-argument overload.
   */
  @Deprecated
  @NonNull
  public static LayoutDeleteHisoryBtnBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDeleteHisoryBtnBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_delete_hisory_btn_bd, null, false, component);
  }

  public static LayoutDeleteHisoryBtnBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the library lookup keyed by this layout id and casts the result, so the view is
   * expected to be this layout's root.
   */
  @Deprecated
  public static LayoutDeleteHisoryBtnBdBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDeleteHisoryBtnBdBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_delete_hisory_btn_bd);
  }
}
