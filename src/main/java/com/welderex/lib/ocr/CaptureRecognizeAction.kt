/*
 * Captures the current camera preview frame as the image to edit. When a frame is available it
 * shows loading, leaves camera mode, and places the frame in the editor on the UI thread before
 * running the follow-up task. When the preview gives no bitmap it logs the error and, unless the
 * preview is already in COMPATIBLE mode, switches to that mode and restarts the camera.
 */
package com.welderex.lib.ocr

import androidx.camera.view.PreviewView
import com.welderex.log.api.WelderexLogApi
import welderex.callback.TaskRunnable

class CaptureRecognizeAction(private val activity: PhotoEditorActivity) : () -> Unit {

    override fun invoke() {
        val bitmap = activity.binding.previewView.bitmap
        if (bitmap != null) {
            activity.viewModel.loading.postValue(true)
            activity.viewModel.cameraMode.postValue(false)
            activity.runOnUiThread {
                try {
                    activity.binding.photoEditorView.source.setImageBitmap(bitmap)
                    activity.runOnUiThread(TaskRunnable(activity, 14))
                } catch (e: Exception) {
                    WelderexLogApi.error(activity.getLogTag(), e.message)
                    // Any error while placing the image goes through the activity's shared failure
                    // path.
                    activity.showOcrFail()
                }
                // Posted after both outcomes, so the loading state always clears.
                activity.viewModel.loading.postValue(false)
            }
        } else {
            WelderexLogApi.error(activity.getLogTag(), "previewView.bitmap is null!")
            if (activity.binding.previewView.getImplementationMode() != PreviewView.ImplementationMode.COMPATIBLE) {
                activity.binding.previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE)
                activity.startCamera()
            }
        }
    }
}
