/*
 * Abstract binding for fragment_qrcode_collection_scan. It exposes four ImageViews, two TextViews
 * and a CameraX PreviewView as public final fields. A subclass passes the views to the protected
 * constructor in parameter order. The static inflate and bind overloads reach the layout by its
 * id, and the short forms fill in DataBindingUtil.getDefaultComponent() before delegating to the
 * deprecated ones.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentQrcodeCollectionScanBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivFlashlight;

  @NonNull
  public final android.widget.ImageView ivHelp;

  @NonNull
  public final android.widget.ImageView photoEditorView;

  @NonNull
  public final android.widget.TextView tvScanHelp;

  @NonNull
  public final android.widget.TextView tvTouchLight;

  /**
   * This is the only widget here that is not from the framework; it comes from
   * androidx.camera.view.
   */
  @NonNull
  public final androidx.camera.view.PreviewView viewFinder;

  /**
   * Four ImageViews, then two TextViews, then the PreviewView. Views of the same type can be
   * swapped and still compile, so the subclass must keep this order.
   */
  protected FragmentQrcodeCollectionScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.ImageView ivFlashlight,
      android.widget.ImageView ivHelp,
      android.widget.ImageView photoEditorView,
      android.widget.TextView tvScanHelp,
      android.widget.TextView tvTouchLight,
      androidx.camera.view.PreviewView viewFinder) {
    // The parent constructor runs before any final field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivFlashlight = ivFlashlight;
    this.ivHelp = ivHelp;
    this.photoEditorView = photoEditorView;
    this.tvScanHelp = tvScanHelp;
    this.tvTouchLight = tvTouchLight;
    this.viewFinder = viewFinder;
  }

  @NonNull
  public static FragmentQrcodeCollectionScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller's parent and attach flag are kept unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQrcodeCollectionScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQrcodeCollectionScanBinding>inflateInternal(inflater, com.welderex.collection.R.layout.fragment_qrcode_collection_scan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQrcodeCollectionScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQrcodeCollectionScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attach, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentQrcodeCollectionScanBinding>inflateInternal(inflater, com.welderex.collection.R.layout.fragment_qrcode_collection_scan, null, false, component);
  }

  public static FragmentQrcodeCollectionScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrcodeCollectionScanBinding bind(@NonNull View view, @Nullable Object component) {
    // This binds an existing view of this layout rather than inflating a new one.
    return (FragmentQrcodeCollectionScanBinding)bind(component, view, com.welderex.collection.R.layout.fragment_qrcode_collection_scan);
  }
}
