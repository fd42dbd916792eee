/*
 * Declares the binding for the layout_multi_image_item layout, which shows a single image view and
 * holds one bindable String named head. setHead is abstract, so a subclass decides how storing
 * head updates the view. The static inflate and bind factories pass this layout's resource id to
 * ViewDataBinding, using DataBindingUtil's default component when none is given.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class LayoutMultiImageItemBinding extends ViewDataBinding {
  /**
   * The only view this binding exposes.
   */
  @NonNull
  public final ImageView ivQuestionImg;

  /**
   * Last value passed to setHead; null until it is set, and returned unchanged by getHead.
   */
  @Bindable
  protected String mHead;

  /**
   * Stores the image view that the subclass has already resolved.
   */
  public LayoutMultiImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQuestionImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQuestionImg = ivQuestionImg;
  }

  /**
   * Implementations must store the value in mHead and schedule a rebind so the image view reflects
   * it.
   */
  public abstract void setHead(@Nullable String head);

  @Nullable
  public String getHead() {
    return mHead;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static LayoutMultiImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMultiImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMultiImageItemBinding>inflateInternal(inflater, R.layout.layout_multi_image_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller adds the root view to a hierarchy.
   */
  @NonNull
  public static LayoutMultiImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMultiImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMultiImageItemBinding>inflateInternal(inflater, R.layout.layout_multi_image_item, null, false, component);
  }

  /**
   * Binds to a view tree that was already inflated from layout_multi_image_item.
   */
  public static LayoutMultiImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMultiImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMultiImageItemBinding)bind(component, view, R.layout.layout_multi_image_item);
  }
}
