package com.welderex.lib.ocr

import android.view.View

/**
 * Click action that takes a picture.
 */
class TakePictureAction(
    private val activity: PhotoHmsTranslationActivity,
) : (View) -> Unit {
    /**
     * The clicked view is ignored; capture always goes through takePicture.
     */
    override fun invoke(it: View) {
        activity.takePicture()
    }
}
