/*
 * Declares the views and bindable inputs for the fragment_read_task_two_result_dialog layout and
 * leaves the setters abstract for a subclass that pushes the values into views. Every static
 * inflate overload ends in inflateInternal with that layout id. The shorter overloads fill in the
 * default DataBindingComponent, and the shortest also uses no parent and no attach. bind wraps a
 * view already inflated from the layout. Callers set answer, right, stars and wrong after
 * inflating, and the getters return the values last stored.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentReadTaskTwoResultDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnResultContinue;

  @NonNull
  public final CardView cvResultContent;

  /**
   * The four Bindable fields are read back by the getters exactly as the setters stored them, with
   * no conversion and null allowed.
   */
  @Bindable
  protected String mAnswer;

  @Bindable
  protected Integer mRight;

  @Bindable
  protected Integer mStars;

  @Bindable
  protected Integer mWrong;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged; the two views are stored as given.
   */
  public FragmentReadTaskTwoResultDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnResultContinue, CardView cvResultContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResultContinue = btnResultContinue;
    this.cvResultContent = cvResultContent;
  }

  public abstract void setAnswer(@Nullable String answer);

  @Nullable
  public String getAnswer() {
    return mAnswer;
  }

  public abstract void setRight(@Nullable Integer right);

  @Nullable
  public Integer getRight() {
    return mRight;
  }

  public abstract void setStars(@Nullable Integer stars);

  @Nullable
  public Integer getStars() {
    return mStars;
  }

  public abstract void setWrong(@Nullable Integer wrong);

  @Nullable
  public Integer getWrong() {
    return mWrong;
  }

  @NonNull
  public static FragmentReadTaskTwoResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReadTaskTwoResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attachToRoot false, so the caller adds the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReadTaskTwoResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReadTaskTwoResultDialogBinding>inflateInternal(inflater, R.layout.fragment_read_task_two_result_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentReadTaskTwoResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReadTaskTwoResultDialogBinding>inflateInternal(inflater, R.layout.fragment_read_task_two_result_dialog, root, attachToRoot, component);
  }

  /**
   * Gets the binding for a view inflated from this layout, using the default component.
   */
  public static FragmentReadTaskTwoResultDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadTaskTwoResultDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentReadTaskTwoResultDialogBinding)bind(component, view, R.layout.fragment_read_task_two_result_dialog);
  }
}
