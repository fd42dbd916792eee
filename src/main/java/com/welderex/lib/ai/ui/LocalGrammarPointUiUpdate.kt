/*
 * Replaces the tag adapter's data with the recommended tags, then attaches the layout listener.
 */
package com.welderex.lib.ai.ui

/**
 * 更新推荐标签View
 */
internal fun updateLocalGrammarPointUi(fragment: GrammaticalAnalysisFragment) {
    fragment.tagAdapter.setNewData(fragment.viewModel.recommendTagList)
    GrammaticalAnalysisFragment.addRecommendLayoutListener(fragment)
}
