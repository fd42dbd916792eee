/*
 * Factory entry points for the item_category_word_body layout. inflate builds the view tree from a
 * LayoutInflater, and bind wraps a view that was inflated earlier. The forms without a component
 * add DataBindingUtil.getDefaultComponent(). Every form reaches ViewDataBinding with
 * R.layout.item_category_word_body, which creates the concrete subclass. Neither views nor
 * variables are declared, so callers get only the root from getRoot().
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

public abstract class ItemCategoryWordBodyBinding extends ViewDataBinding {
  /**
   * Called only by the concrete subclass, which observes no fields and passes 0.
   */
  protected ItemCategoryWordBodyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCategoryWordBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // LayoutInflater attaches the result to root only when attachToRoot is true, and that needs a
    // non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryWordBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryWordBodyBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_category_word_body, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryWordBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryWordBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryWordBodyBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_category_word_body, null, false, component);
  }

  public static ItemCategoryWordBodyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryWordBodyBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already tagged as this layout's root.
    return (ItemCategoryWordBodyBinding)bind(component, view, cn.telleto.android.digitize.R.layout.item_category_word_body);
  }
}
