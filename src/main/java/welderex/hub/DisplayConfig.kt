/*
 * Decides once, when DisplayConfig is first used, which of two HubConstants arrays becomes
 * previewSizes, using a camera scan and the app channel. Its log tag is built lazily by
 * TagSupplier and is used when the camera scan logs an error.
 */
package welderex.hub

import android.content.Context
import android.hardware.Camera
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

object DisplayConfig {

    val tagLazy: Lazy<String> = lazy(TagSupplier)

    val previewSizes: IntArray

    object CameraChecker {

        /**
         * Returns true at the first camera whose facing is CAMERA_FACING_BACK. Zero cameras, or
         * any exception (which is logged), give false.
         */
        fun hasFrontCamera(): Boolean {
            try {
                val cameraNum = Camera.getNumberOfCameras()
                val cameraInfo = Camera.CameraInfo()
                for (i in 0 until cameraNum) {
                    Camera .getCameraInfo(i, cameraInfo)
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        return true
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tagLazy .value, e)
            }
            return false
        }
    }

    init {
        // Channel checks whose results are not used
        "xdyx" == WelderexAppEnvApi.channel
        "xdyx" == WelderexAppEnvApi.channel
        "xdyx" == WelderexAppEnvApi.channel
        val context: Context = BaseApplication.application
        val width = context.resources.displayMetrics.widthPixels
        val height = context.resources.displayMetrics.heightPixels
        // Example: a true camera check with channel "xdyx" gives sortModes, while channel "jdf" or
        // a false check gives orderModes.
        previewSizes = (if (CameraChecker.hasFrontCamera() && "jdf" != WelderexAppEnvApi.channel) HubConstants.sortModes else HubConstants.orderModes)
    }
}
