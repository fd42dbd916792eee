package com.welderex.lib.ocr

import android.hardware.camera2.CaptureRequest
import android.view.View
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.log.api.WelderexLogApi

/**
 * Toggles the camera flashlight on or off with an icon change for user feedback.
 */
internal class FlashlightToggleAction(
    private val activity: PhotoHmsTranslationActivity,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // When the torch is on, turning it off is delegated and the torch path is skipped.
        if (activity.flashOn) {
            activity.turnOffFlashlight()
            return
        }

        try {
            activity.dataBinding.ivFlashlight.setImageResource(R.drawable.ic_flash_off)
            activity.previewRequestBuilder?.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH)
            // Torch mode takes effect only after the preview request is rebuilt and set repeating
            // again.
            activity.previewRequestBuilder?.build()?.let { previewRequest ->
                activity.captureSession?.setRepeatingRequest(previewRequest, null, null)
            }
            // Set only after the request goes out; an exception leaves flashOn unchanged, is
            // logged and switches the icon back.
            activity.flashOn = true
        } catch (e: Exception) {
            WelderexLogApi.error(activity.tag, e.message)
            activity.dataBinding.ivFlashlight.setImageResource(R.drawable.ic_flash_on)
        }
    }
}
