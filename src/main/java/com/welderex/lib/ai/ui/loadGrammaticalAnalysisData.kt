/*
 * Fills the recommend tag list from local storage first and shows it at once. It then loads
 * grammar points from the network on IO when the parent has no local example text, and otherwise
 * parses that local text.
 */
package com.welderex.lib.ai.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun GrammaticalAnalysisFragment.loadGrammaticalAnalysisData() = viewModel.run {
    // When nothing is stored locally, the list stays empty after this clear, so no stale tags
    // remain.
    recommendTagList.clear()
    getLocalGrammaticalAnalysisList()?.also {
        recommendTagList = it.toMutableList()
        // The UI update touches views, so it is moved to the main thread whatever dispatcher the
        // caller uses.
        withContext(Dispatchers.Main) {
            updateRecommendListUi()
        }
    }
    if (parentViewModel.localExamplePt.isNullOrEmpty()) {
        lifecycleScope.launch(Dispatchers.IO) {
            requestGrammarPoint(this@loadGrammaticalAnalysisData)
        }
    } else loadGrammarPointByLocal(parentViewModel.localExamplePt ?: "", LocalGrammarPointDone(this@loadGrammaticalAnalysisData))
}
