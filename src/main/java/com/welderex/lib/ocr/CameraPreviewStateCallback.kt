/*
 * Stores the capture session on the activity once it is configured and starts the repeating
 * preview request on the activity's background handler. The activity must already hold a camera
 * device and a preview request builder before configuration completes.
 */
package com.welderex.lib.ocr

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import com.welderex.log.api.WelderexLogApi

/**
 * Starts the repeating preview request once the camera capture session is configured.
 */
class CameraPreviewStateCallback(val activity: PhotoHmsTranslationActivity) : CameraCaptureSession.StateCallback() {
    override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
    }

    override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
        // Without an open camera device, the session is neither stored nor used for a preview.
        val cameraDevice = activity.cameraDevice ?: return
        activity.captureSession = cameraCaptureSession
        if (cameraDevice == null) {
            WelderexLogApi.eLog("updatePreview error, return")
        }
        // Auto control mode is set on the shared builder, so later requests built from it, such as
        // the torch request, keep this mode.
        activity.previewRequestBuilder!![CaptureRequest.CONTROL_MODE] = CameraMetadata.CONTROL_MODE_AUTO
        try {
            // A null capture callback means per-frame results are not observed.
            activity.captureSession!!.setRepeatingRequest(activity.previewRequestBuilder!!.build(), null, activity.backgroundHandler)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
