package com.welderex.lib.ocr

import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions

/**
 * Provides a Chinese text recognizer.
 */
val chineseRecognizerProvider: () -> TextRecognizer = {
    TextRecognition.getClient(ChineseTextRecognizerOptions())
}
