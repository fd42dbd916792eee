/*
 * Once a camera capture session is configured, this builds the request and submits a single
 * capture that reports to the activity's listener on its background handler.
 */
package com.welderex.lib.ocr

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest

internal class CaptureSessionCallback(
    private val requestBuilder: CaptureRequest.Builder?,
    private val activity: PhotoHmsTranslationActivity
) : CameraCaptureSession.StateCallback() {
    override fun onConfigured(session: CameraCaptureSession) {
        try {
            // With no builder, the configured session is left without any request.
            val captureRequest = requestBuilder?.build() ?: return
            session.capture(captureRequest, activity.captureListener, activity.backgroundHandler)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onConfigureFailed(session: CameraCaptureSession) {}
}
