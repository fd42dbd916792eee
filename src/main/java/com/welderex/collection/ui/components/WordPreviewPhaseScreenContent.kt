/*
 * Stores the arguments for the preview screen, so a later composable invocation of this object
 * emits that screen with the same values.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.Composable
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.vm.WordInputViewModel

/**
 * 词条预览阶段：重组时再次调用 `WordPreviewPhaseScreen(...)`。
 */
internal class WordPreviewPhaseScreenContent(
    private val processing: Boolean?,
    private val validWords: List<IInsideWord>,
    private val wordGroups: Map<String, List<IInsideWord>>,
    private val viewModel: WordInputViewModel?
) {

    /** 委托顶层 [WordPreviewPhaseScreen]。*/
    @Composable
    operator fun invoke() {
        // Every field is passed through unchanged, including a null processing flag or view model.
        WordPreviewPhaseScreen(processing, validWords, wordGroups, viewModel)
    }
}
