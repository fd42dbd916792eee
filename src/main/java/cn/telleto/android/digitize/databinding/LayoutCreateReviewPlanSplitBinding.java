/*
 * Abstract binding for layout_create_review_plan_split, a layout with no views bound by id and no
 * variables, so it holds no fields. It offers only static inflate and bind factories, which
 * resolve to the concrete subclass for that layout id.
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

public abstract class LayoutCreateReviewPlanSplitBinding extends ViewDataBinding {
  /**
   * Passes only the component, root and local field count, because there are no views to store.
   */
  protected LayoutCreateReviewPlanSplitBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses DataBindingUtil's default component. root supplies layout params, and attachToRoot
   * decides whether the view is added to it.
   */
  @NonNull
  public static LayoutCreateReviewPlanSplitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCreateReviewPlanSplitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCreateReviewPlanSplitBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_create_review_plan_split, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params apply.
   */
  @NonNull
  public static LayoutCreateReviewPlanSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCreateReviewPlanSplitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCreateReviewPlanSplitBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_create_review_plan_split, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout, using the default component.
   */
  public static LayoutCreateReviewPlanSplitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCreateReviewPlanSplitBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCreateReviewPlanSplitBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_create_review_plan_split);
  }
}
