/*
 * Renders one sentence row. It draws the sentence through SentenceItem, with a click handler bound
 * to the sentence's stored index and the full list, then draws a padded one-dp divider below it.
 */
package com.welderex.lib.ai.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welderex.lib.ai.impl.AiTranslationMenuInterface
import com.welderex.lib.ai.theme.colorTone5
import kotlin.collections.IndexedValue

class SentenceItemContent(
    private val items: List<IndexedValue<String>>,
    private val menuCallback: AiTranslationMenuInterface?,
    private val sentences: List<String>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item: IndexedValue<String> = items[index]
        // Shadows the lazy position with the index stored in the pair. Because
        // SplitSentenceListContent builds the list with withIndex, the two are equal; for example,
        // row 2 holds IndexedValue(2, ...).
        val index: Int = item.index
        SentenceItem(
            item.value,
            SplitSentenceClick(
                menuCallback,
                index,
                sentences
            )
        )
        val dividerColor = colorTone5
        // Drawn after every row, including the last.
        Divider(
            modifier = Modifier.padding(horizontal = 10.dp),
            color = dividerColor,
            thickness = 1.dp
        )
    }
}
