/*
 * Holds references to the views of the picture clip dialog layout: the clip view, the cancel,
 * confirm, rotate and progress images, the reset text and a plain view. It also offers factories
 * that inflate or bind that layout. The layout declares no variables, so this type has no setters
 * or getters, and callers use the public view fields directly.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welderex.lib.welderex_lib_ocr_recognition.R;
import com.welderex.lib.ocr.widget.clip.view.PictureClipView;

public abstract class PictureClipDialogBinding extends ViewDataBinding {

  @NonNull
  public final ImageView cancel;

  /**
   * The only custom view in this layout; a layout change that puts another class at this id breaks
   * the cast in the implementation's constructor.
   */
  @NonNull
  public final PictureClipView clip;

  @NonNull
  public final ImageView confirm;

  @NonNull
  public final ImageView progress;

  @NonNull
  public final TextView reset;

  @NonNull
  public final ImageView rotate;

  @NonNull
  public final View view2;

  public PictureClipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancel, PictureClipView clip, ImageView confirm, ImageView progress, TextView reset,
      ImageView rotate, View view2) {
    // Each view field is final and assigned once here, from the array that the implementation
    // resolves.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.clip = clip;
    this.confirm = confirm;
    this.progress = progress;
    this.reset = reset;
    this.rotate = rotate;
    this.view2 = view2;
  }

  @NonNull
  public static PictureClipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PictureClipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PictureClipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates picture_clip_dialog and returns the binding that the library maps to it.
    return ViewDataBinding.<PictureClipDialogBinding>inflateInternal(inflater, R.layout.picture_clip_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PictureClipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned unattached.
    return ViewDataBinding.<PictureClipDialogBinding>inflateInternal(inflater, R.layout.picture_clip_dialog, null, false, component);
  }

  public static PictureClipDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PictureClipDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view that has already been inflated from picture_clip_dialog.
    return (PictureClipDialogBinding)bind(component, view, R.layout.picture_clip_dialog);
  }
}
