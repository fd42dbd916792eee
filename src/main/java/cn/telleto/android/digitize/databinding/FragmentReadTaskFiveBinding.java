/*
 * Declares the typed handle for the fifth read-task layout. It exposes an input EditText and three
 * TextViews for task number, question and title. It also carries two bindable variables: a click
 * proxy from ReadTrainTaskFiveFragment and a ReadTaskOneViewModel. Callers inflate or bind the
 * layout, then pass both objects through setClick and setVm, which a subclass implements. The
 * getters return only what was last stored and are null before that.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskFiveFragment;
import cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel;

public abstract class FragmentReadTaskFiveBinding extends ViewDataBinding {
  /**
   * Exposed directly so callers can read or edit the typed input; no bindable variable here holds
   * its text.
   */
  @NonNull
  public final EditText etTaskInputArea;

  @NonNull
  public final TextView tvTaskNumber;

  @NonNull
  public final TextView tvTaskQuestion;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * Holds whatever setClick last stored; null until the first call.
   */
  @Bindable
  protected ReadTrainTaskFiveFragment.ClickProxy mClick;

  /**
   * Holds the view model last passed to setVm; null until the first call.
   */
  @Bindable
  protected ReadTaskOneViewModel mVm;

  public FragmentReadTaskFiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etTaskInputArea, TextView tvTaskNumber, TextView tvTaskQuestion, TextView tvTaskTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTaskInputArea = etTaskInputArea;
    this.tvTaskNumber = tvTaskNumber;
    this.tvTaskQuestion = tvTaskQuestion;
    this.tvTaskTitle = tvTaskTitle;
  }

  /**
   * Abstract, so the implementation decides how a new value reaches the views. This class only
   * keeps the protected fields that the getters return.
   */
  public abstract void setClick(@Nullable ReadTrainTaskFiveFragment.ClickProxy click);

  public abstract void setVm(@Nullable ReadTaskOneViewModel vm);

  @Nullable
  public ReadTrainTaskFiveFragment.ClickProxy getClick() {
    return mClick;
  }

  @Nullable
  public ReadTaskOneViewModel getVm() {
    return mVm;
  }

  /**
   * Overloads without a component fetch the default one and delegate to the deprecated forms,
   * which inflate R.layout.fragment_read_task_five.
   */
  @NonNull
  public static FragmentReadTaskFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReadTaskFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadTaskFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReadTaskFiveBinding>inflateInternal(inflater, R.layout.fragment_read_task_five, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentReadTaskFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReadTaskFiveBinding>inflateInternal(inflater, R.layout.fragment_read_task_five, null, false, component);
  }

  /**
   * Attaches to an existing view of this layout instead of inflating a new one; the result is cast
   * to this type.
   */
  public static FragmentReadTaskFiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadTaskFiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentReadTaskFiveBinding)bind(component, view, R.layout.fragment_read_task_five);
  }
}
