/*
 * On each invoke, reads the host's home callback from WelderexOcrPpModule and asks it to search
 * the held word. Nothing happens while that callback is unset.
 */
package com.welderex.lib.ai.components

import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.TranslateWordDefInfo

internal class WordClickAction(
    private val wordData: TranslateWordDefInfo
) : () -> Unit {
    override fun invoke() {
        val aiHomeCallback = WelderexOcrPpModule.aiHomeCallback
        if (aiHomeCallback != null) {
            // The host looks the word up by its ids.
            aiHomeCallback.onWordSearch(wordData.uwid, wordData.dtypeId)
        }
    }
}
