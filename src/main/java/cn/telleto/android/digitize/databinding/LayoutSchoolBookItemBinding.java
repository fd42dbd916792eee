/*
 * Defines the binding for the school book item layout. It holds final references to the layout's
 * image, container, text and plain views, plus one bindable StudyBookEntity that a subclass
 * renders through setData. Every static inflate and bind helper ends in ViewDataBinding using the
 * layout id R.layout.layout_school_book_item. The overloads without a component parameter pass
 * DataBindingUtil's default component. Callers get an instance from one of these helpers and then
 * push a book into the views with setData.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.StudyBookEntity;

@SuppressWarnings("unchecked")
public abstract class LayoutSchoolBookItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addColumn;

  @NonNull
  public final ImageView ivBookSelected;

  @NonNull
  public final ImageView ivBookSelector;

  @NonNull
  public final LinearLayout llBookTitleContent;

  @NonNull
  public final View view;

  @NonNull
  public final TextView tvBookTitle;

  /**
   * Holds the last value given to setData, and getData returns it unchanged, so it is null until
   * the first call.
   */
  @Bindable
  protected StudyBookEntity mData;

  /**
   * Stores the views exactly as passed, with no lookup here. Several arguments share the ImageView
   * type, so a caller that swaps two of them still compiles but wires the wrong field.
   */
  public LayoutSchoolBookItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addColumn, ImageView ivBookSelected, ImageView ivBookSelector,
      LinearLayout llBookTitleContent, TextView tvBookTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addColumn = addColumn;
    this.ivBookSelected = ivBookSelected;
    this.ivBookSelector = ivBookSelector;
    this.llBookTitleContent = llBookTitleContent;
    this.tvBookTitle = tvBookTitle;
    this.view = view;
  }

  public abstract void setData(@Nullable StudyBookEntity data);

  @Nullable
  public StudyBookEntity getData() {
    return mData;
  }

  @NonNull
  public static LayoutSchoolBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component, so both forms
    // build the same kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSchoolBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSchoolBookItemBinding>inflateInternal(inflater, R.layout.layout_school_book_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSchoolBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSchoolBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the inflated view has no parent, and the
    // caller must add it to one.
    return ViewDataBinding.<LayoutSchoolBookItemBinding>inflateInternal(inflater, R.layout.layout_school_book_item, null, false, component);
  }

  public static LayoutSchoolBookItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSchoolBookItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view that is already inflated with this layout id, then
    // casts the result to this type.
    return (LayoutSchoolBookItemBinding)bind(component, view, R.layout.layout_school_book_item);
  }
}
