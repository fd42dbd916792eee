/*
 * Typed access to the fragment_index_v5_categorys layout: an included toolbar binding plus two
 * bindable properties, a WordIndexV5ViewModel and an IndexV5CategoryAdapter. The properties are
 * held in protected fields that the getters return directly. The setters are abstract, so a
 * concrete subclass must record the change and schedule the rebind. The static bind and inflate
 * overloads lead to ViewDataBinding with this layout's id, and the overloads without a component
 * use the default one.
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
import cn.telleto.android.digitize.module.dict.adapter.IndexV5CategoryAdapter;
import cn.telleto.android.digitize.module.dict.vm.WordIndexV5ViewModel;

public abstract class FragmentIndexV5CategorysBinding extends ViewDataBinding {
  @NonNull
  public final LayoutBindingToolbarBdBinding includeToolbarLayout;

  /**
   * Protected so the subclass setter can store the value before it marks the binding dirty.
   */
  @Bindable
  protected WordIndexV5ViewModel mVm;

  @Bindable
  protected IndexV5CategoryAdapter mAdapter;

  public FragmentIndexV5CategorysBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutBindingToolbarBdBinding includeToolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
  }

  public static FragmentIndexV5CategorysBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIndexV5CategorysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The implementation must both store the value in mVm and request a rebind, or the views will
   * not reflect it.
   */
  public abstract void setVm(@Nullable WordIndexV5ViewModel vm);

  @Nullable
  public WordIndexV5ViewModel getVm() {
    return mVm;
  }

  /**
   * As with setVm, writing mAdapter alone would not update the RecyclerView; the subclass setter
   * also schedules the rebind.
   */
  public abstract void setAdapter(@Nullable IndexV5CategoryAdapter adapter);

  @Nullable
  public IndexV5CategoryAdapter getAdapter() {
    return mAdapter;
  }

  @Deprecated
  public static FragmentIndexV5CategorysBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentIndexV5CategorysBinding)bind(component, view, R.layout.fragment_index_v5_categorys);
  }

  @Deprecated
  @NonNull
  public static FragmentIndexV5CategorysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentIndexV5CategorysBinding)inflateInternal(inflater, R.layout.fragment_index_v5_categorys, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIndexV5CategorysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIndexV5CategorysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return (FragmentIndexV5CategorysBinding)inflateInternal(inflater, R.layout.fragment_index_v5_categorys, null, false, component);
  }
}
