/*
 * Typed holder for a selection-list dialog layout with a close ImageView, a RecyclerView and a
 * title TextView, plus static factories that inflate the layout or bind to a view already inflated
 * from it. Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * layout_dialog_common_select_list resource id. The three-argument, one-argument and single-view
 * overloads only add DataBindingUtil.getDefaultComponent() and forward to their deprecated
 * counterparts.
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

public abstract class LayoutDialogCommonSelectListBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it always refers to the view captured at
   * binding time.
   */
  @NonNull
  public final android.widget.ImageView ivCommonSelectClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCommonSelectList;

  @NonNull
  public final android.widget.TextView tvCommonSelectTitle;

  /**
   * Parameters arrive as ivCommonSelectClose, rvCommonSelectList, tvCommonSelectTitle; each has a
   * distinct type, so a reordering would fail to compile.
   */
  protected LayoutDialogCommonSelectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCommonSelectClose,
      androidx.recyclerview.widget.RecyclerView rvCommonSelectList,
      android.widget.TextView tvCommonSelectTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCommonSelectClose = ivCommonSelectClose;
    this.rvCommonSelectList = rvCommonSelectList;
    this.tvCommonSelectTitle = tvCommonSelectTitle;
  }

  @NonNull
  public static LayoutDialogCommonSelectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether the inflated view is added
    // to root or only given layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogCommonSelectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogCommonSelectListBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_common_select_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogCommonSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogCommonSelectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false yield a detached root view without parent layout params.
    return ViewDataBinding.<LayoutDialogCommonSelectListBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_common_select_list, null, false, component);
  }

  public static LayoutDialogCommonSelectListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogCommonSelectListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library resolving this layout id to a
    // LayoutDialogCommonSelectListBinding subtype.
    return (LayoutDialogCommonSelectListBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_common_select_list);
  }
}
