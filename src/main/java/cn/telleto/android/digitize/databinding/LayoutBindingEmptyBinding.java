/*
 * Declares the binding contract for the layout_binding_empty empty-state layout. It exposes fields
 * for a go button, an image, the root container and two text views, three bindable inputs (an icon
 * and two messages), and factories that inflate or bind the layout. The overloads without a
 * component pass DataBindingUtil's default one, and the versions that take a component hand the
 * layout id to ViewDataBinding.
 */
package cn.telleto.android.digitize.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class LayoutBindingEmptyBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGo;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llEmptyContentRoot;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvRetry;

  /**
   * These three inputs are written only by the subclass setters, and each stays null until its
   * setter is called.
   */
  @Bindable
  protected Drawable mIcon;

  @Bindable
  protected String mSubMsg;

  @Bindable
  protected String mMsg;

  /**
   * _localFieldCount is the number of observables the subclass may register, and is passed
   * straight to ViewDataBinding.
   */
  public LayoutBindingEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGo, ImageView ivEmpty, LinearLayout llEmptyContentRoot, TextView tvEmpty,
      TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.ivEmpty = ivEmpty;
    this.llEmptyContentRoot = llEmptyContentRoot;
    this.tvEmpty = tvEmpty;
    this.tvRetry = tvRetry;
  }

  /**
   * Each setter is implemented to store its value, mark it dirty and request a rebind, and the
   * matching getter returns the stored value.
   */
  public abstract void setIcon(@Nullable Drawable icon);

  @Nullable
  public Drawable getIcon() {
    return mIcon;
  }

  public abstract void setSubMsg(@Nullable String subMsg);

  @Nullable
  public String getSubMsg() {
    return mSubMsg;
  }

  public abstract void setMsg(@Nullable String msg);

  @Nullable
  public String getMsg() {
    return mMsg;
  }

  @NonNull
  public static LayoutBindingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBindingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBindingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated panel is
    // not added to it.
    return ViewDataBinding.<LayoutBindingEmptyBinding>inflateInternal(inflater, R.layout.layout_binding_empty, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutBindingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBindingEmptyBinding>inflateInternal(inflater, R.layout.layout_binding_empty, null, false, component);
  }

  public static LayoutBindingEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBindingEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_binding_empty layout for the cast to
    // succeed.
    return (LayoutBindingEmptyBinding)bind(component, view, R.layout.layout_binding_empty);
  }
}
