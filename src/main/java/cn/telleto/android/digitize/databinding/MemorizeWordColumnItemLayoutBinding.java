/*
 * Holds the two ImageViews of memorize_word_column_item_layout, addColumn and ivBookSelector, as
 * non-null public fields set once by the protected constructor. Instances come from the static
 * inflate methods, which create the layout, or from bind, which attaches to a view already made
 * from it. The overloads that take no component forward DataBindingUtil.getDefaultComponent() to
 * the deprecated ones.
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

public abstract class MemorizeWordColumnItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView addColumn;

  @NonNull
  public final android.widget.ImageView ivBookSelector;

  protected MemorizeWordColumnItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView addColumn,
      android.widget.ImageView ivBookSelector) {
    // The field count sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.addColumn = addColumn;
    this.ivBookSelector = ivBookSelector;
  }

  @NonNull
  public static MemorizeWordColumnItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends its layout params and the caller adds the view
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemorizeWordColumnItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument types the returned binding as this class.
    return ViewDataBinding.<MemorizeWordColumnItemLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.memorize_word_column_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MemorizeWordColumnItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemorizeWordColumnItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the view detached, with no parent layout params.
    return ViewDataBinding.<MemorizeWordColumnItemLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.memorize_word_column_item_layout, null, false, component);
  }

  public static MemorizeWordColumnItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemorizeWordColumnItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches the binding for an existing view from this layout instead of inflating a new one.
    return (MemorizeWordColumnItemLayoutBinding)bind(component, view, cn.telleto.android.digitize.R.layout.memorize_word_column_item_layout);
  }
}
