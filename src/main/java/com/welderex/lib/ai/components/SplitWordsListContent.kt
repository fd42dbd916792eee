/*
 * Supplies a lazy list's body as a function object. When invoked on a LazyListScope, it adds one
 * item per word, each rendered by WordItem with the same briefSetting and followed by an inset
 * divider.
 */
package com.welderex.lib.ai.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welderex.lib.ai.theme.colorTone5
import com.welderex.lib.ocr.bean.TranslateWordDefInfo

/**
 * Implements (LazyListScope) -> Unit, so an instance can be passed wherever lazy list content is
 * expected.
 */
class SplitWordsListContent(
    private val words: List<TranslateWordDefInfo>,
    private val briefSetting: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(words) { info ->
            WordItem(info, briefSetting)
            // 每个词条下方的分割线
            Divider(
                modifier = Modifier.padding(horizontal = 10.dp),
                color = colorTone5,
                thickness = 1.dp
            )
        }
    }
}
