/*
 * Declares the two bindable variables of layout_user_info_chip_item: a String text and a Boolean
 * checked state. The getters return the stored values, and the abstract setters must be
 * implemented by a subclass so that setting a value also schedules a rebind. The inflate and bind
 * overloads create or attach the binding, using DataBindingUtil.getDefaultComponent() when no
 * component is given.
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

public abstract class LayoutUserInfoChipItemBinding extends ViewDataBinding {
  /**
   * Null until setText is called; getText returns whatever was last stored.
   */
  @Bindable
  protected String mText;

  /**
   * Boxed, so it stays null until setIsChecked is called.
   */
  @Bindable
  protected Boolean mIsChecked;

  /**
   * Abstract so that a subclass can mark the binding dirty and request a rebind along with storing
   * the value.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setIsChecked(@Nullable Boolean isChecked);

  @Nullable
  public Boolean getIsChecked() {
    return mIsChecked;
  }

  protected LayoutUserInfoChipItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutUserInfoChipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUserInfoChipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates using the layout's resource id; attachToRoot decides whether the new root joins
    // root.
    return ViewDataBinding.<LayoutUserInfoChipItemBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_user_info_chip_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUserInfoChipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUserInfoChipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutUserInfoChipItemBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_user_info_chip_item, null, false, component);
  }

  public static LayoutUserInfoChipItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUserInfoChipItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutUserInfoChipItemBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_user_info_chip_item);
  }
}
