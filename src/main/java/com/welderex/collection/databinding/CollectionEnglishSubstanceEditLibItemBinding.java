/*
 * Abstract binding for the collection_english_substance_edit_lib_item layout. It exposes no view
 * fields, only static factories that return this type. The inflate and bind overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to their deprecated siblings. Those
 * siblings call ViewDataBinding.inflateInternal, or the protected bind, with this layout's id and
 * cast the result to this type.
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

public abstract class CollectionEnglishSubstanceEditLibItemBinding extends ViewDataBinding {
  protected CollectionEnglishSubstanceEditLibItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count is the number of observed fields a subclass registers, so the parent
    // can size its listener storage.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CollectionEnglishSubstanceEditLibItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and attach flag pass through unchanged, so the parent can still supply layout
    // params when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionEnglishSubstanceEditLibItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollectionEnglishSubstanceEditLibItemBinding>inflateInternal(inflater, com.welderex.collection.R.layout.collection_english_substance_edit_lib_item, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionEnglishSubstanceEditLibItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionEnglishSubstanceEditLibItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attach, so the caller must place the returned root view into a
    // hierarchy itself.
    return ViewDataBinding.<CollectionEnglishSubstanceEditLibItemBinding>inflateInternal(inflater, com.welderex.collection.R.layout.collection_english_substance_edit_lib_item, null, false, component);
  }

  public static CollectionEnglishSubstanceEditLibItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionEnglishSubstanceEditLibItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Argument order differs from the public overload: the component comes first, then the view
    // and this layout's id, as ViewDataBinding's protected bind expects.
    return (CollectionEnglishSubstanceEditLibItemBinding)bind(component, view, com.welderex.collection.R.layout.collection_english_substance_edit_lib_item);
  }
}
