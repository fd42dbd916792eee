/*
 * Declares the bindable view-model field for the wallet list detail layout, plus static factories
 * that inflate or bind R.layout.activity_mywallet_list_detail. No view fields are exposed here.
 * ActivityMywalletListDetailBindingImpl implements setVm and keeps its views private. Every
 * factory overload resolves to the same layout id and differs only in parent, attachment and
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

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.purchase.vm.UserVipViewModel;

public abstract class ActivityMywalletListDetailBinding extends ViewDataBinding {
  /**
   * Written by the subclass setVm and read at the start of each binding pass. getVm returns it as
   * stored.
   */
  @Bindable
  protected UserVipViewModel mVm;

  /**
   * _localFieldCount sizes the observable slots that ViewDataBinding keeps for LiveData
   * registration.
   */
  public ActivityMywalletListDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable UserVipViewModel vm);

  @Nullable
  public UserVipViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMywalletListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityMywalletListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMywalletListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_mywallet_list_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMywalletListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_mywallet_list_detail, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout using the default component.
   */
  public static ActivityMywalletListDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMywalletListDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMywalletListDetailBinding)bind(component, view, R.layout.activity_mywallet_list_detail);
  }
}
