/*
 * Gives typed access to a web content screen: a frame for web content, a toolbar include, a close
 * icon, a page label, a ViewPager2 and a ConstraintLayout root. It also declares two bindable
 * variables, an adapter and a view model; subclasses must implement the setters, and the getters
 * here return the stored fields. Every inflate and bind overload ends in a base-class call with
 * the activity_clean_webview_bd layout id.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel;

public abstract class ActivityCleanWebviewBdBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFuluWebContent;

  @NonNull
  public final LayoutBindingToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvFuluWebPage;

  @NonNull
  public final ViewPager2 vpFuluContentWeb;

  @NonNull
  public final ConstraintLayout webViewRoot;

  /**
   * Holds the adapter given to setAdapter. It stays null until a subclass assigns it.
   */
  @Bindable
  protected FragmentStateAdapter mAdapter;

  /**
   * Holds the view model given to setVm. It stays null until a subclass assigns it.
   */
  @Bindable
  protected FuluStudyViewModel mVm;

  /**
   * _localFieldCount goes to the base class for observer tracking. The views are stored as given.
   */
  public ActivityCleanWebviewBdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flFuluWebContent,
      LayoutBindingToolbarBdBinding includeToolbarLayout, ImageView ivClose,
      TextView tvFuluWebPage, ViewPager2 vpFuluContentWeb, ConstraintLayout webViewRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFuluWebContent = flFuluWebContent;
    this.includeToolbarLayout = includeToolbarLayout;
    this.ivClose = ivClose;
    this.tvFuluWebPage = tvFuluWebPage;
    this.vpFuluContentWeb = vpFuluContentWeb;
    this.webViewRoot = webViewRoot;
  }

  /**
   * Abstract, so the concrete binding decides how a new adapter is stored and applied.
   */
  public abstract void setAdapter(@Nullable FragmentStateAdapter adapter);

  @Nullable
  public FragmentStateAdapter getAdapter() {
    // Returns whatever the subclass last stored, or null.
    return mAdapter;
  }

  /**
   * Abstract, so the concrete binding decides how a new view model is stored and applied.
   */
  public abstract void setVm(@Nullable FuluStudyViewModel vm);

  @Nullable
  public FuluStudyViewModel getVm() {
    // Returns whatever the subclass last stored, or null.
    return mVm;
  }

  @NonNull
  public static ActivityCleanWebviewBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCleanWebviewBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCleanWebviewBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityCleanWebviewBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_clean_webview_bd, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCleanWebviewBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is returned unattached.
    return ViewDataBinding.<ActivityCleanWebviewBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_clean_webview_bd, null, false, component);
  }

  public static ActivityCleanWebviewBdBinding bind(@NonNull View view) {
    // The view must be the root inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCleanWebviewBdBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds through the base class by layout id and narrows the result to this type.
    return (ActivityCleanWebviewBdBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_clean_webview_bd);
  }
}
