/*
 * Declares the binding for the sidebar header of the index. It exposes the clickable text layout,
 * the arrow icon and the text view, and holds two bindable values: an info item and a click
 * listener. Callers get it through the static inflate overloads or by binding an existing root
 * with the R.layout.layout_index_v5_sidebar_header id. The subclass implements both setters, and
 * the getters simply return the stored fields. In this layout the text layout is also the root
 * view.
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

public abstract class LayoutIndexV5SidebarHeaderBinding extends ViewDataBinding {
  /**
   * Root of the layout as well as a container for the text. The subclass takes it from slot 0 of
   * its bindings.
   */
  @NonNull
  public final RelativeLayout indexTextLayout;

  @NonNull
  public final ImageView indexVerticalArrow;

  @NonNull
  public final TextView tvIndexText;

  /**
   * Written only through setItemClick and read back by getItemClick. It may be null.
   */
  @Bindable
  protected View.OnClickListener mItemClick;

  /**
   * Holds the info last passed to setInfo; its name feeds the text view during a rebind.
   */
  @Bindable
  protected WordIndexV5Info mInfo;

  public LayoutIndexV5SidebarHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout indexTextLayout, ImageView indexVerticalArrow,
      TextView tvIndexText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexTextLayout = indexTextLayout;
    this.indexVerticalArrow = indexVerticalArrow;
    this.tvIndexText = tvIndexText;
  }

  public abstract void setItemClick(@Nullable View.OnClickListener itemClick);

  @Nullable
  public View.OnClickListener getItemClick() {
    return mItemClick;
  }

  public abstract void setInfo(@Nullable WordIndexV5Info info);

  @Nullable
  public WordIndexV5Info getInfo() {
    return mInfo;
  }

  /**
   * Uses DataBindingUtil's default component, and otherwise behaves like the deprecated
   * four-argument form.
   */
  @NonNull
  public static LayoutIndexV5SidebarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root.
   */
  @NonNull
  public static LayoutIndexV5SidebarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIndexV5SidebarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutIndexV5SidebarHeaderBinding>inflateInternal(inflater, R.layout.layout_index_v5_sidebar_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutIndexV5SidebarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutIndexV5SidebarHeaderBinding>inflateInternal(inflater, R.layout.layout_index_v5_sidebar_header, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static LayoutIndexV5SidebarHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIndexV5SidebarHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutIndexV5SidebarHeaderBinding)bind(component, view, R.layout.layout_index_v5_sidebar_header);
  }
}
