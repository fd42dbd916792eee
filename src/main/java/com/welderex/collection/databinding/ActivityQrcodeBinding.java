/*
 * Gives typed access to the activity_qrcode layout and exposes one FrameLayout named content. The
 * static bind and inflate overloads wrap an existing view or inflate the layout. All of them end
 * in bind or inflateInternal with that layout id, and the overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welderex.collection.R;

public abstract class ActivityQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  /**
   * Keeps only the FrameLayout; the root view and the local field count go to ViewDataBinding.
   */
  public ActivityQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  public static ActivityQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding is built for the view, and the result is cast to this
    // type.
    return (ActivityQrcodeBinding)bind(component, view, R.layout.activity_qrcode);
  }

  @Deprecated
  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityQrcodeBinding)inflateInternal(inflater, R.layout.activity_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must add the returned root view itself.
    return (ActivityQrcodeBinding)inflateInternal(inflater, R.layout.activity_qrcode, null, false, component);
  }
}
