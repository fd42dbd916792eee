package com.welderex.lib.ocr

/**
 * Action run when camera permission is granted.
 */
internal class CapturePhotoGrantedAction(
    private val activity: PhotoHmsTranslationActivity,
) : () -> Unit {
    /**
     * Runs once camera permission is granted and sends the screen back to camera.
     */
    override fun invoke() {
        activity.resetToCamera()
    }
}
