/*
 * Declares the binding for activity_user_info_collect, exposing the close image, the button and
 * the role sub-hint text view, and holding three adapter variables typed as plain Object. The
 * getters read the protected fields directly, while the setters are abstract, so storing a value
 * and scheduling a rebind are left to the subclass. The static inflate and bind overloads mirror
 * one another: those without a component use DataBindingUtil's default one and delegate to the
 * deprecated forms, which pass this layout's ID on.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserInfoCollectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivInfoClose;

  @NonNull
  public final android.widget.Button materialButton;

  @NonNull
  public final android.widget.TextView tvUserRoleSubhint;

  /**
   * Typed as Object, so any value is accepted here; the subclass casts it to a RecyclerView
   * adapter only when it binds a list.
   */
  @Bindable
  protected java.lang.Object mRoleAdapter;

  @Bindable
  protected java.lang.Object mChildAdapter;

  @Bindable
  protected java.lang.Object mGradeAdapter;

  protected ActivityUserInfoCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivInfoClose,
      android.widget.Button materialButton,
      android.widget.TextView tvUserRoleSubhint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInfoClose = ivInfoClose;
    this.materialButton = materialButton;
    this.tvUserRoleSubhint = tvUserRoleSubhint;
  }

  /**
   * The subclass stores the value and marks the lists for rebinding; the matching getter returns
   * whatever was last stored, including null.
   */
  public abstract void setRoleAdapter(@Nullable java.lang.Object roleAdapter);

  @Nullable
  public java.lang.Object getRoleAdapter() {
    return mRoleAdapter;
  }

  public abstract void setChildAdapter(@Nullable java.lang.Object childAdapter);

  @Nullable
  public java.lang.Object getChildAdapter() {
    return mChildAdapter;
  }

  public abstract void setGradeAdapter(@Nullable java.lang.Object gradeAdapter);

  @Nullable
  public java.lang.Object getGradeAdapter() {
    return mGradeAdapter;
  }

  @NonNull
  public static ActivityUserInfoCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoCollectBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_user_info_collect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoCollectBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_user_info_collect, null, false, component);
  }

  public static ActivityUserInfoCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the base bind returns for the view, so the view must come from this
    // layout.
    return (ActivityUserInfoCollectBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_user_info_collect);
  }
}
