/*
 * Typed access to the fragment_index_v5_marks layout: two ViewStubProxy handles, an included
 * toolbar binding and a RecyclerView, all final fields set once by the constructor. It also has
 * two bindable properties, a WordIndexV5ViewModel and a RecyclerView.Adapter, stored in protected
 * fields that the getters return directly. A concrete subclass implements the abstract setters.
 * The static bind and inflate overloads lead to ViewDataBinding with this layout's id, filling in
 * the default component when none is given.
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
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.dict.vm.WordIndexV5ViewModel;

public abstract class FragmentIndexV5MarksBinding extends ViewDataBinding {
  /**
   * A ViewStubProxy wraps a ViewStub, whose content exists only after it is inflated, so code must
   * check or inflate the stub before using the guide image view.
   */
  @NonNull
  public final ViewStubProxy guideImageStub;

  @NonNull
  public final LayoutBindingToolbarBdBinding includeToolbarLayout;

  /**
   * Same as the guide stub: the loading view exists only after this stub is inflated.
   */
  @NonNull
  public final ViewStubProxy loadingViewStub;

  @NonNull
  public final RecyclerView recycleView;

  @Bindable
  protected WordIndexV5ViewModel mVm;

  /**
   * The raw RecyclerView.Adapter type accepts an adapter of any view-holder type.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * The stub proxies, the include and the RecyclerView come already mapped from the subclass, in
   * this parameter order.
   */
  public FragmentIndexV5MarksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy guideImageStub, LayoutBindingToolbarBdBinding includeToolbarLayout,
      ViewStubProxy loadingViewStub, RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideImageStub = guideImageStub;
    this.includeToolbarLayout = includeToolbarLayout;
    this.loadingViewStub = loadingViewStub;
    this.recycleView = recycleView;
  }

  public static FragmentIndexV5MarksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIndexV5MarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The implementation must store the value and request a rebind for it to reach the views.
   */
  public abstract void setVm(@Nullable WordIndexV5ViewModel vm);

  @Nullable
  public WordIndexV5ViewModel getVm() {
    return mVm;
  }

  /**
   * As with setVm, the subclass setter both stores the value and schedules the rebind.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @Deprecated
  public static FragmentIndexV5MarksBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentIndexV5MarksBinding)bind(component, view, R.layout.fragment_index_v5_marks);
  }

  @Deprecated
  @NonNull
  public static FragmentIndexV5MarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentIndexV5MarksBinding)inflateInternal(inflater, R.layout.fragment_index_v5_marks, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIndexV5MarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIndexV5MarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root to a hierarchy.
    return (FragmentIndexV5MarksBinding)inflateInternal(inflater, R.layout.fragment_index_v5_marks, null, false, component);
  }
}
