/*
 * Declares the typed binding of the activity_photo_translation layout: one final field per
 * id-carrying view plus the vm slot, all filled once through the protected constructor by the
 * generated subclass. The static inflate and bind methods are the entry points. The short forms
 * pass DataBindingUtil's default component to the deprecated long forms, which have
 * ViewDataBinding inflate or bind the layout and return the subclass instance it creates.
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

public abstract class ActivityPhotoTranslationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flTutorial;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivFlashlight;

  @NonNull
  public final android.widget.ImageView ivTakePicture;

  @NonNull
  public final android.view.View maskView;

  @NonNull
  public final android.widget.ImageView photoEditorView;

  @NonNull
  public final com.welderex.lib.ocr.widget.PointsTextView pointsTextView;

  @NonNull
  public final com.example.ocrlib.widget.ScanLoadingAnimatView scanLoading;

  @NonNull
  public final com.welderex.lib.ocr.widget.AutoFitTextureView textureCamera;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.ImageView ivSwitchCompare;

  @NonNull
  public final android.widget.TextView tvFailHint;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clGuideLines;

  /**
   * Written only through setVm, so getVm returns null until a view model has been set.
   */
  @androidx.databinding.Bindable
  protected com.welderex.lib.ocr.vm.PhotoEditViewModel mVm;

  /**
   * Parameter order differs from field order, with flTutorial ninth.
   * ActivityPhotoTranslationBindingImpl passes bindings[1] to bindings[13] positionally, so slot
   * 9, fl_tutorial, lands in flTutorial; reordering parameters here without changing that call
   * would swap views between fields. _localFieldCount goes to the base class as the number of
   * observable fields it tracks.
   */
  protected ActivityPhotoTranslationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.ImageView ivFlashlight,
      android.widget.ImageView ivTakePicture,
      android.view.View maskView,
      android.widget.ImageView photoEditorView,
      com.welderex.lib.ocr.widget.PointsTextView pointsTextView,
      com.example.ocrlib.widget.ScanLoadingAnimatView scanLoading,
      com.welderex.lib.ocr.widget.AutoFitTextureView textureCamera,
      android.widget.FrameLayout flTutorial,
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      android.widget.ImageView ivSwitchCompare,
      android.widget.TextView tvFailHint,
      androidx.constraintlayout.widget.ConstraintLayout clGuideLines) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivFlashlight = ivFlashlight;
    this.ivTakePicture = ivTakePicture;
    this.maskView = maskView;
    this.photoEditorView = photoEditorView;
    this.pointsTextView = pointsTextView;
    this.scanLoading = scanLoading;
    this.textureCamera = textureCamera;
    this.flTutorial = flTutorial;
    this.rootView = rootView;
    this.ivSwitchCompare = ivSwitchCompare;
    this.tvFailHint = tvFailHint;
    this.clGuideLines = clGuideLines;
  }

  /**
   * ActivityPhotoTranslationBindingImpl routes the vm variable id here from setVariable and stores
   * the model in mVm, where getVm reads it.
   */
  public abstract void setVm(@Nullable com.welderex.lib.ocr.vm.PhotoEditViewModel vm);

  @Nullable
  public com.welderex.lib.ocr.vm.PhotoEditViewModel getVm() {
    return mVm;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters, and the caller must add
   * the returned root itself; the result is the binding either way.
   */
  @NonNull
  public static ActivityPhotoTranslationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoTranslationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhotoTranslationBinding>inflateInternal(inflater, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.activity_photo_translation, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so layout parameters set on the root element are not
   * applied.
   */
  @NonNull
  public static ActivityPhotoTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoTranslationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhotoTranslationBinding>inflateInternal(inflater, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.activity_photo_translation, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_photo_translation instead of inflating a new
   * one.
   */
  public static ActivityPhotoTranslationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoTranslationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base class having built a binding for this layout id from the given
    // view.
    return (ActivityPhotoTranslationBinding)bind(component, view, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.activity_photo_translation);
  }
}
