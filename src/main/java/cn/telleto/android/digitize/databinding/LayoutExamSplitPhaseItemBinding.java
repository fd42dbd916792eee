/*
 * Binds the split phase item layout. It exposes no child views, only two bindable properties: an
 * ExamPhaseInfo and a nullable all-done flag. Callers create the binding through the static
 * inflate or bind methods, then supply values through setData and setAlldone, which a concrete
 * subclass implements. The getters return the last stored values, or null before those are set.
 * No-component overloads pass DataBindingUtil's default component to the deprecated ones.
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

public abstract class LayoutExamSplitPhaseItemBinding extends ViewDataBinding {
  @Bindable
  protected cn.telleto.android.digitize.pojo.ExamPhaseInfo mData;

  /**
   * A boxed Boolean with three states. Null means it was never set or was set to null.
   */
  @Bindable
  protected Boolean mAlldone;

  /**
   * Only the root is held, so the constructor takes no view arguments.
   */
  protected LayoutExamSplitPhaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so the subclass can store the value and also request a rebind.
   */
  public abstract void setData(@Nullable cn.telleto.android.digitize.pojo.ExamPhaseInfo data);

  @Nullable
  public cn.telleto.android.digitize.pojo.ExamPhaseInfo getData() {
    return mData;
  }

  public abstract void setAlldone(@Nullable Boolean alldone);

  @Nullable
  public Boolean getAlldone() {
    return mAlldone;
  }

  @NonNull
  public static LayoutExamSplitPhaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutExamSplitPhaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root
    // supplies only layout parameters.
    return ViewDataBinding.<LayoutExamSplitPhaseItemBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_exam_split_phase_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutExamSplitPhaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutExamSplitPhaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the returned root detached.
    return ViewDataBinding.<LayoutExamSplitPhaseItemBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_exam_split_phase_item, null, false, component);
  }

  public static LayoutExamSplitPhaseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutExamSplitPhaseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because ViewDataBinding.bind chooses the binding class by this layout id.
    return (LayoutExamSplitPhaseItemBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_exam_split_phase_item);
  }
}
