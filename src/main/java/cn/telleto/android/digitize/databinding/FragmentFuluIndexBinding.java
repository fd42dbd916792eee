/*
 * Declares the views of the fragment_fulu_index layout: two view stubs, a QuickIndexBar, a
 * RecyclerView and a tip text view. It also declares a FuluListStateViewModel and a RecyclerView
 * adapter as bindable variables. Callers obtain instances from the static inflate and bind
 * factories, which give ViewDataBinding this layout's id. A concrete subclass passes the located
 * views to the constructor and implements setVm and setAdapter, and the getters read those values
 * from the protected fields.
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

public abstract class FragmentFuluIndexBinding extends ViewDataBinding {
  /**
   * Both stubs are held as proxies: their layouts exist only after the stub is inflated, so their
   * content is reached through the proxy from then on.
   */
  @NonNull
  public final androidx.databinding.ViewStubProxy guideImageStub;

  @NonNull
  public final androidx.databinding.ViewStubProxy loadingViewStub;

  @NonNull
  public final cn.telleto.android.digitize.widgets.QuickIndexBar qibIndexScroller;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvIndexScrollerTip;

  /**
   * Null until setVm has run, and getVm returns it as stored.
   */
  @Bindable
  protected cn.telleto.android.digitize.module.fulu.vm.FuluListStateViewModel mVm;

  /**
   * Raw Adapter type, so an adapter for any view holder can be held here.
   */
  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  /**
   * The stub proxies and views must be passed in field order; _localFieldCount goes to
   * ViewDataBinding as the count of observable fields the subclass tracks.
   */
  protected FragmentFuluIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.databinding.ViewStubProxy guideImageStub,
      androidx.databinding.ViewStubProxy loadingViewStub,
      cn.telleto.android.digitize.widgets.QuickIndexBar qibIndexScroller,
      androidx.recyclerview.widget.RecyclerView recycleView,
      androidx.appcompat.widget.AppCompatTextView tvIndexScrollerTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideImageStub = guideImageStub;
    this.loadingViewStub = loadingViewStub;
    this.qibIndexScroller = qibIndexScroller;
    this.recycleView = recycleView;
    this.tvIndexScrollerTip = tvIndexScrollerTip;
  }

  public abstract void setVm(@Nullable cn.telleto.android.digitize.module.fulu.vm.FuluListStateViewModel vm);

  @Nullable
  public cn.telleto.android.digitize.module.fulu.vm.FuluListStateViewModel getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentFuluIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; attachToRoot decides whether root receives
    // the view or only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFuluIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the fragment_fulu_index id.
    return ViewDataBinding.<FragmentFuluIndexBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_fulu_index, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFuluIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFuluIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and not attached, so the caller must add the view to a container.
    return ViewDataBinding.<FragmentFuluIndexBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_fulu_index, null, false, component);
  }

  public static FragmentFuluIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFuluIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from fragment_fulu_index for this cast to hold.
    return (FragmentFuluIndexBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_fulu_index);
  }
}
