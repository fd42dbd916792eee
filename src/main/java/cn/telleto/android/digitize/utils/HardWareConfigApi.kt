/*
 * Holds hardware-dependent settings that are computed once, when the companion object initialises.
 * hasBackCamera walks the legacy Camera API's camera list to look for a back-facing camera.
 * layoutConfig uses that answer and the app channel to choose between two order arrays from
 * AppConfigConstant.
 */
package cn.telleto.android.digitize.utils

import android.hardware.Camera
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.config.AppConfigConstant
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

class HardWareConfigApi {

    companion object {

        private val TAG by lazy {
            HardWareConfigApi::class.java.simpleName
        }

        private val isDedicatedChannel = WelderexAppEnvApi.getChannel() == "xdyx"
        private val isDedicatedPadChannel = WelderexAppEnvApi.getChannel() == "xdyx"
        private val isDedicatedCameraChannel = WelderexAppEnvApi.getChannel() == "xdyx"
        /**
         * These are read during companion initialisation, so BaseApplication.application must
         * already be set before any member of this class is first touched.
         */
        private val application = BaseApplication.application
        private val displayWidth = application.resources.displayMetrics.widthPixels
        private val displayHeight = application.resources.displayMetrics.heightPixels

        /**
         * This also runs during companion initialisation to pick layoutConfig. Any exception while
         * querying cameras is logged and reported as no back camera, and a device with zero
         * cameras also returns false.
         */
        fun hasBackCamera(): Boolean {
            var canCamera = false
            try {
                val numberOfCameras = Camera.getNumberOfCameras()
                val cameraInfo = Camera.CameraInfo()
                for (i in 0 until numberOfCameras) {
                    Camera.getCameraInfo(i, cameraInfo)
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        canCamera = true
                        break
                    }
                }
            } catch (e:Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return canCamera
        }

        // 有后置摄像头且不是 jdf 渠道时使用 altSortOrder，否则使用 pageOrder
        val layoutConfig: IntArray =
            if (hasBackCamera() && (WelderexAppEnvApi.getChannel() != "jdf")) {
                AppConfigConstant.altSortOrder
            } else {
                AppConfigConstant.pageOrder
            }
    }
}
