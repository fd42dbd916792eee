package com.welderex.ocr.constant

object WelderexAppOcrConstant {
    /**
     * The recognition mode sent to the server for each board mode: the mode plus one, as HcrApi
     * sends it to the native recognizer.
     */
    val HCR_MODES: Array<String> = Array(10) { (it + 1).toString() }
}
