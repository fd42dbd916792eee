/*
 * Receives the outcome of the picture clip dialog: a clipped bitmap is shown, camera mode is
 * switched off, loading is shown and recognition is started; cancelling returns to the camera.
 */
package com.welderex.lib.ocr

import android.graphics.Bitmap
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipCallback

internal class LoadFullSizeImageCallback(
    private val activity: PhotoHmsTranslationActivity
) : PictureClipCallback {
    override fun onClip(bitmap: Bitmap) {
        activity.dataBinding.photoEditorView.setImageBitmap(bitmap)
        activity.viewModel.cameraMode.postValue(false)
        activity.viewModel.loading.postValue(true)
        activity.bitmap = bitmap
        activity.startRecognize()
    }

    override fun onCancel() {
        activity.resetToCamera()
    }
}
