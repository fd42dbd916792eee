package com.welderex.lib.ocr

/**
 * Action that closes the activity when camera permission is denied.
 */
internal class CapturePhotoDeniedAction(
    private val activity: PhotoHmsTranslationActivity,
) : () -> Unit {
    /**
     * Denial closes the screen rather than leaving it without camera access.
     */
    override fun invoke() {
        activity.finish()
    }
}
