package com.welderex.lib.ai.ui

import com.welderex.framework.repo.extension.hide
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentAiGrammaticalAnalysisBinding

/**
 * 展示语法分析内容
 */
internal fun updateGrammaticalAnalysisText(fragment: GrammaticalAnalysisFragment) {
    (fragment.viewBinding!! as FragmentAiGrammaticalAnalysisBinding).skvGrammaticalAnalysisLoading.hide()
    (fragment.viewBinding!! as FragmentAiGrammaticalAnalysisBinding).tvGrammaticalAnalysisContent.text =
        fragment.viewModel.grammaticalAnalysis
}
