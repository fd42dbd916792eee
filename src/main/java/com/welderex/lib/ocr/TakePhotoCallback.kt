/*
 * Receives an in-memory CameraX capture, decodes it into a bitmap upright for the capture's
 * rotation, and releases the frame. It then opens the fragment's clip dialog on the main thread. A
 * capture error is only logged.
 */
package com.welderex.lib.ocr

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.lifecycle.lifecycleScope
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TakePhotoCallback(
    private val fragment: OcrTextRecognitionDialogFragment
) : ImageCapture.OnImageCapturedCallback() {
    override fun onCaptureSuccess(image: ImageProxy) {
        val rotationDegrees = image.imageInfo.rotationDegrees

        // 解码 JPEG 数据并按拍摄角度旋转
        val bitmap = with(fragment) {
            // The first plane carries the whole encoded image, so all of its remaining bytes are
            // copied out before decoding.
            val buffer = image.planes[0].buffer
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            val capturedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

            // For example, 90 degrees on a 4000x3000 capture yields a 3000x4000 bitmap, with
            // filtering on.
            if (rotationDegrees != 0) {
                val matrix = Matrix().apply { postRotate(rotationDegrees.toFloat()) }
                Bitmap.createBitmap(
                    capturedBitmap, 0, 0,
                    capturedBitmap.width, capturedBitmap.height,
                    matrix, true
                )
            } else {
                capturedBitmap
            }
        }

        // The frame is closed only after its bytes are copied, which frees CameraX to deliver
        // further captures.
        image.close()

        // lifecycleScope cancels this launch if the fragment is destroyed first.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.showPictureClipDialog(bitmap)
        }
    }

    override fun onError(exc: ImageCaptureException) {
        WelderexLogApi.eLog("Photo capture failed: ${exc.message}")
    }

}
