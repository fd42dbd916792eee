/*
 * Wraps the camera text-recognition layout: inflate turns the layout resource into a view tree,
 * and bind walks that tree for ten required child ids, throwing on the first one absent. Only
 * three views are kept as fields: the root frame, the texture preview and the flash-switch image.
 * The other seven are found only to prove they exist. Callers inflate, or pass an already inflated
 * root to bind, then use getRoot to show it.
 */
package com.welderex.module.ocr.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.module.ocr.R;

public final class LayoutOrcCameraTextRecognitionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextureView cameraPreviewView;

  @NonNull
  public final ImageView ivActionFlashSwitch;

  public LayoutOrcCameraTextRecognitionBinding(@NonNull FrameLayout rootView,
      @NonNull TextureView cameraPreviewView, @NonNull ImageView ivActionFlashSwitch) {
    this.rootView = rootView;
    this.cameraPreviewView = cameraPreviewView;
    this.ivActionFlashSwitch = ivActionFlashSwitch;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrcCameraTextRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrcCameraTextRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the result is the layout root, not the parent; parent only
    // supplies layout params here, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_orc_camera_text_recognition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrcCameraTextRecognitionBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the return and leaves id holding the lookup that
    // failed; e.g. if camera_preview_view is absent, the message names it and the eight later ids
    // are never searched.
    missingId: {
      id = R.id.action_detector_view;
      CardView actionDetectorView = ViewBindings.findChildViewById(rootView, id);
      if (actionDetectorView == null) {
        break missingId;
      }

      id = R.id.camera_preview_view;
      TextureView cameraPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewView == null) {
        break missingId;
      }

      id = R.id.focus_view;
      FrameLayout focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.iv_action_flash_switch;
      ImageView ivActionFlashSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivActionFlashSwitch == null) {
        break missingId;
      }

      id = R.id.iv_target;
      ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      id = R.id.iv_target_rect;
      ImageView ivTargetRect = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetRect == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.tv_action_detector;
      TextView tvActionDetector = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDetector == null) {
        break missingId;
      }

      id = R.id.tv_text_detector_tip;
      TextView tvTextDetectorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDetectorTip == null) {
        break missingId;
      }

      id = R.id.tv_text_loading_tip;
      TextView tvTextLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLoadingTip == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new LayoutOrcCameraTextRecognitionBinding((FrameLayout) rootView, cameraPreviewView,
          ivActionFlashSwitch);
    }
    // Converts the failing id into its package-qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
