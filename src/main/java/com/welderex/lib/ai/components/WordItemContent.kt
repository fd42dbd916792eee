/*
 * Wraps wordItem as a composable lambda that renders the held word data with the given brief
 * setting, passed through unchanged.
 */
package com.welderex.lib.ai.components

import androidx.compose.runtime.Composable
import com.welderex.lib.ocr.bean.TranslateWordDefInfo

internal class WordItemContent(
    private val wordData: TranslateWordDefInfo,
    private val briefSetting: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        wordItem(
            wordData = wordData,
            briefSetting = briefSetting
        )
    }
}
