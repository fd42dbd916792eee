/*
 * Opens a legacy android.hardware.Camera and wraps it in a CameraSession together with its id,
 * facing and orientation. It returns null when the device has no cameras or an explicit id is out
 * of range. A negative id means "pick the first back-facing camera", and it falls back to camera 0
 * when none faces back. Exceptions thrown by Camera.open reach the caller.
 */
package welderex.hub

import android.hardware.Camera
import android.hardware.Camera.CameraInfo
import android.hardware.Camera.getCameraInfo

object CameraOpener {
    private val logTag by lazy { CameraOpener::class.java.simpleName }


    @JvmStatic
    fun openCamera(requestedCameraId: Int): CameraSession? {
        val cameraNum = Camera.getNumberOfCameras()
        if (cameraNum == 0) {
            return null
        } else {
            // A negative id means no choice was made; for example, with camera 0 facing front and
            // camera 1 facing back, -1 scans and opens camera 1.
            val hadToGuess = requestedCameraId < 0
            var cameraInfo: CameraInfo? = null
            // Without an explicit id, take the first back-facing camera
            val cameraId = if (hadToGuess) {
                var i = 0
                while (true) {
                    if (i >= cameraNum) {
                        cameraInfo = null
                        break
                    }

                    cameraInfo = CameraInfo()
                    getCameraInfo(i, cameraInfo)
                    // Indexes the enum by the facing value, so FrontBackCamera's entries must be
                    // ordered like CameraInfo's facing constants.
                    if (CameraSession.FrontBackCamera.entries[cameraInfo.facing] == CameraSession.FrontBackCamera.BACK) {
                        break
                    }
                    i += 1
                }
                i
            } else {
                if (requestedCameraId < cameraNum) {
                    cameraInfo = CameraInfo()
                    getCameraInfo(requestedCameraId, cameraInfo)
                }
                requestedCameraId
            }
            val internalCamera = if (cameraId < cameraNum) {
                Camera.open(cameraId)
            } else {
                // If the scan found no back camera, i equals cameraNum here, so camera 0 is opened
                // and its info replaces the null the loop left behind.
                if (hadToGuess) {
                    val camera = Camera.open(0)
                    cameraInfo = CameraInfo()
                    getCameraInfo(0, cameraInfo)
                    camera
                } else {
                    null
                }
            }

            // Every path that opens a camera also fills cameraInfo, so the !! holds whenever a
            // camera was opened; the reported id is 0 in the fallback case.
            return internalCamera?.let {
                val selectedInfo = cameraInfo!!
                CameraSession(
                    if (cameraId < cameraNum) cameraId else 0,
                    it,
                    CameraSession.FrontBackCamera.entries[selectedInfo.facing],
                    selectedInfo.orientation
                )
            }
        }
    }
}
