/*
 * Declares the binding for the fragment_school_unit_pad layout: two bindable variables, a
 * SchoolUnitListViewModel and a RecyclerView adapter, whose setters a subclass implements. Static
 * factories either inflate the layout or bind a view already inflated from it.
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
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSchoolUnitPadBinding extends ViewDataBinding {
  @Bindable
  protected cn.telleto.android.digitize.module.memorize.vm.SchoolUnitListViewModel mVm;
  @Bindable
  protected RecyclerView.Adapter mAdapter;
  public FragmentSchoolUnitPadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  /**
   * Abstract; the concrete binding decides what storing the value triggers.
   */
  public abstract void setVm(@Nullable cn.telleto.android.digitize.module.memorize.vm.SchoolUnitListViewModel vm);
  @Nullable
  public cn.telleto.android.digitize.module.memorize.vm.SchoolUnitListViewModel getVm() {
    return mVm;
  }
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);
  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }
  /**
   * Uses the default binding component when none is given.
   */
  @NonNull
  public static FragmentSchoolUnitPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentSchoolUnitPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout resource into root, attaching it only when attachToRoot
    // is true, and returns the binding for the new view tree.
    return (FragmentSchoolUnitPadBinding) ViewDataBinding.inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_school_unit_pad, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentSchoolUnitPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentSchoolUnitPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the view is inflated standalone, not attached to any parent.
    return (FragmentSchoolUnitPadBinding) ViewDataBinding.inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_school_unit_pad, null, false, component);
  }
  /**
   * For a view already inflated from this layout.
   */
  public static FragmentSchoolUnitPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentSchoolUnitPadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library pick the matching binding class for the view.
    return (FragmentSchoolUnitPadBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_school_unit_pad);
  }
}
