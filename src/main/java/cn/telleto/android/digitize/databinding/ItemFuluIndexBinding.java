/*
 * Binding base for the item_fulu_index layout, holding two bindable variables. mFulu is a
 * FuluIndexInfo and mAuth is a Boolean. No child views are exposed as fields. The subclass
 * implements setFulu and setAuth, and the getters return what those setters last stored, or null
 * before any call. The inflate and bind factories add DataBindingUtil.getDefaultComponent() where
 * it is not given, and pass R.layout.item_fulu_index to ViewDataBinding, which returns the
 * concrete subclass.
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

public abstract class ItemFuluIndexBinding extends ViewDataBinding {
  /**
   * Source of the row's displayed title. It is null until setFulu is called.
   */
  @Bindable
  protected cn.telleto.android.digitize.pojo.FuluIndexInfo mFulu;

  /**
   * A boxed Boolean, so it can be true, false or null. Null is the state before setAuth is called.
   */
  @Bindable
  protected Boolean mAuth;

  protected ItemFuluIndexBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass marks the binding dirty and schedules a rebind, so the title follows the new
   * value.
   */
  public abstract void setFulu(@Nullable cn.telleto.android.digitize.pojo.FuluIndexInfo fulu);

  @Nullable
  public cn.telleto.android.digitize.pojo.FuluIndexInfo getFulu() {
    return mFulu;
  }

  /**
   * Stores the flag and notifies listeners of BR.auth.
   */
  public abstract void setAuth(@Nullable Boolean auth);

  @Nullable
  public Boolean getAuth() {
    return mAuth;
  }

  @NonNull
  public static ItemFuluIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root is required if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFuluIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFuluIndexBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_fulu_index, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFuluIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFuluIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and leaves the view unattached.
    return ViewDataBinding.<ItemFuluIndexBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_fulu_index, null, false, component);
  }

  public static ItemFuluIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFuluIndexBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFuluIndexBinding)bind(component, view, cn.telleto.android.digitize.R.layout.item_fulu_index);
  }
}
