/*
 * Binds the single-example layout: one TextView field and one bindable ExamExampleEntity held in
 * mData. Callers inflate or bind through the static methods, then pass the entity to setData,
 * which the concrete subclass implements. getData returns the last value set, or null before the
 * first call. Overloads without a component use DataBindingUtil's default component and forward to
 * the deprecated variants that call ViewDataBinding.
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

public abstract class LayoutExamExampleSingleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvExampleSetence;

  @Bindable
  protected cn.telleto.android.digitize.pojo.ExamExampleEntity mData;

  protected LayoutExamExampleSingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvExampleSetence) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvExampleSetence = tvExampleSetence;
  }

  /**
   * Abstract, so the subclass can store the value and also request a rebind.
   */
  public abstract void setData(@Nullable cn.telleto.android.digitize.pojo.ExamExampleEntity data);

  @Nullable
  public cn.telleto.android.digitize.pojo.ExamExampleEntity getData() {
    return mData;
  }

  @NonNull
  public static LayoutExamExampleSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutExamExampleSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the layout is added to root. When it is false, root supplies only
    // layout parameters.
    return ViewDataBinding.<LayoutExamExampleSingleBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_exam_example_single, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutExamExampleSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutExamExampleSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns a detached root that has no parent layout parameters.
    return ViewDataBinding.<LayoutExamExampleSingleBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_exam_example_single, null, false, component);
  }

  public static LayoutExamExampleSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutExamExampleSingleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on ViewDataBinding.bind choosing the binding class for this layout id.
    return (LayoutExamExampleSingleBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_exam_example_single);
  }
}
