/*
 * Gives typed access to the activity_scanning_book_qrcode layout: a FrameLayout named content and
 * the binding of an included toolbar. Instances come from the inflate overloads, which create the
 * layout, or from bind, which wraps an existing view. In both cases the library resolves the
 * layout id to the concrete subclass, which supplies these references through the protected
 * constructor. The lifecycle owner getter reads the owner kept by the base binding.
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

public abstract class ActivityScanningBookQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout content;

  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout;

  @Bindable
  protected androidx.lifecycle.LifecycleOwner mLifecycleOwner;

  /**
   * Both references are final and non-null, so the subclass must resolve each view before it calls
   * this constructor.
   */
  protected ActivityScanningBookQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout content,
      cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.includeToolbarLayout = includeToolbarLayout;
  }

  @Nullable
  public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
    // Returns the owner stored by setLifecycleOwner on the base binding, or null until one is set.
    return super.getLifecycleOwner();
  }

  @NonNull
  public static ActivityScanningBookQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanningBookQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanningBookQrcodeBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_scanning_book_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanningBookQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanningBookQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the root stays detached, and its XML layout parameters are not
    // resolved against a container.
    return ViewDataBinding.<ActivityScanningBookQrcodeBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_scanning_book_qrcode, null, false, component);
  }

  public static ActivityScanningBookQrcodeBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from activity_scanning_book_qrcode.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanningBookQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id producing this binding type for the given view.
    return (ActivityScanningBookQrcodeBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_scanning_book_qrcode);
  }
}
