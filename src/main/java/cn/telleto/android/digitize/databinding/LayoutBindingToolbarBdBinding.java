/*
 * Abstract binding for the layout_binding_toolbar_bd toolbar layout, holding final references to
 * its views and a bindable BaseToolbarConfig. The views are the toolbar, a back image, three
 * right-hand images, four text slots, a title, a mask view, a guideline and a ViewStubProxy for a
 * menu stub. The config is read through getConfig and written only through the abstract setConfig,
 * which a concrete subclass implements. Static inflate and bind factories create or attach the
 * binding for this one layout id and resolve to the subclass registered for it.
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

public abstract class LayoutBindingToolbarBdBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline3;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivToolbarRight1;

  @NonNull
  public final android.widget.ImageView ivToolbarRight2;

  @NonNull
  public final android.widget.ImageView ivToolbarRight3;

  @NonNull
  public final android.widget.LinearLayout llToolbarRightContent;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolBar;

  @NonNull
  public final android.view.View toolbarMask;

  @NonNull
  public final android.widget.TextView tvToolbarLeft1;

  @NonNull
  public final android.widget.TextView tvToolbarRight1;

  @NonNull
  public final android.widget.TextView tvToolbarRight2;

  @NonNull
  public final android.widget.TextView tvToolbarRight3;

  @NonNull
  public final android.widget.TextView tvToolbarTitle;

  /**
   * Wraps a ViewStub, so the menu layout behind it exists only after the stub is inflated. Check
   * isInflated on the proxy before using its binding or root.
   */
  @NonNull
  public final androidx.databinding.ViewStubProxy wordMenuViewStub;

  @Bindable
  protected cn.telleto.android.digitize.pojo.BaseToolbarConfig mConfig;

  protected LayoutBindingToolbarBdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Guideline guideline3,
      android.widget.ImageView ivBack,
      android.widget.ImageView ivToolbarRight1,
      android.widget.ImageView ivToolbarRight2,
      android.widget.ImageView ivToolbarRight3,
      android.widget.LinearLayout llToolbarRightContent,
      androidx.appcompat.widget.Toolbar toolBar,
      android.view.View toolbarMask,
      android.widget.TextView tvToolbarLeft1,
      android.widget.TextView tvToolbarRight1,
      android.widget.TextView tvToolbarRight2,
      android.widget.TextView tvToolbarRight3,
      android.widget.TextView tvToolbarTitle,
      androidx.databinding.ViewStubProxy wordMenuViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline3 = guideline3;
    this.ivBack = ivBack;
    this.ivToolbarRight1 = ivToolbarRight1;
    this.ivToolbarRight2 = ivToolbarRight2;
    this.ivToolbarRight3 = ivToolbarRight3;
    this.llToolbarRightContent = llToolbarRightContent;
    this.toolBar = toolBar;
    this.toolbarMask = toolbarMask;
    this.tvToolbarLeft1 = tvToolbarLeft1;
    this.tvToolbarRight1 = tvToolbarRight1;
    this.tvToolbarRight2 = tvToolbarRight2;
    this.tvToolbarRight3 = tvToolbarRight3;
    this.tvToolbarTitle = tvToolbarTitle;
    this.wordMenuViewStub = wordMenuViewStub;
  }

  /**
   * Abstract so the layout's concrete subclass decides how the config reaches the views. getConfig
   * returns whatever was last stored in mConfig, or null before any call.
   */
  public abstract void setConfig(@Nullable cn.telleto.android.digitize.pojo.BaseToolbarConfig config);

  @Nullable
  public cn.telleto.android.digitize.pojo.BaseToolbarConfig getConfig() {
    return mConfig;
  }

  /**
   * Uses DataBindingUtil's default component and forwards the parent, so the root receives the
   * parent's layout params. attachToRoot decides whether the root is also added to that parent.
   */
  @NonNull
  public static LayoutBindingToolbarBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBindingToolbarBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBindingToolbarBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_binding_toolbar_bd, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params apply.
   */
  @NonNull
  public static LayoutBindingToolbarBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBindingToolbarBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutBindingToolbarBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_binding_toolbar_bd, null, false, component);
  }

  /**
   * Attaches to a view already inflated from layout_binding_toolbar_bd, using the default
   * component.
   */
  public static LayoutBindingToolbarBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBindingToolbarBdBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBindingToolbarBdBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_binding_toolbar_bd);
  }
}
