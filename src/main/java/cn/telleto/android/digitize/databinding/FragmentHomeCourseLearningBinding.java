/*
 * Declares the binding type for fragment_home_course_learning. It exposes the root FrameLayout,
 * the binding of the included input layout and a RecyclerView, plus static inflate and bind
 * methods tied to that layout id. It has no bindable variables of its own.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

public abstract class FragmentHomeCourseLearningBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flViewgruopRoot;

  /**
   * Binding of the included course_learning_input_layout_bd layout; that layout's views are
   * reached through it, not through this class.
   */
  @NonNull
  public final CourseLearningInputLayoutBdBinding includeCourseInput;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Each field is set once here from the views the implementation mapped, and is final after that.
   */
  public FragmentHomeCourseLearningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flViewgruopRoot,
      CourseLearningInputLayoutBdBinding includeCourseInput, RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flViewgruopRoot = flViewgruopRoot;
    this.includeCourseInput = includeCourseInput;
    this.recycleView = recycleView;
  }

  @NonNull
  public static FragmentHomeCourseLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the overloads that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeCourseLearningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached and no parent's layout params are
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeCourseLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeCourseLearningBinding>inflateInternal(inflater, R.layout.fragment_home_course_learning, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeCourseLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeCourseLearningBinding>inflateInternal(inflater, R.layout.fragment_home_course_learning, root, attachToRoot, component);
  }

  public static FragmentHomeCourseLearningBinding bind(@NonNull View view) {
    // Binds an already inflated view; the cast assumes it was inflated from
    // fragment_home_course_learning.
    return (FragmentHomeCourseLearningBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home_course_learning);
  }

  @Deprecated
  public static FragmentHomeCourseLearningBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentHomeCourseLearningBinding)bind(component, view, R.layout.fragment_home_course_learning);
  }
}
