/*
 * Converts an ML Kit text result to the custom format for the wanted language, parses it with Gson
 * as MLText and passes it on; the language is read from the shared reference at call time.
 */
package com.welderex.lib.ocr

import com.google.mlkit.vision.text.Text
import com.huawei.hms.mlsdk.text.MLText
import kotlin.jvm.internal.Ref

internal class SyncStartRecognizeCallback(
    private val activity: PhotoHmsTranslationActivity,
    private val wantRecognizeLanguage: Ref.ObjectRef<String>
) : (Text) -> Unit {
    override fun invoke(result: Text) {
        val converted = activity.viewModel.convertMlKitToCustomFormat(result, wantRecognizeLanguage.element)
        val ocrResult = activity.gson.fromJson(converted, MLText::class.java)
        activity.handleOcrResult(ocrResult)
    }
}
