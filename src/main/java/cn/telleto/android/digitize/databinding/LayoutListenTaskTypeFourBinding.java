/*
 * Declares the binding contract for the layout_listen_task_type_four layout. It exposes four views
 * from that layout as final fields and holds three bindable variables: an answer-list adapter, an
 * image-list adapter and a ReadQuestion. The setters for these variables are abstract and must be
 * supplied by a subclass. The static inflate and bind factories all pass this layout's resource id
 * to ViewDataBinding. When a caller gives no component, they use DataBindingUtil's default one, so
 * callers get a concrete binding without naming the subclass.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class LayoutListenTaskTypeFourBinding extends ViewDataBinding {
  /**
   * Container whose visibility the subclass ties to whether the question has any images.
   */
  @NonNull
  public final LinearLayout llImageContent;

  /**
   * List that shows the question's options, fed through mAdapter.
   */
  @NonNull
  public final RecyclerView rvTaskAnswer;

  /**
   * List that shows the question's image strings, fed through mImgAdapter.
   */
  @NonNull
  public final RecyclerView rvTaskImgs;

  @NonNull
  public final TextView tvTaskTip;

  /**
   * Adapter for the answer list; stays null until setAdapter is called, and getAdapter returns
   * whatever was last stored.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * Question whose img, option and showingContent values drive all four views; null until setData
   * is called.
   */
  @Bindable
  protected ReadMaterialInfo.ReadQuestion mData;

  @Bindable
  protected RecyclerView.Adapter mImgAdapter;

  /**
   * Receives the views already located by the subclass; _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  public LayoutListenTaskTypeFourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llImageContent, RecyclerView rvTaskAnswer, RecyclerView rvTaskImgs,
      TextView tvTaskTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llImageContent = llImageContent;
    this.rvTaskAnswer = rvTaskAnswer;
    this.rvTaskImgs = rvTaskImgs;
    this.tvTaskTip = tvTaskTip;
  }

  /**
   * Implementations must store the value and schedule a rebind so the new adapter reaches
   * rvTaskAnswer.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setData(@Nullable ReadMaterialInfo.ReadQuestion data);

  @Nullable
  public ReadMaterialInfo.ReadQuestion getData() {
    return mData;
  }

  public abstract void setImgAdapter(@Nullable RecyclerView.Adapter imgAdapter);

  @Nullable
  public RecyclerView.Adapter getImgAdapter() {
    return mImgAdapter;
  }

  /**
   * Convenience overload that supplies the default binding component and delegates to the
   * four-argument form.
   */
  @NonNull
  public static LayoutListenTaskTypeFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned binding's root
   * view is left unattached.
   */
  @NonNull
  @Deprecated
  public static LayoutListenTaskTypeFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutListenTaskTypeFourBinding>inflateInternal(inflater, R.layout.layout_listen_task_type_four, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the root view to a hierarchy itself.
   */
  @NonNull
  public static LayoutListenTaskTypeFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutListenTaskTypeFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutListenTaskTypeFourBinding>inflateInternal(inflater, R.layout.layout_listen_task_type_four, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static LayoutListenTaskTypeFourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutListenTaskTypeFourBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutListenTaskTypeFourBinding)bind(component, view, R.layout.layout_listen_task_type_four);
  }
}
