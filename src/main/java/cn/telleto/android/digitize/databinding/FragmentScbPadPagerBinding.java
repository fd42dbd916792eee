/*
 * Declares the bindable click proxy and view model for the fragment_scb_pad_pager layout, along
 * with the static factories that inflate that layout or bind an existing view of it. The setters
 * are abstract: an implementation stores the value in these fields, marks its dirty flags and
 * requests a rebind. The getters only return the stored field.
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

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.collection.vm.CollectionEditViewModel;
import cn.telleto.android.digitize.module.pad.CollectionScbTabPadFragment;

public abstract class FragmentScbPadPagerBinding extends ViewDataBinding {
  /**
   * The implementation reads this field when a click happens, not during binding.
   */
  @Bindable
  protected CollectionScbTabPadFragment.ClickProxy mClick;

  @Bindable
  protected CollectionEditViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots that the subclass will register, and it is
   * passed straight to ViewDataBinding.
   */
  public FragmentScbPadPagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClick(@Nullable CollectionScbTabPadFragment.ClickProxy click);

  public abstract void setVm(@Nullable CollectionEditViewModel vm);

  @Nullable
  public CollectionScbTabPadFragment.ClickProxy getClick() {
    return mClick;
  }

  @Nullable
  public CollectionEditViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentScbPadPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScbPadPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentScbPadPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_scb_pad_pager and returns the binding created for it. The
    // cast depends on that layout mapping to this class.
    return (FragmentScbPadPagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scb_pad_pager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentScbPadPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentScbPadPagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scb_pad_pager, null, false, component);
  }

  public static FragmentScbPadPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScbPadPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated from fragment_scb_pad_pager, rather than inflating a
    // new one.
    return (FragmentScbPadPagerBinding)bind(component, view, R.layout.fragment_scb_pad_pager);
  }
}
