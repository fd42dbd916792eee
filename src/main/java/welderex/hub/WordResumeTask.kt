/*
 * Runs a WordPageFragment's delayedFragmentInit as a suspend block taking a CoroutineScope, for
 * use wherever such a block is expected.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordPageFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** WordPageFragment.onResume's coroutine: delayedFragmentInit. */
class WordResumeTask(private val fragment: WordPageFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.delayedFragmentInit()
}
