/*
 * Refreshes the keyword list on the IO dispatcher, then binds it back on the caller's context and
 * shows the heading only when keywords exist.
 */
package com.welderex.lib.ai.ui

import com.welderex.framework.repo.extension.setVisible
import com.welderex.lib.ocr.bean.TranslateWordDefInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GrammaticalAnalysisFragment.applyKeyWordResult(list: List<TranslateWordDefInfo>) {
    withContext(Dispatchers.IO) {
        updateKeyWordList(list)
    }
    // The adapter gets viewModel.keyWordList, not the passed list.
    keyWordAdapter.setNewData(viewModel.keyWordList)
    viewBinding!!.tvGrammaticalAnalysisTwo.setVisible(viewModel.keyWordList.isNotEmpty())
}
