package com.welderex.lib.ai.ui

import com.welderex.framework.repo.extension.hide
import com.welderex.framework.repo.extension.setVisible
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentAiGrammaticalAnalysisBinding

/**
 * 隐藏加载进度并更新推荐标题展示
 */
internal fun updateRecommendTitle(fragment: GrammaticalAnalysisFragment) {
    (fragment.viewBinding!! as FragmentAiGrammaticalAnalysisBinding).skvRecommendLoading.hide()
    (fragment.viewBinding!! as FragmentAiGrammaticalAnalysisBinding).tvRecommendTitle
        .setVisible(fragment.viewModel.recommendTagList.isNotEmpty())
}
