/*
 * Handles clicks on the photo-translation camera screen, with mode choosing the action. Mode 0
 * closes the activity when camera mode is already on, and otherwise turns camera mode on and opens
 * the camera. Mode 1 takes a picture, mode 2 toggles the flash torch on the live preview, and any
 * other value only logs. The torch toggle rewrites FLASH_MODE on the activity's
 * previewRequestBuilder and resends it as the captureSession's repeating request.
 */
package welderex.callback

import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.view.View

import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.ocr.PhotoTranslationActivity
import com.welderex.log.api.WelderexLogApi

class PhotoTranslationCameraClickListener(
    private val activity: PhotoTranslationActivity,
    private val mode: Int
) : View.OnClickListener {
    /**
     * Starts false whatever the real flash state is, and lives in this listener instance, so it
     * only tracks the torch if the same instance handles every toggle.
     */
    private var torchOn = false

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                if (activity.viewModel.cameraMode.value == true) {
                    activity.finish()
                } else {
                    // postValue delivers on the main thread later, so cameraMode may still read
                    // false when openCamera runs right after it.
                    activity.viewModel.cameraMode.postValue(true)
                    activity.openCamera()
                }
            }
            1 -> activity.takePicture()
            2 -> {
                // Here torchOn tracks the torch: true means the torch is on and the next
                // click turns it off.
                if (torchOn) {
                    // The icon changes first; if building or sending the request throws,
                    // the icon is switched back and torchOn keeps its old value.
                    activity.mDataBinding.ivFlashlight.setImageResource(R.drawable.ic_flash_off)
                    try {
                        // If previewRequestBuilder or captureSession is null, these safe calls do
                        // nothing and throw nothing, so torchOn still flips and the new icon
                        // stays.
                        activity.previewRequestBuilder?.set(
                            CaptureRequest.FLASH_MODE,
                            CameraMetadata.FLASH_MODE_OFF
                        )
                        activity.previewRequestBuilder?.build()?.let {
                            activity.captureSession?.setRepeatingRequest(it, null, null)
                        }
                        torchOn = false
                    } catch (e: Exception) {
                        WelderexLogApi.error(tag = activity.tag, msg = e.message)
                        activity.mDataBinding.ivFlashlight.setImageResource(R.drawable.ic_flash_on)
                    }
                } else {
                    activity.mDataBinding.ivFlashlight.setImageResource(R.drawable.ic_flash_on)
                    try {
                        // FLASH_MODE_TORCH keeps the flash lit on every frame of the repeating
                        // preview request rather than firing it once.
                        activity.previewRequestBuilder?.set(
                            CaptureRequest.FLASH_MODE,
                            CameraMetadata.FLASH_MODE_TORCH
                        )
                        activity.previewRequestBuilder?.build()?.let {
                            activity.captureSession?.setRepeatingRequest(it, null, null)
                        }
                        torchOn = true
                    } catch (e: Exception) {
                        WelderexLogApi.error(tag = activity.tag, msg = e.message)
                        activity.mDataBinding.ivFlashlight.setImageResource(R.drawable.ic_flash_off)
                    }
                }
            }
            else -> {
                // Any other mode does nothing but log.
                WelderexLogApi.info(
                    tag = activity.tag,
                    msg = "click loading anim when loading...",
                )
            }
        }
    }
}
