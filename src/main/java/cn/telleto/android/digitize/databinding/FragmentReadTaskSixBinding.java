/*
 * Declares the binding for the fragment_read_task_six layout, holding the click proxy and the
 * ReadTaskOneViewModel as bindable fields and exposing three views. The static bind and inflate
 * methods resolve the layout through ViewDataBinding. The variants without a component pass the
 * default component from DataBindingUtil. A concrete subclass has to provide setClick and setVm.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskSixFragment;
import cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel;

public abstract class FragmentReadTaskSixBinding extends ViewDataBinding {
  @Bindable
  protected ReadTrainTaskSixFragment.ClickProxy mClick;
  @Bindable
  protected ReadTaskOneViewModel mVm;
  @NonNull
  public final ImageView ivQuestionImg1;
  @NonNull
  public final TextView tvTaskNumber;
  @NonNull
  public final TextView tvTaskQuestion;

  /**
   * _localFieldCount is handed to the base class as the number of observer slots a subclass may
   * use.
   */
  public FragmentReadTaskSixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQuestionImg1, TextView tvTaskNumber, TextView tvTaskQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQuestionImg1 = ivQuestionImg1;
    this.tvTaskNumber = tvTaskNumber;
    this.tvTaskQuestion = tvTaskQuestion;
  }

  /**
   * Binds a view that has already been inflated, using the default component.
   */
  public static FragmentReadTaskSixBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReadTaskSixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public ReadTrainTaskSixFragment.ClickProxy getClick() {
    return mClick;
  }

  @Nullable
  public ReadTaskOneViewModel getVm() {
    return mVm;
  }

  @Deprecated
  public static FragmentReadTaskSixBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of binding against R.layout.fragment_read_task_six; a view from another
    // layout does not yield this type.
    return (FragmentReadTaskSixBinding) ViewDataBinding.bind(component, view, R.layout.fragment_read_task_six);
  }

  @Deprecated
  @NonNull
  public static FragmentReadTaskSixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through to the inflater unchanged.
    return (FragmentReadTaskSixBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_read_task_six,
        root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReadTaskSixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReadTaskSixBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return (FragmentReadTaskSixBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_read_task_six,
        null, false, component);
  }

  /**
   * Stores the click proxy for the layout's listeners; getClick returns the value set here.
   */
  public abstract void setClick(@Nullable ReadTrainTaskSixFragment.ClickProxy click);

  public abstract void setVm(@Nullable ReadTaskOneViewModel vm);
}
