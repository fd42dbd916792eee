/*
 * Gives callers the close button, a nested back-bar binding, a hint TextView and a RecyclerView
 * from the English word-book sort dialog. Static factories either inflate
 * layout_dialog_english_word_book_sort through inflateInternal or wrap an existing tree via bind.
 * The forms without a component argument pass DataBindingUtil.getDefaultComponent() to their
 * deprecated counterparts.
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

public abstract class LayoutDialogEnglishWordBookSortBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabClose;

  /**
   * This field is a binding for the included layout_common_back_bd, not a View. Its views are
   * reached through this object, and its root view through getRoot().
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutCommonBackBdBinding includeBack;

  @NonNull
  public final android.widget.TextView llDetailSettingTitleHint;

  /**
   * This binding sets no adapter and no layout manager on the list; the holder of the binding must
   * set them before items can appear.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleViewZi;

  /**
   * includeBack arrives as an already built binding and is stored as is. The views are assigned by
   * parameter position, so the argument order must follow the field order.
   */
  protected LayoutDialogEnglishWordBookSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.floatingactionbutton.FloatingActionButton fabClose,
      cn.telleto.android.digitize.databinding.LayoutCommonBackBdBinding includeBack,
      android.widget.TextView llDetailSettingTitleHint,
      androidx.recyclerview.widget.RecyclerView recycleViewZi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabClose = fabClose;
    this.includeBack = includeBack;
    this.llDetailSettingTitleHint = llDetailSettingTitleHint;
    this.recycleViewZi = recycleViewZi;
  }

  @NonNull
  public static LayoutDialogEnglishWordBookSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogEnglishWordBookSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogEnglishWordBookSortBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_english_word_book_sort, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogEnglishWordBookSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogEnglishWordBookSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogEnglishWordBookSortBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_english_word_book_sort, null, false, component);
  }

  public static LayoutDialogEnglishWordBookSortBinding bind(@NonNull View view) {
    // The cast assumes view was inflated from layout_dialog_english_word_book_sort.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogEnglishWordBookSortBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDialogEnglishWordBookSortBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_english_word_book_sort);
  }
}
