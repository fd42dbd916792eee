/*
 * Gives typed access to the fragment_card_juyifansan layout. It exposes no views, only two untyped
 * variables, adapter and vm. The static inflate and bind overloads go through ViewDataBinding with
 * this layout id, and the ones without a component pass DataBindingUtil.getDefaultComponent().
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
 * setAdapter and setVm are abstract, so whether setting a value triggers a rebind depends on the
 * subclass.
 */
public abstract class FragmentCardJuyifansanBinding extends ViewDataBinding {
  @Bindable
  protected java.lang.Object mAdapter;

  @Bindable
  protected java.lang.Object mVm;

  /**
   * No view parameters are taken because the layout gives no view an id to expose.
   */
  protected FragmentCardJuyifansanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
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
  public static FragmentCardJuyifansanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCardJuyifansanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentCardJuyifansanBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_card_juyifansan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardJuyifansanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCardJuyifansanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the tree stays detached.
    return ViewDataBinding.<FragmentCardJuyifansanBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_card_juyifansan, null, false, component);
  }

  public static FragmentCardJuyifansanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardJuyifansanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_card_juyifansan.
    return (FragmentCardJuyifansanBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_card_juyifansan);
  }
}
