/*
 * Wraps a native library, which is loaded once when the object is first used; a load failure is
 * only logged. If loading failed, the native calls throw UnsatisfiedLinkError.
 */
package com.welderex.ocr.api

import com.welderex.log.api.WelderexLogApi

object HcrApi {
    private val TAG: String by lazy {
        HcrApi::class.java.simpleName
    }

    init {
        try {
            WelderexLogApi.nLog("[$TAG][loadLibrary][haidiihrc]")
            System.loadLibrary("haidiihrc")
        } catch (t: Throwable) {
            WelderexLogApi.exception(TAG, t)
        }
    }

    @JvmStatic
    fun encodeStroke(x: Int, y: Int) = packStroke(x, y)

    /**
     * Sends the last mode plus one, or 9 when no mode is given, and earlier modes are ignored; for
     * example, modes (2, 4) sends 5.
     */
    @JvmStatic
    fun recognize(s: String?, vararg modes: Int) =
            recognizeStrokes(if (modes.isEmpty()) 9 else modes.last() + 1, s)

    private external fun packStroke(x: Int, y: Int): String

    private external fun recognizeStrokes(mode: Int, strokes: String?): String
}
