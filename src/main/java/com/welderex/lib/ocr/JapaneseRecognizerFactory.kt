/*
 * Creates an ML Kit text recognizer client configured with Japanese recognition options on every
 * invoke.
 */
package com.welderex.lib.ocr

import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions

internal object JapaneseRecognizerFactory : () -> TextRecognizer {
    override fun invoke(): TextRecognizer =
        TextRecognition.getClient(JapaneseTextRecognizerOptions.Builder().build())
}
