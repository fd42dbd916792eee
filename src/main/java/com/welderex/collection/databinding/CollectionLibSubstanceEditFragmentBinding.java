/*
 * Abstract binding for the collection_lib_substance_edit_fragment layout. It exposes the layout's
 * id'd views as public final fields, plus two nested bindings for an included footer and an
 * included toolbar. A subclass hands every view to the protected constructor, which stores each
 * one once, so callers reach views through the fields instead of looking them up. The short
 * inflate and bind overloads supply DataBindingUtil.getDefaultComponent() and delegate. The
 * deprecated forms call ViewDataBinding.inflateInternal or bind with this layout's id.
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

public abstract class CollectionLibSubstanceEditFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout collectDeleteLl;

  @NonNull
  public final android.widget.ImageView collectLabelIv;

  @NonNull
  public final android.widget.LinearLayout collectLabelLl;

  @NonNull
  public final android.widget.TextView collectLabelTv;

  @NonNull
  public final android.widget.ImageView collectMasterIv;

  @NonNull
  public final android.widget.LinearLayout collectMasterLl;

  @NonNull
  public final android.widget.TextView collectMasterTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView contentRv;

  /**
   * This is the binding of the included footer layout, not a View; the footer's own views are
   * reached through its fields.
   */
  @NonNull
  public final com.welderex.collection.databinding.LayoutFooterCollectionActionsBinding includeFooterAction;

  /**
   * This is the binding for the included toolbar layout, whose type comes from another package's
   * databinding classes.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final android.widget.LinearLayout llCollectionWordsRoot;

  /**
   * Views arrive in the order the subclass reads them from its bindings array. Several parameters
   * share a type, so swapping two would still compile but wire the wrong view to a field.
   */
  protected CollectionLibSubstanceEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout collectDeleteLl,
      android.widget.ImageView collectLabelIv,
      android.widget.LinearLayout collectLabelLl,
      android.widget.TextView collectLabelTv,
      android.widget.ImageView collectMasterIv,
      android.widget.LinearLayout collectMasterLl,
      android.widget.TextView collectMasterTv,
      androidx.recyclerview.widget.RecyclerView contentRv,
      com.welderex.collection.databinding.LayoutFooterCollectionActionsBinding includeFooterAction,
      cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout,
      android.widget.LinearLayout llCollectionWordsRoot) {
    // This must run before any final field is assigned; the subclass passes 0 because nothing is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.collectDeleteLl = collectDeleteLl;
    this.collectLabelIv = collectLabelIv;
    this.collectLabelLl = collectLabelLl;
    this.collectLabelTv = collectLabelTv;
    this.collectMasterIv = collectMasterIv;
    this.collectMasterLl = collectMasterLl;
    this.collectMasterTv = collectMasterTv;
    this.contentRv = contentRv;
    this.includeFooterAction = includeFooterAction;
    this.includeToolbarLayout = includeToolbarLayout;
    this.llCollectionWordsRoot = llCollectionWordsRoot;
  }

  @NonNull
  public static CollectionLibSubstanceEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The root is attached only when attachToRoot is true, but it is still used for layout params
    // when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionLibSubstanceEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollectionLibSubstanceEditFragmentBinding>inflateInternal(inflater, com.welderex.collection.R.layout.collection_lib_substance_edit_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionLibSubstanceEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionLibSubstanceEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the root's layout params are not resolved against a container, and the
    // caller must attach the view.
    return ViewDataBinding.<CollectionLibSubstanceEditFragmentBinding>inflateInternal(inflater, com.welderex.collection.R.layout.collection_lib_substance_edit_fragment, null, false, component);
  }

  public static CollectionLibSubstanceEditFragmentBinding bind(@NonNull View view) {
    // Use this for a view tree already inflated from this layout; it wraps the views rather than
    // inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionLibSubstanceEditFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CollectionLibSubstanceEditFragmentBinding)bind(component, view, com.welderex.collection.R.layout.collection_lib_substance_edit_fragment);
  }
}
