/*
 * Declares the view references and two untyped bindable variables for the fragment_fulu_ckxx_list
 * layout: a loading view stub, a QuickIndexBar, a RecyclerView and a tip text view. The static
 * factories inflate or bind that layout through ViewDataBinding, and a concrete subclass fills the
 * fields and implements setVm and setAdapter.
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

public abstract class FragmentFuluCkxxListBinding extends ViewDataBinding {
  /**
   * A proxy rather than a view: the stub's layout only exists once the stub is inflated, so its
   * content is reached through this proxy.
   */
  @NonNull
  public final androidx.databinding.ViewStubProxy loadingViewStub;

  @NonNull
  public final cn.telleto.android.digitize.widgets.QuickIndexBar qibIndexScroller;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvIndexScrollerTip;

  /**
   * Typed as Object, as is mAdapter, so the setters accept any value and the getters return it
   * without a cast; callers must cast back to whatever type they stored.
   */
  @Bindable
  protected java.lang.Object mVm;

  @Bindable
  protected java.lang.Object mAdapter;

  /**
   * Called by the concrete subclass after it has located each view; _localFieldCount is the number
   * of observable fields that subclass tracks.
   */
  protected FragmentFuluCkxxListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.databinding.ViewStubProxy loadingViewStub,
      cn.telleto.android.digitize.widgets.QuickIndexBar qibIndexScroller,
      androidx.recyclerview.widget.RecyclerView recycleView,
      androidx.appcompat.widget.AppCompatTextView tvIndexScrollerTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingViewStub = loadingViewStub;
    this.qibIndexScroller = qibIndexScroller;
    this.recycleView = recycleView;
    this.tvIndexScrollerTip = tvIndexScrollerTip;
  }

  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable java.lang.Object adapter);

  @Nullable
  public java.lang.Object getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentFuluCkxxListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent; attachToRoot decides whether root receives
    // the view or only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFuluCkxxListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the fragment_fulu_ckxx_list id.
    return ViewDataBinding.<FragmentFuluCkxxListBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_fulu_ckxx_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFuluCkxxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFuluCkxxListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<FragmentFuluCkxxListBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_fulu_ckxx_list, null, false, component);
  }

  public static FragmentFuluCkxxListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFuluCkxxListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tree inflated from fragment_fulu_ckxx_list.
    return (FragmentFuluCkxxListBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_fulu_ckxx_list);
  }
}
