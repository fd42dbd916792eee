/*
 * Abstract binding for the layout_chengyu_category_item layout, holding its one TextView and a
 * bindable String item. Callers write the item through the abstract setItem, which the concrete
 * subclass implements, and read it back with getItem. Static factories inflate the layout or
 * attach the binding to an existing view of it.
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

public abstract class LayoutChengyuCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCategoryName;

  /**
   * Holds the last value passed to setItem. It is null until the first call, and getItem returns
   * it unchanged.
   */
  @Bindable
  protected String mItem;

  /**
   * Takes the TextView as its only view; the concrete subclass passes it from slot 1 of its mapped
   * array.
   */
  protected LayoutChengyuCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCategoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCategoryName = tvCategoryName;
  }

  /**
   * The category name shown in tvCategoryName.
   */
  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    return mItem;
  }

  /**
   * Passes DataBindingUtil's default component. The parent supplies layout params, and
   * attachToRoot controls whether the new root is added to it.
   */
  @NonNull
  public static LayoutChengyuCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutChengyuCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutChengyuCategoryItemBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_chengyu_category_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutChengyuCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutChengyuCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutChengyuCategoryItemBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_chengyu_category_item, null, false, component);
  }

  /**
   * Attaches to an already inflated view of this layout, using the default component.
   */
  public static LayoutChengyuCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChengyuCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutChengyuCategoryItemBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_chengyu_category_item);
  }
}
