/*
 * Declares the binding contract for the item_word_index_v5_sidebar layout. It exposes public
 * fields for the container, the VIP header image and the index text, a bindable info holder, and
 * static factories that inflate or bind that layout. The overloads without a component forward to
 * the ones that take DataBindingUtil's default component, and those hand the layout id to
 * ViewDataBinding to build the concrete binding.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.WordIndexV5Info;

public abstract class ItemWordIndexV5SidebarBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout indexTextLayout;

  @NonNull
  public final ImageView ivHeaderVip;

  @NonNull
  public final TextView tvIndexText;

  /**
   * Written only by the subclass's setInfo, and null until the first call.
   */
  @Bindable
  protected WordIndexV5Info mInfo;

  public ItemWordIndexV5SidebarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout indexTextLayout, ImageView ivHeaderVip, TextView tvIndexText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexTextLayout = indexTextLayout;
    this.ivHeaderVip = ivHeaderVip;
    this.tvIndexText = tvIndexText;
  }

  /**
   * Implementations store the value and schedule a rebind, so the view updates on the next binding
   * pass rather than immediately.
   */
  public abstract void setInfo(@Nullable WordIndexV5Info info);

  @Nullable
  public WordIndexV5Info getInfo() {
    return mInfo;
  }

  @NonNull
  public static ItemWordIndexV5SidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWordIndexV5SidebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWordIndexV5SidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated row is not
    // added to it.
    return ViewDataBinding.<ItemWordIndexV5SidebarBinding>inflateInternal(inflater, R.layout.item_word_index_v5_sidebar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemWordIndexV5SidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWordIndexV5SidebarBinding>inflateInternal(inflater, R.layout.item_word_index_v5_sidebar, null, false, component);
  }

  public static ItemWordIndexV5SidebarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWordIndexV5SidebarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_word_index_v5_sidebar layout for the cast to
    // succeed.
    return (ItemWordIndexV5SidebarBinding)bind(component, view, R.layout.item_word_index_v5_sidebar);
  }
}
