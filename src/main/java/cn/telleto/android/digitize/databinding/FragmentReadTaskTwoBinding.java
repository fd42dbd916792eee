/*
 * Declares the view fields and bindable variables for bindings of the fragment_read_task_two
 * layout, plus the static entry points that inflate or bind that layout. Subclasses implement the
 * three abstract setters and have to keep mAdapter, mClick and mVm current, because the getters
 * just return those fields. Each short inflate or bind overload forwards to the overload that
 * takes a component, passing DataBindingUtil's default component, and that overload asks
 * ViewDataBinding to inflate or bind R.layout.fragment_read_task_two.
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
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskTwoFragment;
import cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel;

public abstract class FragmentReadTaskTwoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQuestionImg1;

  @NonNull
  public final ImageView ivQuestionImg2;

  @NonNull
  public final RecyclerView rvTaskAnswer;

  @NonNull
  public final TextView tvTaskContent;

  @NonNull
  public final TextView tvTaskNumber;

  @NonNull
  public final TextView tvTaskTip;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * The getters return these fields directly, so each one reads null until its setter runs.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected ReadTrainTaskTwoFragment.ClickProxy mClick;

  @Bindable
  protected ReadTaskOneViewModel mVm;

  /**
   * _localFieldCount goes straight to the base class and sets how many observable slots a subclass
   * may register.
   */
  public FragmentReadTaskTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQuestionImg1, ImageView ivQuestionImg2, RecyclerView rvTaskAnswer,
      TextView tvTaskContent, TextView tvTaskNumber, TextView tvTaskTip, TextView tvTaskTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQuestionImg1 = ivQuestionImg1;
    this.ivQuestionImg2 = ivQuestionImg2;
    this.rvTaskAnswer = rvTaskAnswer;
    this.tvTaskContent = tvTaskContent;
    this.tvTaskNumber = tvTaskNumber;
    this.tvTaskTip = tvTaskTip;
    this.tvTaskTitle = tvTaskTitle;
  }

  /**
   * Abstract so the layout's subclass can store the value and schedule the view updates it drives.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setClick(@Nullable ReadTrainTaskTwoFragment.ClickProxy click);

  @Nullable
  public ReadTrainTaskTwoFragment.ClickProxy getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable ReadTaskOneViewModel vm);

  @Nullable
  public ReadTaskOneViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentReadTaskTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, in which case attachToRoot has no effect and the view comes back
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReadTaskTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReadTaskTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReadTaskTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReadTaskTwoBinding>inflateInternal(inflater, R.layout.fragment_read_task_two, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentReadTaskTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned view is detached and gets no
    // layout params from a parent.
    return ViewDataBinding.<FragmentReadTaskTwoBinding>inflateInternal(inflater, R.layout.fragment_read_task_two, null, false, component);
  }

  @Deprecated
  public static FragmentReadTaskTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout; the cast expects the binding found for that
    // view to be of this type.
    return (FragmentReadTaskTwoBinding)bind(component, view, R.layout.fragment_read_task_two);
  }
}
