/*
 * Declares the binding for the index fulu header layout, exposing ivHeaderVip and two text views
 * and holding one bindable FuluIndexInfo. setInfo is left to the subclass, which stores the object
 * and schedules a rebind. getInfo returns whatever was last set, possibly null. The inflate and
 * bind overloads resolve R.layout.layout_index_fulu_header, and those without a component argument
 * pass DataBindingUtil's default component on.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.FuluIndexInfo;

public abstract class LayoutIndexFuluHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeaderVip;

  @NonNull
  public final TextView tvHotWordHeader;

  @NonNull
  public final TextView tvHotWordNumber;

  /**
   * Source of the header name and child count. Null is allowed, and the subclass then binds a null
   * name and a count of 0.
   */
  @Bindable
  protected FuluIndexInfo mInfo;

  /**
   * The views arrive already cast by the subclass from the array mapBindings fills.
   */
  public LayoutIndexFuluHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHeaderVip, TextView tvHotWordHeader,
      TextView tvHotWordNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeaderVip = ivHeaderVip;
    this.tvHotWordHeader = tvHotWordHeader;
    this.tvHotWordNumber = tvHotWordNumber;
  }

  public abstract void setInfo(@Nullable FuluIndexInfo info);

  @Nullable
  public FuluIndexInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static LayoutIndexFuluHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutIndexFuluHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutIndexFuluHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the header layout. When attachToRoot is false, the parent is used only for layout
    // parameters.
    return ViewDataBinding.<LayoutIndexFuluHeaderBinding>inflateInternal(inflater, R.layout.layout_index_fulu_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutIndexFuluHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new header view stays detached until the caller adds it.
    return ViewDataBinding.<LayoutIndexFuluHeaderBinding>inflateInternal(inflater, R.layout.layout_index_fulu_header, null, false, component);
  }

  public static LayoutIndexFuluHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIndexFuluHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view from this layout, and the cast relies on the layout id matching.
    return (LayoutIndexFuluHeaderBinding)bind(component, view, R.layout.layout_index_fulu_header);
  }
}
