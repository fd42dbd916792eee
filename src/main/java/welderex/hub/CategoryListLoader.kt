/*
 * Loads a category's nodes on the IO dispatcher, puts them in the activity's node adapter, then
 * scans their headwords for ones matching the activity keyword so the word list can scroll to a
 * match. Views are touched before and after the IO switch, so it must be called from a coroutine
 * on the main thread. The activity's headwords and selectedPosition are rebuilt here as shared
 * state. The progress bar stays visible for the whole load, and the activity's scroll listener is
 * added once loading finishes.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.databinding.ActivityShufaCategoryBinding
import cn.telleto.android.digitize.module.index.ui.ShufaListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 类别列表
 */
class CategoryListLoader(private val activity: ShufaListActivity) {
    suspend fun load() {
        val binding = activity.dataBinding as ActivityShufaCategoryBinding

        binding.loadingProgressBar.visibility = View.VISIBLE

        activity.nodeAdapter?.apply{
            // apply on the nullable adapter means the headword list is cleared only when
            // nodeAdapter is set.
            activity.headwords.clear()
        }

        val result = withContext(Dispatchers.IO) {
            activity.requireViewModel().queryCategoryNodes(activity.categoryCode)
        }

        // A null result hands the adapter null and skips the scan below, leaving selectedPosition
        // at -1.
        activity.nodeAdapter!!.setNewInstance(result?.toMutableList())
        var selectedNode: ExpandableTextNode? = null
        var wordPosition = -1
        activity.selectedPosition = -1
        result?.let {
            var mmy = -1
            for (node in result) {
                if (node is ExpandableTextNode) {
                    val fnode = node.childNode
                    // A category with no children yields an empty list, and only DictWordNode
                    // children are scanned.
                    val cnode = fnode?.filterIsInstance<DictWordNode>() ?: mutableListOf()
                    // counts category nodes seen so far
                    wordPosition++
                    for (item in cnode) {
                        item.headword?.let {
                            if(StringUtils2.matches(it, activity.keyword, false)){
                                // For example, a match in the first category gives wordPosition 0
                                // and mmy 0, so the position is 1, just after that category's
                                // header; each later match overwrites it, so the last match wins.
                                mmy += 1
                                // list position: category nodes before plus matched words
                                activity.selectedPosition = wordPosition + mmy +1
                                item.expanded = true
                                selectedNode = node
                            }

                            // Every headword is collected, whether it matched or not.
                            activity.headwords.add(it)
                        }
                    }
                }
            }
        }

        // With no match the first left group is expanded; otherwise the match is scrolled to the
        // top and its category is selected.
        if(activity.selectedPosition < 0 ) {
            activity.leftAdapter!!.expand(0)
        } else {
            activity.layoutManager!!.scrollToPositionWithOffset(activity.selectedPosition,0)
            selectedNode?.let {
                ShufaListActivity.selectCategory(activity, it)
            }
        }

        val recyclerView = (activity.dataBinding as ActivityShufaCategoryBinding).wordIntroList
        recyclerView.addOnScrollListener(activity.scrollListener)
        binding.loadingProgressBar.visibility = View.GONE
    }
}
