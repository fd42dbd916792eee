/*
 * Hides the recommendation spinner and shows its title only if viewModel.recommendTagList holds at
 * least one tag.
 */
package com.welderex.lib.ai.ui

import com.welderex.framework.repo.extension.hide
import com.welderex.framework.repo.extension.setVisible

internal suspend fun GrammaticalAnalysisFragment.requestGrammarPointRecommendUi() {
    viewBinding!!.skvRecommendLoading.hide()
    viewBinding!!.tvRecommendTitle.setVisible(viewModel.recommendTagList.size > 0)
}
