/*
 * Abstract binding for fragment_create_book_plan, exposing three Buttons (btnPlanCommit,
 * btnPlanDelete, btnPlanRandom) and a ChipGroup cgPlanUnits, plus three bindable variables held as
 * plain Object: adapter, vm and unitCount. Each variable has a concrete getter here and an
 * abstract setter the subclass implements, and the subclass routes variable ids to those setters.
 * Static inflate overloads pass the layout id to ViewDataBinding.inflateInternal and bind wraps an
 * already inflated view, with the component-less forms supplying DataBindingUtil's default
 * component.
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

public abstract class FragmentCreateBookPlanBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnPlanCommit;

  @NonNull
  public final android.widget.Button btnPlanDelete;

  @NonNull
  public final android.widget.Button btnPlanRandom;

  @NonNull
  public final com.google.android.material.chip.ChipGroup cgPlanUnits;

  /**
   * The bindable fields are declared Object, so any value type is accepted and callers must cast
   * what the getters return.
   */
  @Bindable
  protected java.lang.Object mAdapter;

  @Bindable
  protected java.lang.Object mVm;

  @Bindable
  protected java.lang.Object mUnitCount;

  protected FragmentCreateBookPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnPlanCommit,
      android.widget.Button btnPlanDelete,
      android.widget.Button btnPlanRandom,
      com.google.android.material.chip.ChipGroup cgPlanUnits) {
    // The four views are stored once; the fields are final and cannot be swapped later.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlanCommit = btnPlanCommit;
    this.btnPlanDelete = btnPlanDelete;
    this.btnPlanRandom = btnPlanRandom;
    this.cgPlanUnits = cgPlanUnits;
  }

  /**
   * Implemented by the subclass; getAdapter then returns the last value set, or null if none was.
   */
  public abstract void setAdapter(@Nullable java.lang.Object adapter);

  @Nullable
  public java.lang.Object getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  public abstract void setUnitCount(@Nullable java.lang.Object unitCount);

  @Nullable
  public java.lang.Object getUnitCount() {
    return mUnitCount;
  }

  @NonNull
  public static FragmentCreateBookPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateBookPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateBookPlanBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_create_book_plan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateBookPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateBookPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached to any container.
    return ViewDataBinding.<FragmentCreateBookPlanBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_create_book_plan, null, false, component);
  }

  public static FragmentCreateBookPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateBookPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns this binding type for fragment_create_book_plan.
    return (FragmentCreateBookPlanBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_create_book_plan);
  }
}
