/*
 * Declares the binding for the index header layout. A concrete subclass supplies the VIP icon and
 * two text views, and it owns how the info value is applied to them. Instances come from the
 * static inflate overloads, which create the layout, or from bind, which wraps a root view that is
 * already inflated. All of these use R.layout.layout_index_v5_header. setInfo is abstract so that
 * the subclass can record the change and schedule a rebind, while getInfo simply returns the
 * stored field.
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
import cn.telleto.android.digitize.pojo.WordIndexV5Info;

public abstract class LayoutIndexV5HeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeaderVip;

  @NonNull
  public final TextView tvHotWordHeader;

  @NonNull
  public final TextView tvHotWordNumber;

  /**
   * Holds the value last passed to setInfo. It may be null, and it is read by getInfo and by the
   * subclass during a rebind.
   */
  @Bindable
  protected WordIndexV5Info mInfo;

  public LayoutIndexV5HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHeaderVip, TextView tvHotWordHeader, TextView tvHotWordNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeaderVip = ivHeaderVip;
    this.tvHotWordHeader = tvHotWordHeader;
    this.tvHotWordNumber = tvHotWordNumber;
  }

  public abstract void setInfo(@Nullable WordIndexV5Info info);

  @Nullable
  public WordIndexV5Info getInfo() {
    return mInfo;
  }

  /**
   * Uses the default binding component. The deprecated overloads below let the caller pass a
   * component explicitly.
   */
  @NonNull
  public static LayoutIndexV5HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attach, so the caller adds the returned root to a container.
   */
  @NonNull
  public static LayoutIndexV5HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIndexV5HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutIndexV5HeaderBinding>inflateInternal(inflater, R.layout.layout_index_v5_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutIndexV5HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutIndexV5HeaderBinding>inflateInternal(inflater, R.layout.layout_index_v5_header, null, false, component);
  }

  /**
   * Wraps an existing view, which must be the root of this layout, instead of inflating a new one.
   */
  public static LayoutIndexV5HeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIndexV5HeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutIndexV5HeaderBinding)bind(component, view, R.layout.layout_index_v5_header);
  }
}
