/*
 * Gives typed access to the sixteen named views of fragment_photo_recognize plus one bindable
 * PhotoEditViewModel slot. The binding is created by inflating the layout or by wrapping an
 * existing view. Factory methods without a component fill in DataBindingUtil's default component
 * and forward to the deprecated overloads, which pass the layout id to ViewDataBinding. The views
 * are fixed at construction. Only the view model can change afterwards, and only through setVm,
 * which the subclass implements.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.ocrlib.widget.ScanLoadingAnimatView;
import com.welderex.lib.welderex_lib_ocr_recognition.R;
import com.welderex.lib.ocr.vm.PhotoEditViewModel;
import com.welderex.lib.ocr.widget.PointsHmsTextView;

public abstract class FragmentPhotoRecognizeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clGuideLines;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSwitchCompare;

  @NonNull
  public final ImageView ivTakePicture;

  @NonNull
  public final LinearLayout llBottomTools;

  @NonNull
  public final ImageView photoEditorView;

  @NonNull
  public final PointsHmsTextView pointsTextView;

  @NonNull
  public final TextView resultText;

  /**
   * This is a child view, despite its name; the view the binding was built on is a separate outer
   * layout that the subclass keeps.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScanLoadingAnimatView scanLoading;

  @NonNull
  public final PreviewView textureCamera;

  @NonNull
  public final TextView tvFailHint;

  @NonNull
  public final View view;

  @Bindable
  protected PhotoEditViewModel mVm;

  /**
   * Views arrive in field order; the subclass decides which mapped slot feeds each parameter.
   */
  public FragmentPhotoRecognizeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clGuideLines, ImageView ivBack, ImageView ivFlashlight,
      ImageView ivGallery, ImageView ivPreview, ImageView ivSwitchCompare, ImageView ivTakePicture,
      LinearLayout llBottomTools, ImageView photoEditorView, PointsHmsTextView pointsTextView,
      TextView resultText, ConstraintLayout rootView, ScanLoadingAnimatView scanLoading,
      PreviewView textureCamera, TextView tvFailHint, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGuideLines = clGuideLines;
    this.ivBack = ivBack;
    this.ivFlashlight = ivFlashlight;
    this.ivGallery = ivGallery;
    this.ivPreview = ivPreview;
    this.ivSwitchCompare = ivSwitchCompare;
    this.ivTakePicture = ivTakePicture;
    this.llBottomTools = llBottomTools;
    this.photoEditorView = photoEditorView;
    this.pointsTextView = pointsTextView;
    this.resultText = resultText;
    this.rootView = rootView;
    this.scanLoading = scanLoading;
    this.textureCamera = textureCamera;
    this.tvFailHint = tvFailHint;
    this.view = view;
  }

  /**
   * Abstract so that the subclass controls whether storing the model also marks bindings as
   * pending.
   */
  public abstract void setVm(@Nullable PhotoEditViewModel vm);

  @Nullable
  public PhotoEditViewModel getVm() {
    // Returns whatever setVm last stored, which can be null.
    return mVm;
  }

  @NonNull
  public static FragmentPhotoRecognizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated tree and may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPhotoRecognizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no layout parameters from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPhotoRecognizeBinding bind(@NonNull View view) {
    // The view must come from fragment_photo_recognize, because the result is cast to this binding
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhotoRecognizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhotoRecognizeBinding>inflateInternal(inflater, R.layout.fragment_photo_recognize, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPhotoRecognizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, with no parent and no attaching.
    return ViewDataBinding.<FragmentPhotoRecognizeBinding>inflateInternal(inflater, R.layout.fragment_photo_recognize, null, false, component);
  }

  @Deprecated
  public static FragmentPhotoRecognizeBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding for this layout's binding on the view and narrows the result by a cast.
    return (FragmentPhotoRecognizeBinding)bind(component, view, R.layout.fragment_photo_recognize);
  }
}
