/*
 * Reloads the vocabulary screen by loading data on the IO dispatcher, filling the right adapter,
 * and rebuilding the word-id queue in display order while it looks for the current word. It then
 * expands the first left category or scrolls to the match, and finally attaches the scroll
 * listener and hides the progress bar.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.databinding.ActivityDictCategoryBinding
import cn.telleto.android.digitize.module.index.ui.VocabularyListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadVocabularyList(activity: VocabularyListActivity) {
    (activity.dataBinding as ActivityDictCategoryBinding).loadingProgressBar.visibility = View.VISIBLE

    // The queue is cleared only when the right adapter exists, and the loop below refills it.
    if (activity.rightAdapter != null) {
        activity.
        uwidQueue.clear()
    }

    // The call suspends until the load finishes, which keeps the loading work off the caller's
    // dispatcher.
    val data = async(Dispatchers.IO) {
        activity.viewModel.loadVocabularyData(activity.indexType)
    }.await()

    // If the result is null, null is passed here, the loop is skipped and selectedPosition stays
    // -1.
    activity.rightAdapter!!.setNewInstance(data?.toMutableList())
    activity.selectedPosition = -1

    var expandNode: ExpandableTextNode? = null
    var groupIndex = -1
    // Counts every child across all groups, as every group is shown expanded
    var childIndex = -1
    data?.let {
        for (node in it) {
            if (node !is ExpandableTextNode) continue

            groupIndex++
            node.childNode?.filterIsInstance<DictWordNode>()?.let { list ->
                for (child in list) {
                    // The index is incremented before the headword check, so children without a
                    // headword still take a position.
                    childIndex++
                    val uwId = child.headword ?: continue

                    // The match is case-sensitive, and if several children match, the last one
                    // sets the position and expandNode.
                    if (uwId.equals(activity.currentWordId, ignoreCase = false)) {
                        // Example: the second child of group 1, after a group of 3, gives
                        // selectedPosition 1 + 4 + 1 = 6.
                        activity.selectedPosition = groupIndex + childIndex + 1
                        child.expanded = true
                        expandNode = node
                    }
                    activity.uwidQueue.add(uwId)
                }
            }
        }
    }

    // A value of -1 means no match, so the view expands the first category instead of scrolling.
    if (activity.selectedPosition < 0) {
        activity.leftAdapter!!.expand(0)
    } else {
        activity.rightLayoutManager!!.scrollToPositionWithOffset(activity.selectedPosition, 0)
        expandNode?.let { activity.expandCategoryAndScroll(it) }
    }

    (activity.dataBinding as ActivityDictCategoryBinding).wordIntroList.addOnScrollListener(activity.scrollListener)
    (activity.dataBinding as ActivityDictCategoryBinding).loadingProgressBar.visibility = View.GONE
}
