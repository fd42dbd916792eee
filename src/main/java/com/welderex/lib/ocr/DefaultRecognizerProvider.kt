package com.welderex.lib.ocr

import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

/**
 * Provides the default TextRecognizer instance used for OCR text recognition.
 */
val defaultRecognizerProvider: () -> TextRecognizer = {
    TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
}
