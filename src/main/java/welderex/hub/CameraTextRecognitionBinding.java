/*
 * View binding for the camera text recognition layout. The inflate methods inflate the layout, add
 * it to a parent if asked, and pass it to bind. bind looks up ten required child views in a fixed
 * order and fails on the first one that is missing. Only the root FrameLayout is stored; the
 * children found are used only for the presence check.
 */
package welderex.hub;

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

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public final class CameraTextRecognitionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * The binding holds only the root, so callers must look up any child views themselves.
   */
  public CameraTextRecognitionBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static CameraTextRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraTextRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but without attaching gives the root layout params from that
    // parent and still returns the root itself, not the parent.
    View root = inflater.inflate(R.layout.layout_orc_camera_text_recognition, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraTextRecognitionBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // Each null lookup breaks out of this labeled block and skips the constructor, which sends
    // control to the exception below.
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

      // All ten views were found. The cast requires the layout's root to be a FrameLayout,
      // otherwise a ClassCastException is thrown instead of the missing-view error.
      return new CameraTextRecognitionBinding((FrameLayout) rootView);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
