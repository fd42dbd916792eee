/*
 * Abstract binding for fragment_dialog_book_version_select, exposing the ivDialogClose ImageView,
 * the rvBookVersion RecyclerView and the btnVersionSure Button, plus two typed bindable variables:
 * a SchoolBookReviewViewModel vm and a RecyclerView.Adapter adapter. Getters are concrete here
 * while setters are abstract, so the subclass controls what setting a variable triggers. Static
 * inflate overloads pass the layout id to ViewDataBinding.inflateInternal and bind wraps an
 * already inflated view, with the component-less forms supplying DataBindingUtil's default
 * component.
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

public abstract class FragmentDialogBookVersionSelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivDialogClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBookVersion;

  @NonNull
  public final android.widget.Button btnVersionSure;

  /**
   * setVariable in the subclass casts to this type, so passing another type under the vm id throws
   * ClassCastException.
   */
  @Bindable
  protected cn.telleto.android.digitize.module.memorize.vm.SchoolBookReviewViewModel mVm;

  /**
   * Raw RecyclerView.Adapter type, so adapters with any view holder type can be set.
   */
  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  /**
   * Parameter order is ivDialogClose, rvBookVersion, btnVersionSure; a subclass must pass its
   * bindings slots in this order, not in slot order.
   */
  protected FragmentDialogBookVersionSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivDialogClose, androidx.recyclerview.widget.RecyclerView rvBookVersion,
      android.widget.Button btnVersionSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDialogClose = ivDialogClose;
    this.rvBookVersion = rvBookVersion;
    this.btnVersionSure = btnVersionSure;
  }

  public abstract void setVm(@Nullable cn.telleto.android.digitize.module.memorize.vm.SchoolBookReviewViewModel vm);

  @Nullable
  public cn.telleto.android.digitize.module.memorize.vm.SchoolBookReviewViewModel getVm() {
    return mVm;
  }

  /**
   * Abstract; getAdapter returns the last adapter set, or null before any.
   */
  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentDialogBookVersionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogBookVersionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<FragmentDialogBookVersionSelectBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_dialog_book_version_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogBookVersionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogBookVersionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogBookVersionSelectBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_dialog_book_version_select, null, false, component);
  }

  public static FragmentDialogBookVersionSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogBookVersionSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDialogBookVersionSelectBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_dialog_book_version_select);
  }
}
