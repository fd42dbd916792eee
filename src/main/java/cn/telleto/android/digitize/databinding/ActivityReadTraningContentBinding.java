/*
 * Gives typed access to the views of the activity_read_traning_content layout and holds the
 * ReadTrainingViewModel that the layout's binding reads. The constructor only stores view
 * references that a subclass supplies. setVm is left abstract for that subclass. Every inflate and
 * bind overload ends in ViewDataBinding's inflateInternal or bind with this layout's id, using
 * DataBindingUtil's default component when none is passed.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.module.reader.vm.ReadTrainingViewModel;

public abstract class ActivityReadTraningContentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flWebContent;

  @NonNull
  public final ImageView ivReadBack;

  @NonNull
  public final ImageView ivReadSetting;

  @NonNull
  public final RelativeLayout rlReadBottom;

  @NonNull
  public final RelativeLayout rlReadTop;

  @NonNull
  public final TextView tvTaskRestart;

  @NonNull
  public final TextView tvTaskStart;

  /**
   * Last view model stored by the subclass; it stays null until then, and getVm returns it as is.
   */
  @Bindable
  protected ReadTrainingViewModel mVm;

  /**
   * _localFieldCount is the number of observable sources the subclass may watch; it is passed
   * straight to ViewDataBinding.
   */
  public ActivityReadTraningContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flWebContent, ImageView ivReadBack,
      ImageView ivReadSetting, RelativeLayout rlReadBottom, RelativeLayout rlReadTop,
      TextView tvTaskRestart, TextView tvTaskStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flWebContent = flWebContent;
    this.ivReadBack = ivReadBack;
    this.ivReadSetting = ivReadSetting;
    this.rlReadBottom = rlReadBottom;
    this.rlReadTop = rlReadTop;
    this.tvTaskRestart = tvTaskRestart;
    this.tvTaskStart = tvTaskStart;
  }

  /**
   * Abstract: the subclass decides how a new view model is stored and applied, while getVm only
   * reads mVm.
   */
  public abstract void setVm(@Nullable ReadTrainingViewModel vm);

  @Nullable
  public ReadTrainingViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityReadTraningContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityReadTraningContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadTraningContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding is of this class only while activity_read_traning_content maps to it.
    return ViewDataBinding.<ActivityReadTraningContentBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_read_traning_content, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityReadTraningContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReadTraningContentBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_read_traning_content, null, false, component);
  }

  /**
   * Wraps an existing view inflated from activity_read_traning_content rather than inflating a new
   * one.
   */
  public static ActivityReadTraningContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadTraningContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityReadTraningContentBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_read_traning_content);
  }
}
