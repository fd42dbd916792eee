/*
 * Exposes the two TextViews and the TabLayout of R.layout.memorize_word_column_item_title_layout
 * as final fields, and provides static factories that either inflate that layout or attach to a
 * view already inflated from it. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one. That overload
 * calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. A concrete
 * subclass finds the views and passes them to the constructor, which only stores them.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

import com.google.android.material.tabs.TabLayout;

public abstract class MemorizeWordColumnItemTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView headSubTitle;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final TabLayout tabSchoolGrade;

  /**
   * Receives views the subclass has already located and only stores them; _localFieldCount goes to
   * ViewDataBinding as the number of observed local fields, which the subclass gives as 0.
   */
  public MemorizeWordColumnItemTitleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView headSubTitle, TextView headTitle, TabLayout tabSchoolGrade) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headSubTitle = headSubTitle;
    this.headTitle = headTitle;
    this.tabSchoolGrade = tabSchoolGrade;
  }

  @NonNull
  public static MemorizeWordColumnItemTitleLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Resolves the default component, then inflates with a null parent and attachToRoot false, so
    // the returned root belongs to no container until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemorizeWordColumnItemTitleLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MemorizeWordColumnItemTitleLayoutBinding>inflateInternal(inflater, R.layout.memorize_word_column_item_title_layout, null, false, component);
  }

  @NonNull
  public static MemorizeWordColumnItemTitleLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemorizeWordColumnItemTitleLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Standard LayoutInflater rules apply: with a non-null root and attachToRoot true the inflated
    // layout is added to root, and otherwise root only supplies layout parameters.
    return ViewDataBinding.<MemorizeWordColumnItemTitleLayoutBinding>inflateInternal(inflater, R.layout.memorize_word_column_item_title_layout, root, attachToRoot, component);
  }

  public static MemorizeWordColumnItemTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemorizeWordColumnItemTitleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout id, then casts the result
    // to this type.
    return (MemorizeWordColumnItemTitleLayoutBinding)bind(component, view, R.layout.memorize_word_column_item_title_layout);
  }
}
