/*
 * Declares typed handles for one item row of the word book sort list, a SwitchCompat and a
 * TextView, together with the inflate and bind entry points. Rows built through these factories
 * are instances of the concrete subclass, which fills both final fields from the view tree.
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

public abstract class LayoutDialogWordBookSortItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat itemSwitch;

  @NonNull
  public final android.widget.TextView itemText;

  protected LayoutDialogWordBookSortItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.SwitchCompat itemSwitch,
      android.widget.TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSwitch = itemSwitch;
    this.itemText = itemText;
  }

  @NonNull
  public static LayoutDialogWordBookSortItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogWordBookSortItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogWordBookSortItemBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_word_book_sort_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogWordBookSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogWordBookSortItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogWordBookSortItemBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_word_book_sort_item, null, false, component);
  }

  public static LayoutDialogWordBookSortItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogWordBookSortItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from layout_dialog_word_book_sort_item.
    return (LayoutDialogWordBookSortItemBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_word_book_sort_item);
  }
}
