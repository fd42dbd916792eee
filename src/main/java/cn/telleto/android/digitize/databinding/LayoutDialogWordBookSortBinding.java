/*
 * Declares the typed handles for the word book sort dialog layout, along with its static inflate
 * and bind entry points. Besides plain views, it exposes two nested bindings, includeBack and
 * includeLayoutLoading, for layouts included inside this one. The subclass passes these in already
 * built, so callers reach the included views through them. No bindable variables are declared.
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

public abstract class LayoutDialogWordBookSortBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabClose;

  /**
   * Binding of the included layout_common_back_bd; its own fields give access to the views inside
   * that include.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutCommonBackBdBinding includeBack;

  /**
   * Binding of the included layout_loading_bd, which is likewise built together with the outer
   * binding.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding includeLayoutLoading;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleViewEdit;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * Arguments arrive in the order the subclass casts them from the mapped array. The assignment
   * order below does not matter, since each field is set once.
   */
  protected LayoutDialogWordBookSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.floatingactionbutton.FloatingActionButton fabClose,
      cn.telleto.android.digitize.databinding.LayoutCommonBackBdBinding includeBack,
      cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding includeLayoutLoading,
      androidx.recyclerview.widget.RecyclerView recycleViewEdit,
      android.widget.TextView tvTitle,
      android.widget.ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.fabClose = fabClose;
    this.includeBack = includeBack;
    this.includeLayoutLoading = includeLayoutLoading;
    this.recycleViewEdit = recycleViewEdit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutDialogWordBookSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogWordBookSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_dialog_word_book_sort. With attachToRoot false, root only lends its layout
    // parameters.
    return ViewDataBinding.<LayoutDialogWordBookSortBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_word_book_sort, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogWordBookSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogWordBookSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the top view gets no parent layout parameters and is left unattached.
    return ViewDataBinding.<LayoutDialogWordBookSortBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_word_book_sort, null, false, component);
  }

  public static LayoutDialogWordBookSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogWordBookSortBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_dialog_word_book_sort.
    return (LayoutDialogWordBookSortBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_word_book_sort);
  }
}
