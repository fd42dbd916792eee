/*
 * Gives typed access to the fragment_class_detail layout: a confirm button, an image, four content
 * rows, five text views and two bindable variables, a GroupInfo and a UInfo. Callers obtain an
 * instance through inflate or bind, then supply data with setData and setUinfo. Those setters are
 * abstract, so a subclass decides how the values reach the views; the getters return the stored
 * fields.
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

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.GroupInfo;
import cn.telleto.android.digitize.pojo.UInfo;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentClassDetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnJoinClassConfirm;

  @NonNull
  public final ImageView ivClassDetailImage;

  @NonNull
  public final LinearLayout llClassDetailContentArea;

  @NonNull
  public final LinearLayout llClassDetailContentClass;

  @NonNull
  public final LinearLayout llClassDetailContentNum;

  @NonNull
  public final LinearLayout llClassDetailContentSchool;

  @NonNull
  public final TextView tvClassDetailArea;

  @NonNull
  public final TextView tvClassDetailClass;

  @NonNull
  public final TextView tvClassDetailNum;

  @NonNull
  public final TextView tvClassDetailSchool;

  @NonNull
  public final TextView tvClassDetailTeacherName;

  @Bindable
  protected GroupInfo mData;

  /**
   * Exposed through setUinfo and getUinfo. It may be null until the caller sets it.
   */
  @Bindable
  protected UInfo mUinfo;

  /**
   * Views must be passed in the declared order, because each parameter is stored into the field of
   * matching name and type. _localFieldCount goes to ViewDataBinding for its observer slots.
   */
  public FragmentClassDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnJoinClassConfirm, ImageView ivClassDetailImage,
      LinearLayout llClassDetailContentArea, LinearLayout llClassDetailContentClass,
      LinearLayout llClassDetailContentNum, LinearLayout llClassDetailContentSchool,
      TextView tvClassDetailArea, TextView tvClassDetailClass, TextView tvClassDetailNum,
      TextView tvClassDetailSchool, TextView tvClassDetailTeacherName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnJoinClassConfirm = btnJoinClassConfirm;
    this.ivClassDetailImage = ivClassDetailImage;
    this.llClassDetailContentArea = llClassDetailContentArea;
    this.llClassDetailContentClass = llClassDetailContentClass;
    this.llClassDetailContentNum = llClassDetailContentNum;
    this.llClassDetailContentSchool = llClassDetailContentSchool;
    this.tvClassDetailArea = tvClassDetailArea;
    this.tvClassDetailClass = tvClassDetailClass;
    this.tvClassDetailNum = tvClassDetailNum;
    this.tvClassDetailSchool = tvClassDetailSchool;
    this.tvClassDetailTeacherName = tvClassDetailTeacherName;
  }

  /**
   * Abstract; the concrete binding stores the value and schedules an update. Null is allowed.
   */
  public abstract void setData(@Nullable GroupInfo data);

  @Nullable
  public GroupInfo getData() {
    return mData;
  }

  public abstract void setUinfo(@Nullable UInfo uinfo);

  @Nullable
  public UInfo getUinfo() {
    return mUinfo;
  }

  @NonNull
  public static FragmentClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot false, root only supplies layout
    // parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClassDetailBinding>inflateInternal(inflater, R.layout.fragment_class_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so no container supplies layout parameters for the returned
    // root.
    return ViewDataBinding.<FragmentClassDetailBinding>inflateInternal(inflater, R.layout.fragment_class_detail, null, false, component);
  }

  public static FragmentClassDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClassDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view inflated from fragment_class_detail and casts it to this
    // type.
    return (FragmentClassDetailBinding)bind(component, view, R.layout.fragment_class_detail);
  }
}
