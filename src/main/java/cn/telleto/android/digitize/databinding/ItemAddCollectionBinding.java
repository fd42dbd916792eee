/*
 * Binding base for the item_add_collection layout. It exposes five views by id: a RecyclerView,
 * two ImageViews, a TextView and a LinearLayout. The concrete subclass looks these up once and
 * passes them to the constructor, so each public final field is set exactly once and is annotated
 * non-null. The inflate and bind factories behave as in the other bindings. The short forms add
 * DataBindingUtil.getDefaultComponent(), and all of them end in ViewDataBinding with
 * R.layout.item_add_collection, which returns the generated subclass.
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

/**
 * Callers reach child views through these fields instead of calling findViewById.
 */
public abstract class ItemAddCollectionBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dialogRecycleView;

  @NonNull
  public final android.widget.ImageView ivDefaultFid;

  @NonNull
  public final android.widget.ImageView ivDialogClose;

  @NonNull
  public final android.widget.TextView tvDialogTitle;

  @NonNull
  public final android.widget.LinearLayout collectionItem;

  /**
   * Parameter order must match the order in which the subclass casts bindings[1] to bindings[5].
   * ivDefaultFid and ivDialogClose are both ImageView, so swapping them would still compile but
   * would wire the wrong views.
   */
  protected ItemAddCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView dialogRecycleView,
      android.widget.ImageView ivDefaultFid,
      android.widget.ImageView ivDialogClose,
      android.widget.TextView tvDialogTitle,
      android.widget.LinearLayout collectionItem) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assignment order here does not matter; only the parameter order ties each view to its field.
    this.collectionItem = collectionItem;
    this.dialogRecycleView = dialogRecycleView;
    this.ivDefaultFid = ivDefaultFid;
    this.ivDialogClose = ivDialogClose;
    this.tvDialogTitle = tvDialogTitle;
  }

  @NonNull
  public static ItemAddCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root is required when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddCollectionBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_add_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and leaves the view unattached.
    return ViewDataBinding.<ItemAddCollectionBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_add_collection, null, false, component);
  }

  public static ItemAddCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAddCollectionBinding)bind(component, view, cn.telleto.android.digitize.R.layout.item_add_collection);
  }
}
