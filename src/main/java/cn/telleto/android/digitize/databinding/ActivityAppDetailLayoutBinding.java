/*
 * Gives typed access to the app detail layout: a fragment container frame, a close icon, a switch
 * row and three text views for a hint, a price and a switch label. There are no bindable variables
 * and no included layouts, so the class only keeps these six references together. Instances come
 * from the static inflate overloads, which build the view tree, or from bind on an existing view.
 * Component-less overloads use DataBindingUtil's default component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class ActivityAppDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSwitchIntoV6;

  /**
   * Callers must supply the six views in this parameter order, because each one is stored in the
   * field of the same name. The first three arguments go to ViewDataBinding.
   */
  public ActivityAppDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flFragmentContainer, ImageView ivClose,
      LinearLayout llSwitch, TextView tvHint, TextView tvPrice, TextView tvSwitchIntoV6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFragmentContainer = flFragmentContainer;
    this.ivClose = ivClose;
    this.llSwitch = llSwitch;
    this.tvHint = tvHint;
    this.tvPrice = tvPrice;
    this.tvSwitchIntoV6 = tvSwitchIntoV6;
  }

  @NonNull
  public static ActivityAppDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component, which the deprecated overload below hands to
    // inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root has no parent yet.
    return ViewDataBinding.<ActivityAppDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_app_detail_layout, null, false, component);
  }

  @NonNull
  public static ActivityAppDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_app_detail_layout, root, attachToRoot, component);
  }

  public static ActivityAppDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of activity_app_detail_layout rather than inflating a new
    // tree.
    return (ActivityAppDetailLayoutBinding)bind(component, view, R.layout.activity_app_detail_layout);
  }
}
