/*
 * Declares the binding for an index mark item whose root is a SwipeMenuLayout holding class, key
 * and time labels. Three bindable values feed it: an IndexTagInfo for the label texts, and two
 * click listeners, itemClick and markClick, each attached to its own container view by the
 * subclass. The abstract setters are implemented so that each assignment also flags a rebind, and
 * the getters return the last value set, which may be null. The static inflate and bind overloads
 * target R.layout.layout_index_mark_item, and the ones without a component use DataBindingUtil's
 * default component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.IndexTagInfo;
import cn.telleto.android.digitize.widgets.SwipeMenuLayout;

public abstract class LayoutIndexMarkItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView labClass;

  @NonNull
  public final TextView labKey;

  @NonNull
  public final TextView labTime;

  /**
   * The item's root view, bound from slot 0.
   */
  @NonNull
  public final SwipeMenuLayout swipeIndexItem;

  @Bindable
  protected IndexTagInfo mInfo;

  /**
   * The subclass attaches this to the container in slot 1, and a null value clears that view's
   * listener.
   */
  @Bindable
  protected View.OnClickListener mItemClick;

  /**
   * Attached to the container in slot 5, independently of itemClick.
   */
  @Bindable
  protected View.OnClickListener mMarkClick;

  /**
   * The subclass supplies these views in the order class, key, time, root, taken from mapBindings
   * slots 3, 2, 4 and 0.
   */
  public LayoutIndexMarkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labClass, TextView labKey, TextView labTime, SwipeMenuLayout swipeIndexItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labClass = labClass;
    this.labKey = labKey;
    this.labTime = labTime;
    this.swipeIndexItem = swipeIndexItem;
  }

  public abstract void setInfo(@Nullable IndexTagInfo info);

  @Nullable
  public IndexTagInfo getInfo() {
    return mInfo;
  }

  public abstract void setItemClick(@Nullable View.OnClickListener ItemClick);

  @Nullable
  public View.OnClickListener getItemClick() {
    return mItemClick;
  }

  public abstract void setMarkClick(@Nullable View.OnClickListener MarkClick);

  @Nullable
  public View.OnClickListener getMarkClick() {
    return mMarkClick;
  }

  @NonNull
  public static LayoutIndexMarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutIndexMarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutIndexMarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the mark item. The parent supplies layout parameters, and the view joins it only
    // when attachToRoot is true.
    return ViewDataBinding.<LayoutIndexMarkItemBinding>inflateInternal(inflater, R.layout.layout_index_mark_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutIndexMarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is returned detached.
    return ViewDataBinding.<LayoutIndexMarkItemBinding>inflateInternal(inflater, R.layout.layout_index_mark_item, null, false, component);
  }

  public static LayoutIndexMarkItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIndexMarkItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view, and the cast assumes the view was inflated from this layout.
    return (LayoutIndexMarkItemBinding)bind(component, view, R.layout.layout_index_mark_item);
  }
}
