/*
 * Exposes the image and text views of the fragment_task_five_show_answer layout and holds three
 * layout variables: an answer string, a ReadTrainTaskFIveAnswerDialog.ClickProxy, and a
 * MutableLiveData of Integer used as the result check. The setters are abstract, so a concrete
 * subclass decides how each value is stored and reaches the views, while the getters here return
 * the stored fields. Static inflate and bind overloads create or attach the binding for that
 * layout, with each short form forwarding to its longer one using DataBindingUtil's default
 * component.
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
import androidx.lifecycle.MutableLiveData;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskFIveAnswerDialog;

public abstract class FragmentTaskFiveShowAnswerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAnswerImage;

  @NonNull
  public final TextView tvAnswerContent;

  @Bindable
  protected String mAnswer;

  @Bindable
  protected ReadTrainTaskFIveAnswerDialog.ClickProxy mClick;

  /**
   * Being LiveData, its changes reach the views only once a lifecycle owner is set on this
   * binding.
   */
  @Bindable
  protected MutableLiveData<Integer> mResultCheck;

  public FragmentTaskFiveShowAnswerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAnswerImage, TextView tvAnswerContent) {
    // Parent setup comes first; _localFieldCount sizes the table of observed fields, such as the
    // LiveData variable.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAnswerImage = ivAnswerImage;
    this.tvAnswerContent = tvAnswerContent;
  }

  /**
   * Null is permitted, as the annotation shows.
   */
  public abstract void setAnswer(@Nullable String answer);

  @Nullable
  public String getAnswer() {
    return mAnswer;
  }

  public abstract void setClick(@Nullable ReadTrainTaskFIveAnswerDialog.ClickProxy click);

  @Nullable
  public ReadTrainTaskFIveAnswerDialog.ClickProxy getClick() {
    return mClick;
  }

  public abstract void setResultCheck(@Nullable MutableLiveData<Integer> resultCheck);

  @Nullable
  public MutableLiveData<Integer> getResultCheck() {
    // Returns the container itself, not its current Integer value.
    return mResultCheck;
  }

  @NonNull
  public static FragmentTaskFiveShowAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTaskFiveShowAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The untyped component is passed straight through to inflateInternal.
    return ViewDataBinding.<FragmentTaskFiveShowAnswerBinding>inflateInternal(inflater, R.layout.fragment_task_five_show_answer, null, false, component);
  }

  @NonNull
  public static FragmentTaskFiveShowAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; root supplies layout params either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTaskFiveShowAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaskFiveShowAnswerBinding>inflateInternal(inflater, R.layout.fragment_task_five_show_answer, root, attachToRoot, component);
  }

  public static FragmentTaskFiveShowAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskFiveShowAnswerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on fragment_task_five_show_answer being the layout this binding type serves.
    return (FragmentTaskFiveShowAnswerBinding)bind(component, view, R.layout.fragment_task_five_show_answer);
  }
}
