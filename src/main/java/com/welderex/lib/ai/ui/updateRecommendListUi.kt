package com.welderex.lib.ai.ui

import com.welderex.framework.repo.extension.hide
import com.welderex.framework.repo.extension.setVisible
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentAiGrammaticalAnalysisBinding

/**
 * Refreshes the recommend area after the tag list changes. It touches views, so it must run on the
 * main thread.
 */
internal suspend fun GrammaticalAnalysisFragment.updateRecommendListUi() =
    (viewBinding as FragmentAiGrammaticalAnalysisBinding).run {
    skvRecommendLoading.hide()
    // The title is hidden when there are no tags.
    tvRecommendTitle.setVisible(viewModel.recommendTagList.isNotEmpty())
    tagAdapter.setNewData(viewModel.recommendTagList)
    GrammaticalAnalysisFragment.addRecommendLayoutListener(this@updateRecommendListUi)
}
