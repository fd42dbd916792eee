/*
 * Exposes the font size item row's check image and size text view, and offers static ways to get
 * the binding by inflating activity_font_size_item_layout or by binding a view already inflated
 * from it. The overloads without a component pass DataBindingUtil's default component to the
 * overloads that take one, and those do the work.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class ActivityFontSizeItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFontSizeCheck;

  @NonNull
  public final TextView tvFontSize;

  /**
   * _localFieldCount is the number of observed fields the concrete binding tracks; the two views
   * are stored exactly as given.
   */
  public ActivityFontSizeItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFontSizeCheck, TextView tvFontSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFontSizeCheck = ivFontSizeCheck;
    this.tvFontSize = tvFontSize;
  }

  @NonNull
  public static ActivityFontSizeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFontSizeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's root is not attached and no parent layout params are
    // applied to it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFontSizeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFontSizeItemLayoutBinding>inflateInternal(inflater, R.layout.activity_font_size_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFontSizeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFontSizeItemLayoutBinding>inflateInternal(inflater, R.layout.activity_font_size_item_layout, null, false, component);
  }

  public static ActivityFontSizeItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFontSizeItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that was inflated from activity_font_size_item_layout; the base bind returns a
    // general binding, hence the cast to this type.
    return (ActivityFontSizeItemLayoutBinding)bind(component, view, R.layout.activity_font_size_item_layout);
  }
}
