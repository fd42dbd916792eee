/*
 * Shows or hides the search history footer as a suspend step inside a coroutine. It does nothing
 * when the footer binding is null.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishV5HistoryFragment
import kotlinx.coroutines.CoroutineScope

class HistoryVisibilityUpdater(
    @JvmField val fragment: SearchEnglishV5HistoryFragment,
    @JvmField val hidden: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bottomBinding = fragment.footerBinding
        val view = bottomBinding?.root
        view?.visibility = if (hidden) View.GONE else View.VISIBLE
    }
}
