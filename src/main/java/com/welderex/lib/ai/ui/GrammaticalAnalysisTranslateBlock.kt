/*
 * Fills in the translation of viewModel.originalText, from the parent ViewModel's non-empty local
 * example translation or else by streaming one. Both paths write viewModel.translateText, show it
 * on the main thread only while the activity is alive, and store the complete text in
 * grammaticalAnalysisInfo.
 */
package com.welderex.lib.ai.ui

import androidx.lifecycle.lifecycleScope
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.repo.extension.gone
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 发起或复用「翻译」流式请求。
 *
 * 执行逻辑分两条分支：
 * - **本地优先分支**：若宿主 ViewModel 已持有示例翻译文本（localExampleTranslation），
 *   转换后直接展示，不发起请求。
 * - **请求分支**：本地无翻译文本时，发起翻译流式请求，
 *   通过回调逐段追加文字并实时更新 UI。
 */
internal class GrammaticalAnalysisTranslateBlock(
    /** 宿主 Fragment，用于访问 ViewModel、宿主 ViewModel 和视图控件。 */
    private val fragment: GrammaticalAnalysisFragment,
) {

    /** 发起翻译请求：优先复用本地已有结果，否则走流式请求。 */
    operator fun invoke() {
        // Cleared first so no text from an earlier run stays in the ViewModel before the first
        // slice arrives or the local text is converted.
        fragment.viewModel.translateText = null
        // A null or empty local translation both take the request branch.
        if (fragment.parentViewModel.localExampleTranslation.isNullOrEmpty()) {
            val stringBuffer = StringBuilder()
            // originalText must be non-null here, or !! throws before any request. Each slice is
            // appended, with null as empty, and translateText becomes the whole text so far:
            // slices "Hel" then "lo" give "Hel" then "Hello".
            WelderexAppRequestApi.streamTranslationRequest(
                isStream = true,
                sentence = fragment.viewModel.originalText!!,
                onMessage = { isLast, result, _ ->
                    WelderexLogApi.debug(
                        fragment.logTag,
                        "streamTranslationRequest() onMessage() isLast=$isLast slice=$result"
                    )
                    stringBuffer.append(result.orEmpty())
                    fragment.viewModel.translateText = stringBuffer.toString()
                    if (fragment.activity != null
                        && !fragment.requireActivity().isFinishing
                        && !fragment.requireActivity().isDestroyed
                    ) {
                        // Posted to Main so the views change on the main thread whatever thread
                        // delivers the slice.
                        fragment.lifecycleScope.launch(Dispatchers.Main) {
                            with(fragment) {
                                viewBinding.skvTranslateLoading.gone()
                                viewBinding.tvTranslateResult.text = viewModel.translateText
                            }
                        }
                    }
                    if (isLast) {
                        // Runs only on the last slice, so grammaticalAnalysisInfo gets the
                        // finished text, never a partial one.
                        fragment.grammaticalAnalysisInfo?.setTranslateText(
                            fragment.pageTag, fragment.viewModel.translateText
                        )
                        WelderexLogApi.error(
                            fragment.logTag,
                            "streamTranslationRequest() onResult() translateSb=${stringBuffer}"
                        )
                    }
                },
            ) { e ->
                WelderexLogApi.exception(fragment.logTag, e)
            }
        } else {
            fragment.viewModel.translateText =
                WelderexAppStringApi.text2Html(fragment.parentViewModel.localExampleTranslation).toString()
            // The store and log below still run when this guard skips the view update.
            if (fragment.activity != null
                && !fragment.requireActivity().isFinishing
                && !fragment.requireActivity().isDestroyed
            ) {
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    with(fragment) {
                        viewBinding.skvTranslateLoading.gone()
                        viewBinding.tvTranslateResult.text = viewModel.translateText
                    }
                }
            }
            fragment.grammaticalAnalysisInfo?.setTranslateText(
                fragment.pageTag, fragment.viewModel.translateText
            )
            WelderexLogApi.error(
                fragment.logTag,
                "streamTranslationRequest() onResult() " +
                        "translateSb=${fragment.parentViewModel.localExampleTranslation}"
            )
        }
    }
}
