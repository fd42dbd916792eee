/*
 * Declares the binding for the index category item layout: a public image view reference plus two
 * bindable values, a name string and a check flag. Subclasses implement the setters so that
 * storing a value also schedules a rebind, while the getters here just return the stored field.
 * The static inflate and bind overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads. Those create or attach the binding for
 * R.layout.layout_index_category_item.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class LayoutIndexCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView indexCategoryImageView;

  @Bindable
  protected String mName;

  /**
   * Boxed so it can be null, and the implementation unboxes null as false.
   */
  @Bindable
  protected Boolean mCheck;

  /**
   * The view reference comes from the subclass, which takes it from the array mapBindings fills.
   */
  public LayoutIndexCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView indexCategoryImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexCategoryImageView = indexCategoryImageView;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setCheck(@Nullable Boolean check);

  @Nullable
  public Boolean getCheck() {
    return mCheck;
  }

  @NonNull
  public static LayoutIndexCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutIndexCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutIndexCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. With attachToRoot false, the parent only
    // supplies layout parameters.
    return ViewDataBinding.<LayoutIndexCategoryItemBinding>inflateInternal(inflater, R.layout.layout_index_category_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutIndexCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached anywhere.
    return ViewDataBinding.<LayoutIndexCategoryItemBinding>inflateInternal(inflater, R.layout.layout_index_category_item, null, false, component);
  }

  public static LayoutIndexCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIndexCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, and the cast assumes the view came from this layout.
    return (LayoutIndexCategoryItemBinding)bind(component, view, R.layout.layout_index_category_item);
  }
}
