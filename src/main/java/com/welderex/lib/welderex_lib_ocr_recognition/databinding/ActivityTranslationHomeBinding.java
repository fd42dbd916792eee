/*
 * Exposes typed references to the views of the activity_translation_home layout, plus a bindable
 * view-model slot, and offers static factories that inflate that layout or attach to a view
 * already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * this layout id, so the data binding library creates the concrete subclass instance. The
 * constructor only stores the views it is handed. setVm is abstract, so storing the view model,
 * and any rebinding it causes, belongs to the subclass. getVm only reads mVm.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.welderex.lib.welderex_lib_ocr_recognition.R;
import com.welderex.lib.ocr.vm.VoiceTranslationViewModel;
import com.welderex.lib.ocr.widget.VisualizerView;

public abstract class ActivityTranslationHomeBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned exactly once in the constructor, so a binding instance
   * never points at a different view later.
   */
  @NonNull
  public final MaterialButton btnTranslateCn;

  @NonNull
  public final MaterialButton btnTranslateEn;

  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final MaterialCardView cvInputContent;

  @NonNull
  public final MaterialCardView cvVoiceInputSheet;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCameraGuide;

  @NonNull
  public final ImageView ivToolbarClear;

  @NonNull
  public final ImageView ivTranslateCamera;

  @NonNull
  public final LinearLayout llBottomAreas;

  @NonNull
  public final LinearLayout llToolbarTitle;

  @NonNull
  public final RecyclerView rvTranslation;

  @NonNull
  public final TextView tvPressingHint;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvVoiceLanguage;

  @NonNull
  public final TextView tvVoicePartial;

  @NonNull
  public final VisualizerView visualizerInput;

  /**
   * Protected so the subclass's setVm can write it. It stays null until setVm is called with a
   * non-null value.
   */
  @Bindable
  protected VoiceTranslationViewModel mVm;

  /**
   * The view parameters share types (four ImageViews, four TextViews), so the compiler cannot
   * catch a swapped argument. Callers must pass them in exactly this order.
   */
  public ActivityTranslationHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnTranslateCn, MaterialButton btnTranslateEn,
      CoordinatorLayout coordinatorRoot, MaterialCardView cvInputContent,
      MaterialCardView cvVoiceInputSheet, ImageView ivBack, ImageView ivCameraGuide,
      ImageView ivToolbarClear, ImageView ivTranslateCamera, LinearLayout llBottomAreas,
      LinearLayout llToolbarTitle, RecyclerView rvTranslation, TextView tvPressingHint,
      TextView tvToolbarTitle, TextView tvVoiceLanguage, TextView tvVoicePartial,
      VisualizerView visualizerInput) {
    // _localFieldCount is the number of observable fields the subclass tracks. The superclass
    // needs it before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTranslateCn = btnTranslateCn;
    this.btnTranslateEn = btnTranslateEn;
    this.coordinatorRoot = coordinatorRoot;
    this.cvInputContent = cvInputContent;
    this.cvVoiceInputSheet = cvVoiceInputSheet;
    this.ivBack = ivBack;
    this.ivCameraGuide = ivCameraGuide;
    this.ivToolbarClear = ivToolbarClear;
    this.ivTranslateCamera = ivTranslateCamera;
    this.llBottomAreas = llBottomAreas;
    this.llToolbarTitle = llToolbarTitle;
    this.rvTranslation = rvTranslation;
    this.tvPressingHint = tvPressingHint;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvVoiceLanguage = tvVoiceLanguage;
    this.tvVoicePartial = tvVoicePartial;
    this.visualizerInput = visualizerInput;
  }

  public abstract void setVm(@Nullable VoiceTranslationViewModel vm);

  @Nullable
  public VoiceTranslationViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityTranslationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless a default
    // component was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTranslationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityTranslationHomeBinding>inflateInternal(inflater, R.layout.activity_translation_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTranslationHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the two-argument form below, so the result has no parent and no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTranslationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so nothing is attached.
    return ViewDataBinding.<ActivityTranslationHomeBinding>inflateInternal(inflater, R.layout.activity_translation_home, null, false, component);
  }

  public static ActivityTranslationHomeBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTranslationHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_translation_home. A view from
    // another layout does not yield this binding type.
    return (ActivityTranslationHomeBinding)bind(component, view, R.layout.activity_translation_home);
  }
}
