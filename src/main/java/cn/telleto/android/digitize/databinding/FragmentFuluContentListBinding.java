/*
 * Gives typed access to the two views of the fragment_fulu_content_list layout, a RecyclerView and
 * a TextView, plus a bindable adapter and a bindable FuluStudyViewModel. Instances come from the
 * static inflate and bind factories, which hand the layout id to ViewDataBinding. A concrete
 * subclass supplies the views to the constructor and implements the setters, and the getters here
 * read the values back from the protected fields.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFuluContentListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFuluCategory;

  @NonNull
  public final android.widget.TextView tvFuluContent;

  /**
   * Raw Adapter type, so any adapter can be stored; null until setAdapter has been called.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected FuluStudyViewModel mVm;

  /**
   * _localFieldCount is passed straight to ViewDataBinding as the number of observable fields the
   * subclass watches.
   */
  protected FragmentFuluContentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvFuluCategory, android.widget.TextView tvFuluContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFuluCategory = rvFuluCategory;
    this.tvFuluContent = tvFuluContent;
  }

  /**
   * The concrete subclass decides whether setting a new adapter also rebinds the list.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable FuluStudyViewModel vm);

  @Nullable
  public FuluStudyViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentFuluContentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFuluContentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call with the fragment_fulu_content_list id.
    return ViewDataBinding.<FragmentFuluContentListBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_fulu_content_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFuluContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFuluContentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller places the returned view.
    return ViewDataBinding.<FragmentFuluContentListBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_fulu_content_list, null, false, component);
  }

  public static FragmentFuluContentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFuluContentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view is the root of this layout.
    return (FragmentFuluContentListBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_fulu_content_list);
  }
}
