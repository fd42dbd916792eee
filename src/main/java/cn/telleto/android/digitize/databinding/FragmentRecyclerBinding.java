/*
 * Declares the view fields and the bindable adapter and view model for the fragment_recycler
 * layout, with abstract setters left to a subclass that applies them. Every static inflate
 * overload routes to inflateInternal with that layout id and adds the default DataBindingComponent
 * where none is given. bind wraps a view already inflated from the layout. Callers inflate, then
 * set the adapter and vm; the getters return the values last stored.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.dict.vm.WordSuggestV5ViewModel;

public abstract class FragmentRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout noCorrelation;

  @NonNull
  public final TextView noCrrelationTxt;

  @NonNull
  public final RecyclerView recycleView;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected WordSuggestV5ViewModel mVm;

  /**
   * Stores the three views as given and hands _localFieldCount to ViewDataBinding unchanged.
   */
  public FragmentRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout noCorrelation, TextView noCrrelationTxt, RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noCorrelation = noCorrelation;
    this.noCrrelationTxt = noCrrelationTxt;
    this.recycleView = recycleView;
  }

  /**
   * The setters are abstract; getAdapter and getVm return the protected fields as stored, possibly
   * null.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable WordSuggestV5ViewModel vm);

  @Nullable
  public WordSuggestV5ViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the caller attaches the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecyclerBinding>inflateInternal(inflater, R.layout.fragment_recycler, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecyclerBinding>inflateInternal(inflater, R.layout.fragment_recycler, root, attachToRoot, component);
  }

  /**
   * Gets the binding for a view inflated from fragment_recycler, using the default component.
   */
  public static FragmentRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRecyclerBinding)bind(component, view, R.layout.fragment_recycler);
  }
}
