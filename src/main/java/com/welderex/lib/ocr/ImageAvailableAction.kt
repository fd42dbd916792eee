/*
 * Polls for the captured image file: once it has content, the image is loaded on the UI thread;
 * while it is empty, a capture is requested once and the check repeats every 300 ms on the
 * background handler.
 */
package com.welderex.lib.ocr

import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.log.api.WelderexLogApi

/**
 * 图像可用时的操作
 */
internal class ImageAvailableAction(private val activity: PhotoHmsTranslationActivity) : () -> Unit {

    /**
     * Set on the first empty check so that repeated polls do not request another capture; invoke
     * clears it.
     */
    private var captureRequested = false

    override fun invoke() {
        captureRequested = false
        checkImageAndShow()
    }

    /**
     * 加载图片
     */
    private fun checkImageAndShow() {
        val imageUri = activity.imageUri ?: return

        if (WelderexAppFileApi.getFileSize(imageUri.path) > 0) {
            val runnable = Runnable {
                activity.dataBinding.ivFlashlight.setImageResource(R.drawable.ic_flash_on)
                activity.flashOn = false
                activity.loadFullSizeImage(imageUri)
            }
            activity.runOnUiThread(runnable)
            WelderexLogApi.info(activity.tag, "图片加载完成:${System.currentTimeMillis()}")
        } else {
            if (!captureRequested) {
                captureRequested = true
                activity.checkPermissionAndCapture()
            }
            // The file is not written yet, check again shortly
            activity.backgroundHandler?.postDelayed(Runnable { checkImageAndShow() }, 300)
        }
    }
}
