/*
 * Exposes the course_learning_input_layout_bd layout through two final fields, an inner
 * LinearLayout and a TextView, set once by the protected constructor. The inflate overloads create
 * a new tree from the layout resource, and the bind overloads wrap a view that was already
 * inflated from it. Each overload lacking a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that passes the layout id to
 * ViewDataBinding.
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

public abstract class CourseLearningInputLayoutBdBinding extends ViewDataBinding {
  /**
   * This is a child container found by id, separate from the binding's root view.
   */
  @NonNull
  public final android.widget.LinearLayout llCourseLearningInput;

  @NonNull
  public final android.widget.TextView searchBtn;

  protected CourseLearningInputLayoutBdBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llCourseLearningInput, android.widget.TextView searchBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCourseLearningInput = llCourseLearningInput;
    this.searchBtn = searchBtn;
  }

  @NonNull
  public static CourseLearningInputLayoutBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseLearningInputLayoutBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree becomes a child of root or only takes layout
    // parameters from it.
    return ViewDataBinding.<CourseLearningInputLayoutBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.course_learning_input_layout_bd, root, attachToRoot, component);
  }

  @NonNull
  public static CourseLearningInputLayoutBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseLearningInputLayoutBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the caller receives a detached tree to place
    // itself.
    return ViewDataBinding.<CourseLearningInputLayoutBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.course_learning_input_layout_bd, null, false, component);
  }

  public static CourseLearningInputLayoutBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseLearningInputLayoutBdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from course_learning_input_layout_bd.
    return (CourseLearningInputLayoutBdBinding)bind(component, view, cn.telleto.android.digitize.R.layout.course_learning_input_layout_bd);
  }
}
