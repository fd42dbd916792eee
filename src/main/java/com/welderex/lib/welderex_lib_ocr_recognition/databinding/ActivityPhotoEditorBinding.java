/*
 * Declares the typed view fields and the bindable view model of the photo editor screen, along
 * with the static ways to create that binding. The inflate overloads that take no component pass
 * DataBindingUtil's default component on to the deprecated overloads. Those call inflateInternal
 * with R.layout.activity_photo_editor. The bind overloads end in ViewDataBinding.bind with the
 * same layout id. A subclass must supply setVm and pass the constructor arguments in the order the
 * fields are declared.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.ocrlib.widget.ScanLoadingAnimatView;
import com.welderex.lib.welderex_lib_ocr_recognition.R;
import com.welderex.lib.ocr.photoeditor.PhotoEditorView;
import com.welderex.lib.ocr.vm.PhotoEditViewModel;

/**
 * Every view field is final and set once by the constructor; mVm is the only state that changes
 * afterwards.
 */
public abstract class ActivityPhotoEditorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCapturePhoto;

  @NonNull
  public final ConstraintLayout clGuideLines;

  @NonNull
  public final ConstraintLayout clTutorialDialog;

  @NonNull
  public final FrameLayout flTutorial;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivTakePicture;

  @NonNull
  public final ImageView ivTutorial;

  @NonNull
  public final LinearLayout llBottomTools;

  @NonNull
  public final PhotoEditorView photoEditorView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScanLoadingAnimatView scanLoading;

  @NonNull
  public final TextView tvFailHint;

  @NonNull
  public final TextView tvTextHint;

  @NonNull
  public final View view;

  @Bindable
  protected PhotoEditViewModel mVm;

  public ActivityPhotoEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCapturePhoto, ConstraintLayout clGuideLines, ConstraintLayout clTutorialDialog,
      FrameLayout flTutorial,
      ImageView ivBack, ImageView ivFlashlight, ImageView ivPreview, ImageView ivTakePicture,
      ImageView ivTutorial, LinearLayout llBottomTools, PhotoEditorView photoEditorView,
      PreviewView previewView, TextView resultText, ConstraintLayout rootView,
      ScanLoadingAnimatView scanLoading, TextView tvFailHint, TextView tvTextHint, View view) {
    // _localFieldCount tells the base class how many observable fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCapturePhoto = btnCapturePhoto;
    this.clGuideLines = clGuideLines;
    this.clTutorialDialog = clTutorialDialog;
    this.flTutorial = flTutorial;
    this.ivBack = ivBack;
    this.ivFlashlight = ivFlashlight;
    this.ivPreview = ivPreview;
    this.ivTakePicture = ivTakePicture;
    this.ivTutorial = ivTutorial;
    this.llBottomTools = llBottomTools;
    this.photoEditorView = photoEditorView;
    this.previewView = previewView;
    this.resultText = resultText;
    this.rootView = rootView;
    this.scanLoading = scanLoading;
    this.tvFailHint = tvFailHint;
    this.tvTextHint = tvTextHint;
    this.view = view;
  }

  /**
   * In ActivityPhotoEditorBindingImpl this stores the model, sets the vm dirty bit and requests a
   * rebind, so the hint text follows the new model.
   */
  public abstract void setVm(@Nullable PhotoEditViewModel vm);

  @Nullable
  public PhotoEditViewModel getVm() {
    // Null until setVm has been called with a model, and null again after setVm(null).
    return mVm;
  }

  @NonNull
  public static ActivityPhotoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends up at inflateInternal with a null parent and attachToRoot false, so the returned root
    // has no parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhotoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets it supply layout params; attachToRoot true also adds the inflated view
    // to that parent.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, and the result is typed as this binding.
    return ViewDataBinding.<ActivityPhotoEditorBinding>inflateInternal(inflater, R.layout.activity_photo_editor, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is detached and has no parent-derived layout params.
    return ViewDataBinding.<ActivityPhotoEditorBinding>inflateInternal(inflater, R.layout.activity_photo_editor, null, false, component);
  }

  public static ActivityPhotoEditorBinding bind(@NonNull View view) {
    // Meant for a view that was already inflated from activity_photo_editor.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoEditorBinding bind(@NonNull View view, @Nullable Object component) {
    // bind receives the layout id so it can build the binding for that layout; the result is then
    // cast to this type.
    return (ActivityPhotoEditorBinding)bind(component, view, R.layout.activity_photo_editor);
  }
}
