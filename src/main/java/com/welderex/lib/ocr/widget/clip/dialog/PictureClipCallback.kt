package com.welderex.lib.ocr.widget.clip.dialog

import android.graphics.Bitmap

/**
 * Result of [PictureClipDialog]: the cut-out picture, or cancel.
 */
interface PictureClipCallback {
    fun onClip(bitmap: Bitmap)
    fun onCancel()
}
