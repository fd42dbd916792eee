/*
 * Handles each streamed slice of the grammar point response. Each non-empty slice is appended to
 * the shared buffer and also parsed on its own as a JSON object whose "data" array holds tag
 * strings. Tags kept by the view model's filter are added to recommendTagList, and a tag refresh
 * is posted to the main thread. On the last slice the collected list is saved to
 * grammaticalAnalysisInfo under pageTag, and the recommendation UI refresh is posted. UI work is
 * only scheduled while the host activity exists and is not finishing or destroyed.
 */
package com.welderex.lib.ai.ui

import androidx.lifecycle.lifecycleScope
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class GrammarPointStreamCallback(
    private val fragment: GrammaticalAnalysisFragment,
    private val grammarPointSb: StringBuilder
) : (Boolean, String?, String?) -> Unit {
    override fun invoke(
        isLast: Boolean,
        content: String?,
        sid: String?
    ) {
        WelderexLogApi.debug(
            fragment.logTag,
            "grammarPointRequest() onMessage() isLast=${isLast} slice=${content}"
        )
        if (content.isNullOrEmpty().not()) {
            grammarPointSb.append(content)
            // Each slice must be a complete JSON object by itself: a slice such as
            // {"data":["a","b"]} yields the array ["a","b"], and a slice with no "data" array adds
            // no tags.
            val arr = JSONObject(content).optJSONArray("data")
            if (arr != null) {
                val jsonStr = arr.toString()
                // Parse the "data" array as a list of tag strings; failures are logged and yield null
                val tagList: List<String>? = if (jsonStr.isNullOrEmpty()) {
                    null
                } else {
                    val type = Types.newParameterizedType(List::class.java, String::class.java)
                    // Moshi reads the array text as List<String>; a failed parse is only logged
                    // and leaves tagList null, so this slice adds nothing.
                    runCatching {
                        WelderexAppJsonApi.moshi.adapter<List<String>>(type).nullSafe().fromJson(jsonStr)
                    }.onFailure {
                        WelderexLogApi.exception(
                            "WelderexAppJsonApi",
                            it,
                            "fromJson() jsonStr=${jsonStr} type=${type}"
                        )
                    }.getOrNull()
                }
                if (tagList != null) {
                    val newTips = fragment.viewModel.filterNetGrammaticalAnalysisList(tagList)
                    if (newTips != null) {
                        fragment.viewModel.recommendTagList.addAll(newTips)
                        // activity is checked first, so requireActivity is never reached on a
                        // detached fragment.
                        val isDestroy =
                            fragment.activity == null || fragment.requireActivity().isFinishing || fragment.requireActivity().isDestroyed
                        if (!isDestroy) {
                            fragment.lifecycleScope.launch(Dispatchers.Main) {
                                fragment.requestGrammarPointTagsUpdate()
                            }
                        }
                    }
                }
            }
        }
        // This branch runs even for an empty final slice, so the saved list includes every tag
        // added by earlier slices.
        if (isLast) {
            fragment.grammaticalAnalysisInfo?.setRecommendTagList(
                fragment.pageTag,
                fragment.viewModel.recommendTagList
            )

            WelderexLogApi.error(
                fragment.logTag,
                "grammarPointRequest() onResult() grammarPointSb=${grammarPointSb}"
            )
            val isDestroy =
                fragment.activity == null || fragment.requireActivity().isFinishing || fragment.requireActivity().isDestroyed
            if (!isDestroy) {
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    fragment.requestGrammarPointRecommendUi()
                }
            }
        }
    }
}
