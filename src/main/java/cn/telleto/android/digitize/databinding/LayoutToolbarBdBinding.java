/*
 * Exposes the views of the shared toolbar layout as final fields, including a CircleProgressBar
 * and a word menu stub that is wrapped in a ViewStubProxy and not yet inflated. The layout
 * declares no bindable variables, so callers set the title, text and icon slots directly through
 * these fields. Instances come from the inflate overloads, which inflate the layout resource, or
 * from bind on a view already inflated from it. Both go through the data binding runtime, which
 * constructs the concrete subclass.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.widgets.CircleProgressBar;

public abstract class LayoutToolbarBdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivToolbarRight1;

  @NonNull
  public final ImageView ivToolbarRight2;

  @NonNull
  public final LinearLayout llToolbarTitle;

  @NonNull
  public final CircleProgressBar progressToolbar;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final View toolbarMask;

  @NonNull
  public final TextView tvToolbarLeft1;

  @NonNull
  public final TextView tvToolbarRight1;

  @NonNull
  public final TextView tvToolbarRight2;

  @NonNull
  public final TextView tvToolbarRight3;

  @NonNull
  public final TextView tvToolbarRight4;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Wraps a ViewStub whose layout is not in the tree until it is inflated; only after that does
   * the proxy hold the resulting root and any binding.
   */
  @NonNull
  public final ViewStubProxy wordMenuViewStub;

  /**
   * The stub proxy is built by the caller, not here; this constructor only stores the references
   * it is given.
   */
  public LayoutToolbarBdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivToolbarRight1, ImageView ivToolbarRight2,
      LinearLayout llToolbarTitle, CircleProgressBar progressToolbar, Toolbar toolBar,
      View toolbarMask, TextView tvToolbarLeft1, TextView tvToolbarRight1, TextView tvToolbarRight2,
      TextView tvToolbarRight3, TextView tvToolbarRight4, TextView tvToolbarTitle,
      ViewStubProxy wordMenuViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivToolbarRight1 = ivToolbarRight1;
    this.ivToolbarRight2 = ivToolbarRight2;
    this.llToolbarTitle = llToolbarTitle;
    this.progressToolbar = progressToolbar;
    this.toolBar = toolBar;
    this.toolbarMask = toolbarMask;
    this.tvToolbarLeft1 = tvToolbarLeft1;
    this.tvToolbarRight1 = tvToolbarRight1;
    this.tvToolbarRight2 = tvToolbarRight2;
    this.tvToolbarRight3 = tvToolbarRight3;
    this.tvToolbarRight4 = tvToolbarRight4;
    this.tvToolbarTitle = tvToolbarTitle;
    this.wordMenuViewStub = wordMenuViewStub;
  }

  @NonNull
  public static LayoutToolbarBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component, which is null unless one was
    // installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutToolbarBdBinding>inflateInternal(inflater, R.layout.layout_toolbar_bd, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutToolbarBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached toolbar, and the XML layout params
    // of its top element are not applied until it is added to a container.
    return ViewDataBinding.<LayoutToolbarBdBinding>inflateInternal(inflater, R.layout.layout_toolbar_bd, null, false, component);
  }

  public static LayoutToolbarBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarBdBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutToolbarBdBinding)bind(component, view, R.layout.layout_toolbar_bd);
  }
}
