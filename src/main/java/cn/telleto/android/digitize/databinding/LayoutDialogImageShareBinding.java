/*
 * Exposes the two nested bindings of the included share layouts, plus a close ImageView and a
 * content FrameLayout, for the layout_dialog_image_share layout. Static inflate and bind overloads
 * without a component fall back to DataBindingUtil.getDefaultComponent() and delegate to the
 * component-taking versions. The nested bindings are binding objects rather than views, so their
 * views are reached through their own fields.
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

public abstract class LayoutDialogImageShareBinding extends ViewDataBinding {
  /**
   * Binding of the included layout_share_bottom_bd layout, not a View; its lifecycle and rebinding
   * are driven by the subclass.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutShareBottomBdBinding includeShareBottoms;

  /**
   * Binding of the included layout_share_chanel_bd layout, handled in the same way as
   * includeShareBottoms.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutShareChanelBdBinding includeShareChanels;

  @NonNull
  public final android.widget.ImageView ivClose;

  /**
   * Typed as FrameLayout, so callers can add content views to it directly.
   */
  @NonNull
  public final android.widget.FrameLayout llContent;

  /**
   * The subclass passes both nested bindings already built from the bindings array, followed by
   * the two views.
   */
  protected LayoutDialogImageShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.telleto.android.digitize.databinding.LayoutShareBottomBdBinding includeShareBottoms,
      cn.telleto.android.digitize.databinding.LayoutShareChanelBdBinding includeShareChanels,
      android.widget.ImageView ivClose,
      android.widget.FrameLayout llContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeShareBottoms = includeShareBottoms;
    this.includeShareChanels = includeShareChanels;
    this.ivClose = ivClose;
    this.llContent = llContent;
  }

  @NonNull
  public static LayoutDialogImageShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogImageShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_dialog_image_share through DataBindingUtil; root and attachToRoot follow
    // LayoutInflater rules.
    return ViewDataBinding.<LayoutDialogImageShareBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_image_share, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogImageShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogImageShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached tree without parent layout params.
    return ViewDataBinding.<LayoutDialogImageShareBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_image_share, null, false, component);
  }

  public static LayoutDialogImageShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogImageShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from layout_dialog_image_share; the result is cast to
    // this type.
    return (LayoutDialogImageShareBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_image_share);
  }
}
