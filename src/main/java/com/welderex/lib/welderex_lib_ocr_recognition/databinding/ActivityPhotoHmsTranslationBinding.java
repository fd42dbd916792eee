/*
 * Declares the typed view fields and the bindable PhotoEditViewModel for the camera translation
 * screen, along with the static ways to create that binding. The inflate overloads that take no
 * component pass DataBindingUtil's default component on to the deprecated overloads. Those call
 * inflateInternal with R.layout.activity_photo_hms_translation, and bind hands the same layout id
 * to ViewDataBinding.bind. A subclass fills every field through the constructor, in declaration
 * order, and implements setVm.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.ocrlib.widget.ScanLoadingAnimatView;
import com.welderex.lib.welderex_lib_ocr_recognition.R;
import com.welderex.lib.ocr.vm.PhotoEditViewModel;
import com.welderex.lib.ocr.widget.AutoFitTextureView;
import com.welderex.lib.ocr.widget.PointsHmsTextView;

/**
 * The view fields are final and set once; mVm is the only field that changes later.
 */
public abstract class ActivityPhotoHmsTranslationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clGuideLines;

  @NonNull
  public final CardView cvCheckOriginal;

  @NonNull
  public final CardView cvLanguage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSwitchCompare;

  @Nullable
  public final ImageView ivSwitchGuide;

  @NonNull
  public final ImageView ivTakePicture;

  @NonNull
  public final LinearLayout llBottomTools;

  /**
   * Typed as a plain ImageView here, unlike the field of the same name in
   * ActivityPhotoEditorBinding, which is a PhotoEditorView.
   */
  @NonNull
  public final ImageView photoEditorView;

  @NonNull
  public final PointsHmsTextView pointsTextView;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScanLoadingAnimatView scanLoading;

  @NonNull
  public final AutoFitTextureView textureCamera;

  @NonNull
  public final TextView tvFailHint;

  @NonNull
  public final TextView tvLangEnd;

  @NonNull
  public final TextView tvLangStart;

  @NonNull
  public final View view;

  /**
   * Uses the same model type as the photo editor binding; it is written by a subclass's setVm and
   * read by getVm.
   */
  @Bindable
  protected PhotoEditViewModel mVm;

  public ActivityPhotoHmsTranslationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clGuideLines, CardView cvCheckOriginal,
      CardView cvLanguage, ImageView ivBack, ImageView ivFlashlight, ImageView ivGallery,
      ImageView ivHistory, ImageView ivPreview, ImageView ivSwitchCompare,
      ImageView ivSwitchGuide, ImageView ivTakePicture, LinearLayout llBottomTools,
      ImageView photoEditorView, PointsHmsTextView pointsTextView, TextView resultText,
      ConstraintLayout rootView, ScanLoadingAnimatView scanLoading, AutoFitTextureView textureCamera,
      TextView tvFailHint, TextView tvLangEnd, TextView tvLangStart, View view) {
    // _localFieldCount is the number of observable fields the subclass will register with the base
    // class.
    super(_bindingComponent, _root, _localFieldCount);
    this.clGuideLines = clGuideLines;
    this.cvCheckOriginal = cvCheckOriginal;
    this.cvLanguage = cvLanguage;
    this.ivBack = ivBack;
    this.ivFlashlight = ivFlashlight;
    this.ivGallery = ivGallery;
    this.ivHistory = ivHistory;
    this.ivPreview = ivPreview;
    this.ivSwitchCompare = ivSwitchCompare;
    this.ivSwitchGuide = ivSwitchGuide;
    this.ivTakePicture = ivTakePicture;
    this.llBottomTools = llBottomTools;
    this.photoEditorView = photoEditorView;
    this.pointsTextView = pointsTextView;
    this.resultText = resultText;
    this.rootView = rootView;
    this.scanLoading = scanLoading;
    this.textureCamera = textureCamera;
    this.tvFailHint = tvFailHint;
    this.tvLangEnd = tvLangEnd;
    this.tvLangStart = tvLangStart;
    this.view = view;
  }

  /**
   * A subclass stores the model here and is expected to schedule a rebind.
   */
  public abstract void setVm(@Nullable PhotoEditViewModel vm);

  @Nullable
  public PhotoEditViewModel getVm() {
    // Null until setVm has been given a model.
    return mVm;
  }

  @NonNull
  public static ActivityPhotoHmsTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal with a null parent and attachToRoot false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhotoHmsTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null parent supplies layout params; attachToRoot true also adds the inflated view to
    // it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoHmsTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which layout is inflated, and the result is typed as this binding.
    return ViewDataBinding.<ActivityPhotoHmsTranslationBinding>inflateInternal(inflater, R.layout.activity_photo_hms_translation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoHmsTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached.
    return ViewDataBinding.<ActivityPhotoHmsTranslationBinding>inflateInternal(inflater, R.layout.activity_photo_hms_translation, null, false, component);
  }

  public static ActivityPhotoHmsTranslationBinding bind(@NonNull View view) {
    // Meant for a view already inflated from activity_photo_hms_translation.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoHmsTranslationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of bind is cast to this type, so the view must come from the layout whose id is
    // passed.
    return (ActivityPhotoHmsTranslationBinding)bind(component, view, R.layout.activity_photo_hms_translation);
  }
}
