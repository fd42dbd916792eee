/*
 * Typed base for home_characteristic_columns_item_layout, exposing two ImageViews and three
 * TextViews as public final fields. Callers obtain it either by inflating the layout or by binding
 * an already inflated view. Every path reaches ViewDataBinding with this layout id, and the
 * concrete subclass found for that id supplies the views to the protected constructor.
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

public abstract class HomeCharacteristicColumnsItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivDailyStudy;

  @NonNull
  public final android.widget.ImageView ivVideoCover;

  @NonNull
  public final android.widget.TextView tvPeriod;

  @NonNull
  public final android.widget.TextView tvPublishDate;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The parameters are positional and repeat types: two ImageViews followed by three TextViews.
   * The subclass's cast order must keep this sequence, or fields such as tvPeriod and tvTitle
   * would hold each other's views.
   */
  protected HomeCharacteristicColumnsItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivDailyStudy,
      android.widget.ImageView ivVideoCover,
      android.widget.TextView tvPeriod,
      android.widget.TextView tvPublishDate,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDailyStudy = ivDailyStudy;
    this.ivVideoCover = ivVideoCover;
    this.tvPeriod = tvPeriod;
    this.tvPublishDate = tvPublishDate;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static HomeCharacteristicColumnsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component argument so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeCharacteristicColumnsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root parent, when given, supplies layout params to the inflated tree; attachToRoot
    // decides whether the tree is also added to it.
    return ViewDataBinding.<HomeCharacteristicColumnsItemLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.home_characteristic_columns_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeCharacteristicColumnsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeCharacteristicColumnsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is unattached and has no parent layout params.
    return ViewDataBinding.<HomeCharacteristicColumnsItemLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.home_characteristic_columns_item_layout, null, false, component);
  }

  public static HomeCharacteristicColumnsItemLayoutBinding bind(@NonNull View view) {
    // Wraps a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeCharacteristicColumnsItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class is built, so view must come from this layout for the
    // cast to succeed.
    return (HomeCharacteristicColumnsItemLayoutBinding)bind(component, view, cn.telleto.android.digitize.R.layout.home_characteristic_columns_item_layout);
  }
}
