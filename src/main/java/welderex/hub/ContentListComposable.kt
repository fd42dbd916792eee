/*
 * Composable lambda that shows the captured string list through SplitSentenceList with the
 * captured listener, bracketed by trace events when tracing is active.
 */
package welderex.hub

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class ContentListComposable(
    private val outerChanged: Int,
    private val content: AiTranslationListener,
    private val items: List<String>?
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the masked change bits equal 2 and the composer is skipping, the whole group is
        // skipped and no trace event is opened.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -955199270,
                changed,
                -1,
                "com.welderex.lib.ai.components.TabbedContentArea.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReadTextComponent.kt:589)"
            )
        }
        // A null list is shown as empty; the flags passed on are the outer flags shifted right by
        // 21, masked to 112, with 8 set.
        SplitSentenceList(
            items ?: listOf<String>(),
            content,
            composer,
            8 or (outerChanged shr 21 and 112),
            0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
