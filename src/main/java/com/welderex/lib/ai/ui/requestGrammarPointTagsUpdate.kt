/*
 * Pushes viewModel.recommendTagList into tagAdapter, then registers the recommendation layout
 * listener.
 */
package com.welderex.lib.ai.ui

internal suspend fun GrammaticalAnalysisFragment.requestGrammarPointTagsUpdate() {
    tagAdapter.setNewData(viewModel.recommendTagList)
    GrammaticalAnalysisFragment.addRecommendLayoutListener(this)
}
