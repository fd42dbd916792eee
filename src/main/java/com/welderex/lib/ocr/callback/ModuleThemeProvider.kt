package com.welderex.lib.ocr.callback

import android.graphics.drawable.Drawable

/**
 * Set by the host app (WelderexOcrPpModule.moduleThemeProvider) to theme the OCR screens: the
 * scanning animation image and the capture and recapture button images.
 */
interface ModuleThemeProvider {
    val loadingDrawable: Drawable
    val captureBtnDrawable: Drawable?
    val recaptureDrawable: Drawable?
}
