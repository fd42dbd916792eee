/*
 * Gives typed access to the six views of the collection_edit_item layout: two LinearLayouts, a
 * checkbox and three TextViews. There are no bindable fields or variable setters, so callers must
 * fill text, checked state and listeners through these public fields. The static inflate and bind
 * overloads all reach ViewDataBinding with this layout id, and the shorter forms pass
 * DataBindingUtil's default component instead of an explicit one.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class CollectionEditItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout collectionContentLl;

  @NonNull
  public final TextView collectionItemNum;

  @NonNull
  public final TextView collectionName;

  @NonNull
  public final AppCompatCheckBox collectionSelectCb;

  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final TextView renameBtn;

  /**
   * The views arrive already located, so the constructor only stores them; each field is final and
   * set once per binding.
   */
  public CollectionEditItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout collectionContentLl, TextView collectionItemNum, TextView collectionName,
      AppCompatCheckBox collectionSelectCb, LinearLayout itemRoot, TextView renameBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionContentLl = collectionContentLl;
    this.collectionItemNum = collectionItemNum;
    this.collectionName = collectionName;
    this.collectionSelectCb = collectionSelectCb;
    this.itemRoot = itemRoot;
    this.renameBtn = renameBtn;
  }

  /**
   * Uses the default component; with attachToRoot false the returned root is not added to root,
   * and the caller must attach it.
   */
  @NonNull
  public static CollectionEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the layout id together with the parent, the attach flag and the component, which
    // may be null.
    return ViewDataBinding.<CollectionEditItemBinding>inflateInternal(inflater, R.layout.collection_edit_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so layout parameters that a container would supply are not applied.
   */
  @NonNull
  public static CollectionEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CollectionEditItemBinding>inflateInternal(inflater, R.layout.collection_edit_item, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from collection_edit_item instead of inflating
   * again.
   */
  public static CollectionEditItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionEditItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the object that ViewDataBinding.bind returns for this layout id to this type.
    return (CollectionEditItemBinding)bind(component, view, R.layout.collection_edit_item);
  }
}
