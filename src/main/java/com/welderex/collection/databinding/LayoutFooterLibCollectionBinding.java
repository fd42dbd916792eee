/*
 * Typed access to the footer of the collection library list, which exposes an add-collection row
 * and two hint rows for the sentence and word tabs, all LinearLayouts. The constructor stores each
 * once. Inflate and bind overloads reach the library with layout_footer_lib_collection, filling in
 * DataBindingUtil's default component when none is given.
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

public abstract class LayoutFooterLibCollectionBinding extends ViewDataBinding {
  /**
   * A LinearLayout here, while the move-collection dialog's addCollectionBtn is a Button, so code
   * using both must not assume one type.
   */
  @NonNull
  public final android.widget.LinearLayout addCollectionBtn;

  @NonNull
  public final android.widget.LinearLayout llTabSentenceHint;

  @NonNull
  public final android.widget.LinearLayout llTabWordHint;

  protected LayoutFooterLibCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout addCollectionBtn,
      android.widget.LinearLayout llTabSentenceHint,
      android.widget.LinearLayout llTabWordHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCollectionBtn = addCollectionBtn;
    this.llTabSentenceHint = llTabSentenceHint;
    this.llTabWordHint = llTabWordHint;
  }

  @NonNull
  public static LayoutFooterLibCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the footer is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFooterLibCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFooterLibCollectionBinding>inflateInternal(inflater, com.welderex.collection.R.layout.layout_footer_lib_collection, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFooterLibCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the footer is returned unattached and without container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFooterLibCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutFooterLibCollectionBinding>inflateInternal(inflater, com.welderex.collection.R.layout.layout_footer_lib_collection, null, false, component);
  }

  public static LayoutFooterLibCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFooterLibCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for a view inflated from layout_footer_lib_collection.
    return (LayoutFooterLibCollectionBinding)bind(component, view, com.welderex.collection.R.layout.layout_footer_lib_collection);
  }
}
