/*
 * Fills the grammatical analysis screen either from a cached GrammaticalAnalysisInfo or by
 * starting fresh loads. The cache is parsed on the IO dispatcher. When parsing yields null, a new
 * info object is seeded with the original text, and translation, analysis and example loading are
 * launched as separate coroutines. When a cache exists, the loading views are hidden, and the
 * translation, recommendation tags and analysis text are copied into the view model and the views.
 */
package com.welderex.lib.ai.ui

import androidx.lifecycle.lifecycleScope
import com.welderex.framework.repo.extension.hide
import com.welderex.framework.repo.extension.setVisible
import com.welderex.framework.repo.extension.show
import com.welderex.lib.ocr.bean.GrammaticalAnalysisInfo
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun GrammaticalAnalysisFragment.loadDataBody() {
        // 1.取缓存
        grammaticalAnalysisInfo = withContext(Dispatchers.IO) {
            parseGrammaticalAnalysisInfo()
        }

        if (grammaticalAnalysisInfo == null) {
            // 无缓存：重新请求翻译、推荐和语法分析
            grammaticalAnalysisInfo = GrammaticalAnalysisInfo()
            grammaticalAnalysisInfo!!.originalText = viewModel.originalText
            viewBinding!!.skvTranslateLoading.show()
            // Translation and analysis data load in their own lifecycle-bound IO coroutines, so
            // neither waits for the other.
            lifecycleScope.launch(Dispatchers.IO) {
                GrammaticalAnalysisTranslateBlock(this@loadDataBody)()
            }
            lifecycleScope.launch(Dispatchers.IO) {
                loadGrammaticalAnalysisData()
            }
            val localExampleAnalysis = parentViewModel.localExampleAnalysis
            // A non-empty local example from the parent view model is analysed through the local
            // block; otherwise the request block runs on IO.
            if (!localExampleAnalysis.isNullOrEmpty()) {
                runCatching {
                    // Stops any earlier example load held in loadJob before a new job replaces it.
                    loadJob?.cancel()
                    // Nothing is shown or started when the fragment is not added.
                    if (isAdded) {
                        viewBinding!!.skvGrammaticalAnalysisLoading.show()
                        loadJob = viewModel.loadExampleDataBySentence(parentViewModel.localExampleAnalysis ?: "") {
                            GrammaticalAnalysisLocalyBlock(this)()
                        }
                    }
                }
            } else {
                runCatching {
                    loadJob?.cancel()
                    if (isAdded) {
                        viewBinding!!.skvGrammaticalAnalysisLoading.show()
                        loadJob = lifecycleScope.launch(Dispatchers.IO) {
                            GrammaticalAnalysisRequestBlock(this@loadDataBody)(this)
                        }
                    }
                }.onFailure {
                    WelderexLogApi.exception(logTag, it)
                }
            }
            // Returns without waiting for the launched coroutines, so the cache-binding code below
            // runs only on a cache hit.
            return
        }

        WelderexLogApi.uLog("$logTag loadData() getKeyValueCache() has Cache")
        viewBinding!!.skvTranslateLoading.hide()
        viewBinding!!.skvGrammaticalAnalysisLoading.hide()

        viewModel.translateText = grammaticalAnalysisInfo!!.translateText
        viewBinding!!.tvTranslateResult.text = viewModel.translateText
        // A null cached list becomes an empty ArrayList, which keeps the title hidden, and
        // toMutableList gives the view model its own copy.
        viewModel.recommendTagList = grammaticalAnalysisInfo!!.recommendTagList?.toMutableList() ?: arrayListOf()
        tagAdapter.setNewData(viewModel.recommendTagList)
        viewBinding!!.skvRecommendLoading.hide()
        viewBinding!!.tvRecommendTitle.setVisible(viewModel.recommendTagList.isNotEmpty())
        // This is the same adapter update and listener call that requestGrammarPointTagsUpdate
        // makes.
        GrammaticalAnalysisFragment.addRecommendLayoutListener(this)

        viewModel.grammaticalAnalysis = grammaticalAnalysisInfo!!.grammaticalAnalysis
        viewBinding!!.tvGrammaticalAnalysisContent.text = viewModel.grammaticalAnalysis

}
