/*
 * Shows the loading view, hides the index bar and resets lastPosition and selectedPosition to -1.
 * It then runs IndexDataParser on Dispatchers.IO and updates the views after returning to the
 * caller's dispatcher.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.index.ui.IndexFirstLevelFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程解析索引一级数据，完成后刷新索引栏与列表。
 */
suspend fun loadIndexFirstLevelCoroutine(
    fragment: IndexFirstLevelFragment,
    bookCode: String,
    type: String
) {
    val binding = fragment.binding
    binding.indexBarContent?.visibility = View.GONE
    binding.loadingView?.visibility = View.VISIBLE
    fragment.lastPosition = -1
    fragment.selectedPosition = -1
    val items = withContext(Dispatchers.IO) {
        IndexDataParser(fragment, type).parse()
    }
    binding.loadingView?.visibility = View.GONE
    // An empty result leaves both the index bar and the list as they were. For "nj" the bar stays
    // hidden and nothing is selected, but the list is still filled and scrolled to the top.
    if (items.isNotEmpty()) {
        if (bookCode == "nj") binding.indexBarContent!!.visibility = View.GONE
        else {
            binding.indexBarContent!!.visibility = View.VISIBLE
            binding.slidingView?.bindIndexItems(fragment.viewModel, items)
            fragment.selectPosition(0)
        }
        fragment.adapter!!.setNewInstance(items.toMutableList())
        fragment.layoutManager!!.scrollToPositionWithOffset(0, 0)
    }
}
