/*
 * Dispatches a shared click callback by kind. Kind 0 navigates with the given directions, kind 1
 * opens the appendix study screen with a key chosen from a stored type, and any other value
 * toggles the camera flash in the OCR dialog. The target object is cast per branch, so each kind
 * must be built with its matching target type. The flash branch reads and writes the dialog's
 * isFlashOn flag, its capture request builder and its capture session.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.View;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBinding;

import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity;
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentPhotoRecognizeBinding;
import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment;
import com.welderex.log.api.WelderexLogApi;

import kotlin.reflect.KProperty;

/**
 * ControlClickListener：按 kind 分派的点击回调，处理导航、附录跳转与闪光灯开关。
 */
public final class ControlClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ControlClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    int i = this.kind;
    Object object = this.target;
    switch (i) {
      case 0:
          // Hands the NavDirections target and the clicked view to Navigation.b.
          Navigation.b((NavDirections) object, view);
          break;
      case 1:
        FuluContentWebActivity activity = (FuluContentWebActivity) object;
        KProperty<Object>[] properties = FuluContentWebActivity.properties;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Reads a stored value keyed by "136_" plus the page's pageDtype, with an empty string as
        // the default argument.
        CipherHelper cipherHelper = new CipherHelper<>("136_" + activity.pageDtype, "");
        Intent intent = new Intent(activity, FuluStudyActivity.class);
        String fulu_type = (String) cipherHelper.getValue(properties[1]);
        // Three known type values map to their own keys; any other value, including the empty
        // default, gets "104". A null value would throw from the string switch.
        switch (fulu_type) {
            case "fla10_flb01":
                intent.putExtra("extra_fulu_key", "107");
                break;
            case "fla10_flb02":
                intent.putExtra("extra_fulu_key", "221");
                break;
            case "fla10_flb03":
                intent.putExtra("extra_fulu_key", "223");
                break;
            default:
                intent.putExtra("extra_fulu_key", "104");
                break;
        }
        activity.startActivity(intent);
        break;
    default:
        OcrTextRecognitionDialogFragment fragment = (OcrTextRecognitionDialogFragment) object;
        int fragmentFlag = OcrTextRecognitionDialogFragment.defaultFlag;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // When the flash is already on, closeFlash turns it off and the branch ends here.
        if (fragment.isFlashOn) {
            fragment.closeFlash();
            break;
        }
        try {
            ViewBinding viewBinding = fragment.binding;
            Intrinsics.checkNotNull(viewBinding);
            ((FragmentPhotoRecognizeBinding) viewBinding).ivFlash.setImageResource(R.drawable.ic_flash_off);
            CaptureRequest.Builder builder = fragment.captureRequestBuilder;
            if (builder != null) {
                // Changes only the shared builder; the camera sees nothing until the request below
                // is rebuilt and set as the repeating request.
                builder.set(CaptureRequest.FLASH_MODE, 2);
            }
            CaptureRequest.Builder builder2 = fragment.captureRequestBuilder;
            CaptureRequest build = builder2 != null ? builder2.build() : null;
            if (build != null) {
                CameraCaptureSession cameraCaptureSession = fragment.captureSession;
                if (cameraCaptureSession != null) {
                    // Replacing the repeating request applies the new flash mode to the running
                    // capture stream; a null builder or session skips this step without error.
                    cameraCaptureSession.setRepeatingRequest(build, null, null);
                }
            }
            // Reached only when no exception was thrown, so a failed attempt leaves the flag
            // false.
            fragment.isFlashOn = true;
            break;
        } catch (Exception e) {
            // On failure the error is logged under the fragment's tag, and the icon is set to
            // ic_flash_on when the binding exists.
            WelderexLogApi.INSTANCE.error(fragment.getTag2(), e.getMessage());
            if (fragment.binding != null) {
                ((FragmentPhotoRecognizeBinding) fragment.binding).ivFlash.setImageResource(R.drawable.ic_flash_on);
            }
            break;
        }
    }
  }
}
