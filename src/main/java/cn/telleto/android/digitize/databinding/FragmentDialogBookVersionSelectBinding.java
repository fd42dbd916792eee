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

  protected FragmentDialogBookVersionSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivDialogClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDialogClose = ivDialogClose;
  }

  @NonNull
  public static FragmentDialogBookVersionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogBookVersionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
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
