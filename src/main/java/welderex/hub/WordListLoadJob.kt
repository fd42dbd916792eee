/*
 * Runs WordFilterJob on the IO dispatcher. Back on the caller's dispatcher, it replaces the
 * fragment adapter's data with the result, hides the index scroller and sets the empty-view text.
 * It should be called from the main thread, since the steps after withContext touch views.
 */
package welderex.hub

import android.view.View

import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageListPadFragment
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.chad.library.adapter.base.entity.node.BaseNode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WordListLoadJob(
    private val fragment: SceneImageListPadFragment,
    private val nodes: List<BaseNode>,
    private val mode: Int?,
    private val keyword: String,
) {
    suspend fun load() {
        val filtered = withContext(Dispatchers.IO) { WordFilterJob(nodes, mode, keyword).filter() }
        // filter returns a non-null list, so these steps run after every load.
        if (filtered != null) {
            fragment.adapter.setNewInstance(filtered)
            fragment.dataBinding.qibIndexScroller.visibility = View.GONE
            fragment.emptyTextView?.text = fragment.getString(R.string.no_word_illustrate)
        }
    }
}
