/*
 * Typed binding for activity_ocr_recognition that holds eight views in final fields: three
 * Buttons, two ImageViews, a TextView, a FullScreenCanvasView and a StrokeZoomImageView, the last
 * two from the library's own widget package. The static inflate and bind methods give the layout
 * id to ViewDataBinding and cast what it returns. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityOcrRecognitionBinding extends ViewDataBinding {
  /**
   * The constructor accepts only a FullScreenCanvasView for this field, so the view the subclass
   * finds must be of that class.
   */
  @NonNull
  public final com.welderex.lib.ocr.widget.FullScreenCanvasView fullCanvas;

  @NonNull
  public final android.widget.Button initModelBtn;

  @NonNull
  public final android.widget.ImageView ivCropedImage;

  @NonNull
  public final android.widget.ImageView resultImg;

  @NonNull
  public final android.widget.TextView resultText;

  @NonNull
  public final android.widget.Button startModelBtn;

  @NonNull
  public final android.widget.Button takePhotoBtn;

  @NonNull
  public final com.welderex.lib.ocr.widget.StrokeZoomImageView zoomImageView;

  /**
   * Each view is passed in by the subclass, in the same order as the fields above.
   */
  protected ActivityOcrRecognitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.welderex.lib.ocr.widget.FullScreenCanvasView fullCanvas,
      android.widget.Button initModelBtn,
      android.widget.ImageView ivCropedImage,
      android.widget.ImageView resultImg,
      android.widget.TextView resultText,
      android.widget.Button startModelBtn,
      android.widget.Button takePhotoBtn,
      com.welderex.lib.ocr.widget.StrokeZoomImageView zoomImageView) {
    // _localFieldCount sets how many observable local fields ViewDataBinding keeps track of.
    super(_bindingComponent, _root, _localFieldCount);
    this.fullCanvas = fullCanvas;
    this.initModelBtn = initModelBtn;
    this.ivCropedImage = ivCropedImage;
    this.resultImg = resultImg;
    this.resultText = resultText;
    this.startModelBtn = startModelBtn;
    this.takePhotoBtn = takePhotoBtn;
    this.zoomImageView = zoomImageView;
  }

  @NonNull
  public static ActivityOcrRecognitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, since none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOcrRecognitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false only borrows root's layout params.
    return ViewDataBinding.<ActivityOcrRecognitionBinding>inflateInternal(inflater, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.activity_ocr_recognition, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOcrRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOcrRecognitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the tree is returned unattached.
    return ViewDataBinding.<ActivityOcrRecognitionBinding>inflateInternal(inflater, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.activity_ocr_recognition, null, false, component);
  }

  public static ActivityOcrRecognitionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOcrRecognitionBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a tree inflated from activity_ocr_recognition; the result is
    // cast to this type.
    return (ActivityOcrRecognitionBinding)bind(component, view, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.activity_ocr_recognition);
  }
}
