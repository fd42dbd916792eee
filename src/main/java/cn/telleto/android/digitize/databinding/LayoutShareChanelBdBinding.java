/*
 * Holds six LinearLayout references from layout_share_chanel_bd and builds bindings for that
 * layout. inflate turns the resource into new views through ViewDataBinding.inflateInternal, and
 * bind wraps an existing view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to those that take one. The views reach the final
 * fields only through the protected constructor, so a subclass must supply all six at once.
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

public abstract class LayoutShareChanelBdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout shareByFriends;

  @NonNull
  public final android.widget.LinearLayout shareByWeixin;

  @NonNull
  public final android.widget.LinearLayout shareByQq;

  @NonNull
  public final android.widget.LinearLayout shareByQzone;

  @NonNull
  public final android.widget.LinearLayout shareBySina;

  @NonNull
  public final android.widget.LinearLayout shareBySystem;

  /**
   * All six parameters have the same type, so the compiler cannot catch a wrong order. The
   * position of each argument alone decides which field it lands in; for example, the fifth
   * becomes shareBySina.
   */
  protected LayoutShareChanelBdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout shareByFriends,
      android.widget.LinearLayout shareByWeixin,
      android.widget.LinearLayout shareByQq,
      android.widget.LinearLayout shareByQzone,
      android.widget.LinearLayout shareBySina,
      android.widget.LinearLayout shareBySystem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareByFriends = shareByFriends;
    this.shareByWeixin = shareByWeixin;
    this.shareByQq = shareByQq;
    this.shareByQzone = shareByQzone;
    this.shareBySina = shareBySina;
    this.shareBySystem = shareBySystem;
  }

  @NonNull
  public static LayoutShareChanelBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutShareChanelBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight to the inflater. With attachToRoot false, the returned
    // root is detached.
    return ViewDataBinding.<LayoutShareChanelBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_share_chanel_bd, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutShareChanelBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutShareChanelBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutShareChanelBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_share_chanel_bd, null, false, component);
  }

  public static LayoutShareChanelBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShareChanelBdBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects this layout for the base helper, and the helper's result
    // is then cast.
    return (LayoutShareChanelBdBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_share_chanel_bd);
  }
}
