/*
 * Forwards the definitions to viewModel.getKeyWordList, and applyKeyWordResult calls it on IO.
 */
package com.welderex.lib.ai.ui

import com.welderex.lib.ocr.bean.TranslateWordDefInfo

internal suspend fun GrammaticalAnalysisFragment.updateKeyWordList(list: List<TranslateWordDefInfo>) {
    viewModel.getKeyWordList(list)
}
