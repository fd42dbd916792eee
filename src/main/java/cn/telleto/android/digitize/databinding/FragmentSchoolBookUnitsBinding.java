/*
 * Gives typed access to the book-units screen: a start button, the unit list and an included
 * toolbar binding. It also holds three bindable variables: an adapter, a toolbar config and a
 * SchoolUnitListViewModel. The getters read the protected fields directly. The setters are
 * abstract, so the concrete class can mark the matching dirty bit and request a rebind whenever a
 * value changes. The static bind and inflate overloads resolve to ViewDataBinding's bind or
 * inflateInternal with fragment_school_book_units, using DataBindingUtil's default component when
 * none is given.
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

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.memorize.vm.SchoolUnitListViewModel;
import cn.telleto.android.digitize.pojo.BaseToolbarConfig;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentSchoolBookUnitsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnUnitsStart;

  @NonNull
  public final RecyclerView rvBookUnits;

  /**
   * Binding of the included toolbar layout; its views and config are reached through this object
   * rather than through fields here.
   */
  @NonNull
  public final LayoutBindingToolbarBdBinding toolBar;

  /**
   * Written through setAdapter in the subclass; assigning the field directly sets no dirty bit, so
   * the list keeps its old adapter until something else triggers a rebind.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected BaseToolbarConfig mToolbarConfig;

  @Bindable
  protected SchoolUnitListViewModel mVm;

  /**
   * _localFieldCount is the number of observed sources the subclass tracks; the units
   * implementation passes 2, for the unit-list LiveData and the toolbar binding.
   */
  public FragmentSchoolBookUnitsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnUnitsStart, RecyclerView rvBookUnits,
      LayoutBindingToolbarBdBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUnitsStart = btnUnitsStart;
    this.rvBookUnits = rvBookUnits;
    this.toolBar = toolBar;
  }

  public static FragmentSchoolBookUnitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSchoolBookUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the last value passed to setAdapter, or null if none was set.
   */
  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @Nullable
  public BaseToolbarConfig getToolbarConfig() {
    return mToolbarConfig;
  }

  @Nullable
  public SchoolUnitListViewModel getVm() {
    return mVm;
  }

  /**
   * Implementations store the value and schedule a rebind, so the view changes on the next
   * executeBindings pass, not during this call.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  public abstract void setToolbarConfig(@Nullable BaseToolbarConfig toolbarConfig);

  public abstract void setVm(@Nullable SchoolUnitListViewModel vm);

  @Deprecated
  public static FragmentSchoolBookUnitsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSchoolBookUnitsBinding)bind(component, view, R.layout.fragment_school_book_units);
  }

  @Deprecated
  @NonNull
  public static FragmentSchoolBookUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSchoolBookUnitsBinding)inflateInternal(inflater, R.layout.fragment_school_book_units, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSchoolBookUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSchoolBookUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSchoolBookUnitsBinding)inflateInternal(inflater, R.layout.fragment_school_book_units, null, false, component);
  }
}
