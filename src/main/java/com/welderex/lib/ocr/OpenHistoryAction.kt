package com.welderex.lib.ocr

import android.content.Intent
import android.view.View

/**
 * Opens the OcrHistoryActivity to display past OCR translations and their results.
 */
class OpenHistoryAction(
    private val activity: PhotoHmsTranslationActivity,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Starts the history screen with no extras.
        val intent = Intent(activity, OcrHistoryActivity::class.java)
        activity.startActivity(intent)
    }
}
