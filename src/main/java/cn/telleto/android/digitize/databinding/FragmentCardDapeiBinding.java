/*
 * Gives typed access to the fragment_card_dapei layout: the RecyclerView rlZuci and two untyped
 * variables, adapter and vm. Every inflate and bind overload ends in ViewDataBinding with this
 * layout id. The overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * to the overload that takes one.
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

/**
 * setAdapter and setVm are abstract, so the concrete subclass decides whether a new value marks
 * anything dirty or requests a rebind.
 */
public abstract class FragmentCardDapeiBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlZuci;

  @Bindable
  protected java.lang.Object mAdapter;

  @Bindable
  protected java.lang.Object mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; rlZuci is the view
   * the subclass took from the inflated tree.
   */
  protected FragmentCardDapeiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rlZuci) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlZuci = rlZuci;
  }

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

  @NonNull
  public static FragmentCardDapeiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCardDapeiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding; when attachToRoot is true,
    // the inflated tree is also added to root.
    return ViewDataBinding.<FragmentCardDapeiBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_card_dapei, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardDapeiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCardDapeiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the tree is inflated on its own and is not attached
    // anywhere.
    return ViewDataBinding.<FragmentCardDapeiBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_card_dapei, null, false, component);
  }

  public static FragmentCardDapeiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardDapeiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_card_dapei.
    return (FragmentCardDapeiBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_card_dapei);
  }
}
