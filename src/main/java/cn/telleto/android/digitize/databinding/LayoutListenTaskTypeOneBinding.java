/*
 * Declares the binding contract for the layout_listen_task_type_one layout. It exposes an image
 * view, an image container, an answer list and a tip text view, and holds two bindable variables:
 * an answer adapter and a ReadQuestion. The setters for these variables are abstract and must be
 * supplied by a subclass. The static inflate and bind factories pass this layout's resource id to
 * ViewDataBinding. When no component is given, they use DataBindingUtil's default one.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.ReadMaterialInfo;

public abstract class LayoutListenTaskTypeOneBinding extends ViewDataBinding {
  /**
   * Single question image view; the subclass fills it by its id and binds no value to it.
   */
  @NonNull
  public final ImageView ivQuestionImg1;

  /**
   * Container whose visibility the subclass ties to whether the question's img list is non-empty.
   */
  @NonNull
  public final LinearLayout llImageContent;

  @NonNull
  public final RecyclerView rvTaskAnswer;

  @NonNull
  public final TextView tvTaskTip;

  /**
   * Adapter for the answer list; null until setAdapter runs, and getAdapter returns the last
   * stored value.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * Question supplying the img, showingContent and option values; null until setData runs.
   */
  @Bindable
  protected ReadMaterialInfo.ReadQuestion mData;

  /**
   * Stores the views that the subclass has already resolved from the inflated layout.
   */
  public LayoutListenTaskTypeOneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivQuestionImg1, LinearLayout llImageContent,
      RecyclerView rvTaskAnswer, TextView tvTaskTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQuestionImg1 = ivQuestionImg1;
    this.llImageContent = llImageContent;
    this.rvTaskAnswer = rvTaskAnswer;
    this.tvTaskTip = tvTaskTip;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  /**
   * Implementations must store the question and schedule a rebind so the tip text, the container
   * visibility and the answer list are all refreshed.
   */
  public abstract void setData(@Nullable ReadMaterialInfo.ReadQuestion data);

  @Nullable
  public ReadMaterialInfo.ReadQuestion getData() {
    return mData;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static LayoutListenTaskTypeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutListenTaskTypeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutListenTaskTypeOneBinding>inflateInternal(inflater, R.layout.layout_listen_task_type_one, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the caller attaches the returned root view.
   */
  @NonNull
  public static LayoutListenTaskTypeOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutListenTaskTypeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutListenTaskTypeOneBinding>inflateInternal(inflater, R.layout.layout_listen_task_type_one, null, false, component);
  }

  /**
   * Binds to a view tree that was already inflated from layout_listen_task_type_one.
   */
  public static LayoutListenTaskTypeOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutListenTaskTypeOneBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutListenTaskTypeOneBinding)bind(component, view, R.layout.layout_listen_task_type_one);
  }
}
