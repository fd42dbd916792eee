/*
 * Composable body that shows a list of word definitions with one selected index, treating a null
 * list as empty and wrapping the call in trace events while tracing runs.
 */
package welderex.hub

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.welderex.lib.ocr.bean.TranslateWordDefInfo

internal class WordListComposable(
    private val words: List<TranslateWordDefInfo>?,
    private val selectedIndex: Int,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit>
{


    override fun invoke(composer: Composer?, intValue: Int)
    {
        // Composition is skipped only when intValue masked with 0xB equals 2 and the composer
        // reports skipping.
        if ((intValue and 0xB) != 2 || !composer!!.skipping)
        {
            if (isTraceInProgress()) traceEventStart(
                -290927939,
                intValue,
                -1,
                "com.welderex.lib.ai.components.TabbedContentArea.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReadTextComponent.kt:574)"
            )
            SplitWordsList(
                (words ?: emptyList()),
                selectedIndex,
                composer,
                changedFlags.shr(18).and(0x70).or(0x8)
            )
            if (isTraceInProgress()) traceEventEnd()
        }
        else
        {
            composer.skipToGroupEnd()
        }
    }
}
