/*
 * Typed access to the collection actions footer, which exposes four LinearLayout rows named for
 * the memorize, AI, dictation and autoplay actions. The constructor stores each row once. All
 * inflate and bind overloads reach the library with layout_footer_collection_actions, and the
 * component-less ones add DataBindingUtil's default component.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutFooterCollectionActionsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llActionMemorize;

  @NonNull
  public final android.widget.LinearLayout llActionAi;

  @NonNull
  public final android.widget.LinearLayout llActionDictation;

  @NonNull
  public final android.widget.LinearLayout llActionAutoplay;

  /**
   * The four views arrive in the order of slots 1 to 4 of the layout's id map, and each is stored
   * unchanged.
   */
  protected LayoutFooterCollectionActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llActionMemorize,
      android.widget.LinearLayout llActionAi,
      android.widget.LinearLayout llActionDictation,
      android.widget.LinearLayout llActionAutoplay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llActionMemorize = llActionMemorize;
    this.llActionAi = llActionAi;
    this.llActionDictation = llActionDictation;
    this.llActionAutoplay = llActionAutoplay;
  }

  @NonNull
  public static LayoutFooterCollectionActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the footer is added to root or only
    // takes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFooterCollectionActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFooterCollectionActionsBinding>inflateInternal(inflater, com.welderex.collection.R.layout.layout_footer_collection_actions, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFooterCollectionActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the footer root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFooterCollectionActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutFooterCollectionActionsBinding>inflateInternal(inflater, com.welderex.collection.R.layout.layout_footer_collection_actions, null, false, component);
  }

  public static LayoutFooterCollectionActionsBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component; no new views are
    // created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFooterCollectionActionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The deprecated overloads take the component as Object and hand it on unchanged.
    return (LayoutFooterCollectionActionsBinding)bind(component, view, com.welderex.collection.R.layout.layout_footer_collection_actions);
  }
}
