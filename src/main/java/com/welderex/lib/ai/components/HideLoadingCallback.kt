/*
 * Tells the registered AI home callback to hide loading, if one is set.
 */
package com.welderex.lib.ai.components

import com.welderex.lib.ocr.api.WelderexOcrPpModule

internal object HideLoadingCallback : () -> Unit {
    override fun invoke() {
        WelderexOcrPpModule.aiHomeCallback?.onHideLoading()
    }
}
