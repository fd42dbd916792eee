/*
 * Completion callback for locally supplied grammar points. It posts the tag adapter refresh to the
 * main thread, saves recommendTagList to grammaticalAnalysisInfo under pageTag, and logs the
 * parent view model's localExamplePt. It then posts the recommend title update. Both UI posts are
 * skipped when the activity is missing, finishing or destroyed.
 */
package com.welderex.lib.ai.ui

import androidx.lifecycle.lifecycleScope
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LocalGrammarPointDone(private val fragment: GrammaticalAnalysisFragment) :
    () -> Unit {
    override fun invoke() {
        val isDestroy =
            fragment.activity == null || fragment.requireActivity().isFinishing || fragment.requireActivity().isDestroyed
        if (!isDestroy) {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                updateLocalGrammarPointUi(fragment)
            }
        }
        // The save runs on the calling thread whatever the activity state is.
        fragment.grammaticalAnalysisInfo?.setRecommendTagList(
            fragment.pageTag,
            fragment.viewModel.recommendTagList
        )
        WelderexLogApi.error(
            fragment.logTag,
            "grammarPointRequest() onResult() grammarPointSb=${fragment.parentViewModel.localExamplePt}"
        )
        if (fragment.activity != null && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                updateRecommendTitle(fragment)
            }
        }
    }
}
