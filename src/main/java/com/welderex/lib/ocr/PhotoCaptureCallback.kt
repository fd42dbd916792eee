package com.welderex.lib.ocr

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult

/**
 * Capture callback that only forwards completed captures to the default implementation.
 */
class PhotoCaptureCallback : CameraCaptureSession.CaptureCallback() {
    /**
     * Only delegates to the base callback, so completed captures get the default handling and
     * nothing more.
     */
    override fun onCaptureCompleted(
        session: CameraCaptureSession,
        request: CaptureRequest,
        result: TotalCaptureResult,
    ) {
        super.onCaptureCompleted(session, request, result)
    }
}
