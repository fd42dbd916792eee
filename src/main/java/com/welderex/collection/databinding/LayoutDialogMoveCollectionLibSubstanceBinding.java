/*
 * Typed access to the dialog layout for moving items into a collection. It exposes add, cancel and
 * confirm buttons, an add icon, the RecyclerView of collections and a view named noneOfCollection.
 * Each field is set once in the constructor. Every inflate and bind overload ends in the library
 * call with layout_dialog_move_collection_lib_substance. The ones without a component argument
 * fill in DataBindingUtil's default component, while the deprecated ones pass the caller's
 * component through.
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

public abstract class LayoutDialogMoveCollectionLibSubstanceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button addCollectionBtn;

  @NonNull
  public final android.widget.ImageView addIcon;

  @NonNull
  public final android.widget.Button cancelBtn;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView collectionList;

  /**
   * Typed as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final android.view.View noneOfCollection;

  @NonNull
  public final android.widget.Button sureBtn;

  /**
   * _localFieldCount is how many observable fields the binding tracks;
   * LayoutDialogMoveCollectionLibSubstanceBindingImpl passes 0.
   */
  protected LayoutDialogMoveCollectionLibSubstanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button addCollectionBtn,
      android.widget.ImageView addIcon,
      android.widget.Button cancelBtn,
      androidx.recyclerview.widget.RecyclerView collectionList,
      android.view.View noneOfCollection,
      android.widget.Button sureBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCollectionBtn = addCollectionBtn;
    this.addIcon = addIcon;
    this.cancelBtn = cancelBtn;
    this.collectionList = collectionList;
    this.noneOfCollection = noneOfCollection;
    this.sureBtn = sureBtn;
  }

  @NonNull
  public static LayoutDialogMoveCollectionLibSubstanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the dialog root is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogMoveCollectionLibSubstanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogMoveCollectionLibSubstanceBinding>inflateInternal(inflater, com.welderex.collection.R.layout.layout_dialog_move_collection_lib_substance, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogMoveCollectionLibSubstanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogMoveCollectionLibSubstanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attachment: the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<LayoutDialogMoveCollectionLibSubstanceBinding>inflateInternal(inflater, com.welderex.collection.R.layout.layout_dialog_move_collection_lib_substance, null, false, component);
  }

  public static LayoutDialogMoveCollectionLibSubstanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogMoveCollectionLibSubstanceBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result, so the cast expects a view inflated from this dialog layout.
    return (LayoutDialogMoveCollectionLibSubstanceBinding)bind(component, view, com.welderex.collection.R.layout.layout_dialog_move_collection_lib_substance);
  }
}
