/*
 * Asks the registered AI home callback to refresh; the stored context is not used.
 */
package com.welderex.lib.ai.components

import android.content.Context

import com.welderex.lib.ocr.api.WelderexOcrPpModule

internal class RefreshCallback(private val context: Context) : () -> Unit {
    override fun invoke() {
        WelderexOcrPpModule.aiHomeCallback?.onRefresh()
    }
}
