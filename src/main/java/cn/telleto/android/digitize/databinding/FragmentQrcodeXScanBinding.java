/*
 * Exposes the eight id-bearing views of the fragment_qrcode_x_scan layout as final fields: image
 * views, text views, a LinearLayout and a CameraX PreviewView. A subclass constructor hands in
 * views it has already located, and the static inflate and bind methods produce an instance from a
 * LayoutInflater or an existing root view. The overloads without a component fetch
 * DataBindingUtil's default one and forward to the deprecated overloads, which pass the layout id
 * to ViewDataBinding. The fields are set once and never reassigned, so they refer to the same
 * views for the binding's whole life.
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

public abstract class FragmentQrcodeXScanBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView photoEditorView;

  @NonNull
  public final androidx.camera.view.PreviewView viewFinder;

  @NonNull
  public final android.widget.TextView tvTouchLight;

  @NonNull
  public final android.widget.ImageView ivFlashlight;

  @NonNull
  public final android.widget.ImageView ivScanBack;

  @NonNull
  public final android.widget.ImageView ivHelp;

  @NonNull
  public final android.widget.TextView tvHistoryLast;

  @NonNull
  public final android.widget.LinearLayout llHistoryAll;

  /**
   * The parameters follow the layout's id order while the assignments below use another order;
   * each goes to its own final field, so the order has no effect, but every field must be assigned
   * exactly once for the class to compile.
   */
  protected FragmentQrcodeXScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView photoEditorView,
      androidx.camera.view.PreviewView viewFinder,
      android.widget.TextView tvTouchLight,
      android.widget.ImageView ivFlashlight,
      android.widget.ImageView ivScanBack,
      android.widget.ImageView ivHelp,
      android.widget.TextView tvHistoryLast,
      android.widget.LinearLayout llHistoryAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTouchLight = tvTouchLight;
    this.ivFlashlight = ivFlashlight;
    this.ivScanBack = ivScanBack;
    this.ivHelp = ivHelp;
    this.tvHistoryLast = tvHistoryLast;
    this.llHistoryAll = llHistoryAll;
    this.photoEditorView = photoEditorView;
    this.viewFinder = viewFinder;
  }

  @NonNull
  public static FragmentQrcodeXScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQrcodeXScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses a non-null root only for layout
    // parameters.
    return ViewDataBinding.<FragmentQrcodeXScanBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_qrcode_x_scan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQrcodeXScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQrcodeXScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root and it gets no container
    // layout parameters.
    return ViewDataBinding.<FragmentQrcodeXScanBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_qrcode_x_scan, null, false, component);
  }

  public static FragmentQrcodeXScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrcodeXScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_qrcode_x_scan layout, since the binding found for it
    // is cast to this type.
    return (FragmentQrcodeXScanBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_qrcode_x_scan);
  }
}
