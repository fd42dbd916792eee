/*
 * Highlights a word-index header in a WordsIndexListFragment by recording the header's name on the
 * adapter and redrawing that one row.
 */
package welderex.callback

import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import com.chad.library.adapter.base.entity.MultiItemEntity

class WordHeaderRefreshRunnable(
        private val fragment: WordsIndexListFragment,
        private val entity: MultiItemEntity,
        private val position: Int,
        private val type: Int) : Runnable {

    override fun run() {
        // Both branches run the same code, so the type has no effect on the result. The entity
        // must be a WordIndexHeaderInfo, or the cast throws.
        when (type) {
            0 -> {
                fragment.adapter.apply {
                    highlightedHeader = (entity as WordIndexHeaderInfo).name
                    // 776 is passed as the change payload, so the adapter's payload-aware binding
                    // receives it and can update the row in part instead of fully rebinding it.
                    notifyItemChanged(position, 776)
                }
            }
            else -> {
                fragment.adapter.apply {
                    highlightedHeader = (entity as WordIndexHeaderInfo).name
                    notifyItemChanged(position, 776)
                }
            }
        }
    }
}
