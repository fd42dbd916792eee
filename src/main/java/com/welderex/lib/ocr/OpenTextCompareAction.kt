/*
 * Opens the text comparison screen. It passes the current recognition result as Gson JSON, the
 * current translation result and a language direction code.
 */
package com.welderex.lib.ocr

import android.content.Intent
import android.view.View

/**
 * Opens the OcrTextCompareActivity to show recognized text and its translation for comparison.
 */
class OpenTextCompareAction(
    private val activity: PhotoHmsTranslationActivity,
) : (View) -> Unit {
    override fun invoke(it: View) {
        val intent = Intent(activity, OcrTextCompareActivity::class.java)
        intent.putExtra(
            "extra_recognize_json",
            activity.gson.toJson(activity.viewModel.currentRecognizeResult)
        )
        intent.putExtra(
            "extra_translate_json",
            activity.viewModel.currentTranslateResult
        )
        // The direction code is 0 when translateDoubleLang is true and 1 otherwise.
        intent.putExtra(
            "extra_language_type",
            if (activity.viewModel.translateDoubleLang) 0 else 1
        )
        activity.startActivity(intent)
    }
}
