/*
 * Finishes camera preview setup once a capture session is configured. It stores the session on the
 * activity and starts a repeating preview request in automatic control mode on the activity's
 * background handler. Without a camera device nothing is stored or started, and configure failures
 * are ignored.
 */
package welderex.hub

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import com.welderex.lib.ocr.PhotoEditorActivity
import com.welderex.log.api.WelderexLogApi

class PhotoEditorSessionCallback(private val activity: PhotoEditorActivity) : CameraCaptureSession.StateCallback() {

    override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
    }

    override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
        val mCameraDevice = activity.cameraDevice ?: return

        activity.captureSession = cameraCaptureSession
        if (mCameraDevice == null) {
            WelderexLogApi.eLog("updatePreview error, return")
        }
        // The activity's preview builder must already exist, since a null one throws here, outside
        // the try.
        activity.previewRequestBuilder!!.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
        try {
            // Finally, we start displaying the camera preview.
            activity.captureSession!!.setRepeatingRequest(
                activity.previewRequestBuilder!!.build(),
                null,
                activity.backgroundHandler
            )
        } catch (e1: CameraAccessException) {
            // Access and state errors are only printed, so the preview simply stays stopped.
            e1.printStackTrace()
        } catch (e2: IllegalStateException) {
            e2.printStackTrace()
        }
    }
}
