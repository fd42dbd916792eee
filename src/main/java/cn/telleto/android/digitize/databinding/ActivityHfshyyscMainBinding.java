/*
 * Abstract binding for activity_hfshyysc_main that exposes its FrameLayout fragment container and
 * provides static ways to inflate the layout or bind an existing view. Each overload without a
 * component argument supplies DataBindingUtil's default component and forwards to its deprecated
 * counterpart, which works on the fixed layout id.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class ActivityHfshyyscMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFragmentContainer;

  /**
   * Subclasses hand over the container view they located, together with their local field count.
   */
  public ActivityHfshyyscMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFragmentContainer = flFragmentContainer;
  }

  @NonNull
  public static ActivityHfshyyscMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHfshyyscMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so adding the returned root to a view tree is
    // left to the caller.
    return ViewDataBinding.<ActivityHfshyyscMainBinding>inflateInternal(inflater, R.layout.activity_hfshyysc_main, null, false, component);
  }

  @NonNull
  public static ActivityHfshyyscMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHfshyyscMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is only used as a parent when attachToRoot is true, and must then be non-null.
    return ViewDataBinding.<ActivityHfshyyscMainBinding>inflateInternal(inflater, R.layout.activity_hfshyysc_main, root, attachToRoot, component);
  }

  public static ActivityHfshyyscMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHfshyyscMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type requires that the view was inflated from activity_hfshyysc_main.
    return (ActivityHfshyyscMainBinding)bind(component, view, R.layout.activity_hfshyysc_main);
  }
}
