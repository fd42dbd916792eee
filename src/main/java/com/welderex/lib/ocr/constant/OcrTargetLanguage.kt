/*
 * The two target languages; PaddleConfigConstant switches its file names on this value.
 */
package com.welderex.lib.ocr.constant

enum class OcrTargetLanguage {
    CHINESE, ENGLISH
}
