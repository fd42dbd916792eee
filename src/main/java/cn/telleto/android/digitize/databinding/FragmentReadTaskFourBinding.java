/*
 * Declares the typed binding for layout fragment_read_task_four. It exposes seven views by id and
 * three bindable variables: adapter, click proxy and view model. The getters return the stored
 * fields, while the setters are abstract so that a subclass can record the value and schedule a
 * rebind. The static inflate and bind methods create or attach the binding for this layout through
 * ViewDataBinding, using the default component unless one is passed in.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskFourFragment;
import cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel;

/**
 * Subclasses must implement the three setters, and may use the protected m-fields the getters
 * return.
 */
public abstract class FragmentReadTaskFourBinding extends ViewDataBinding {
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected ReadTrainTaskFourFragment.ClickProxy mClick;

  @Bindable
  protected ReadTaskOneViewModel mVm;

  @NonNull
  public final ImageView ivAnswerImage;

  @NonNull
  public final ImageView ivQuestionImg1;

  @NonNull
  public final ImageView ivQuestionImg2;

  @NonNull
  public final RecyclerView rvTaskAnswer;

  @NonNull
  public final TextView tvAnswerContent;

  @NonNull
  public final TextView tvTaskNumber;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sets how many observable slots the
   * subclass can register.
   */
  public FragmentReadTaskFourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAnswerImage, ImageView ivQuestionImg1, ImageView ivQuestionImg2,
      RecyclerView rvTaskAnswer, TextView tvAnswerContent, TextView tvTaskNumber,
      TextView tvTaskTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAnswerImage = ivAnswerImage;
    this.ivQuestionImg1 = ivQuestionImg1;
    this.ivQuestionImg2 = ivQuestionImg2;
    this.rvTaskAnswer = rvTaskAnswer;
    this.tvAnswerContent = tvAnswerContent;
    this.tvTaskNumber = tvTaskNumber;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  /**
   * Implementations are expected to store the adapter in mAdapter, since getAdapter reads only
   * that field.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public ReadTrainTaskFourFragment.ClickProxy getClick() {
    return mClick;
  }

  public abstract void setClick(@Nullable ReadTrainTaskFourFragment.ClickProxy click);

  @Nullable
  public ReadTaskOneViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable ReadTaskOneViewModel vm);

  /**
   * Inflates without a parent and without attaching, using DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentReadTaskFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReadTaskFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadTaskFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_read_task_four and returns its binding, typed
    // here through the explicit type argument.
    return ViewDataBinding.<FragmentReadTaskFourBinding>inflateInternal(inflater, R.layout.fragment_read_task_four, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentReadTaskFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReadTaskFourBinding>inflateInternal(inflater, R.layout.fragment_read_task_four, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, with the default component.
   */
  public static FragmentReadTaskFourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadTaskFourBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout id and casts the result to this binding
    // type.
    return (FragmentReadTaskFourBinding)bind(component, view, R.layout.fragment_read_task_four);
  }
}
