/*
 * Asks the registered AI home callback to show loading, and returns early when no callback is set.
 */
package com.welderex.lib.ai.components

import android.content.Context

import androidx.compose.runtime.State

import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.AiMallStructInfo

internal class ShowLoadingCallback(
    private val context: Context,
    private val aiMallStructInfo: State<AiMallStructInfo?>
) : () -> Unit {
    override fun invoke() {
        // Without a callback, the method returns before it reads the goods info state.
        val callback = WelderexOcrPpModule.aiHomeCallback ?: return
        // Goods ids are read but not passed on
        aiMallStructInfo.value?.authgoods_id
        aiMallStructInfo.value?.noauthgoods_id
        callback.onShowLoading()
    }
}
