/*
 * Routes a tap on a quick-adapter list to one of two host screens, picked by the category given at
 * construction. Category 0 passes the tapped course item's id to the home activity's
 * play-or-purchase call. Any other category works on the vocabulary screen's two lists. It
 * collapses every expanded word on the left, then expands and scrolls to the matching header on
 * the right. It then marks the tapped word expanded and scrolls the left list to it. Scroll
 * listeners on wordIntroList are cleared first and scrollListener is added back last, so these
 * scrolls run with no listener attached.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.home.ui.HomeModuleWanXianChuActivity
import cn.telleto.android.digitize.module.index.ui.VocabularyListActivity
import cn.telleto.android.digitize.pojo.CourseContentBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welderex.log.api.WelderexLogApi

/**
 * The category must match the host's real type: 0 expects HomeModuleWanXianChuActivity and any
 * other value expects VocabularyListActivity, otherwise the cast throws ClassCastException at
 * click time.
 */
class CategoryItemClickListener(activity: BaseVmDbActivity, category: Int) : OnItemClickListener {

    private val activity: BaseVmDbActivity
    private val category: Int

    init {
        this.activity = activity
        this.category = category
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (category) {
            // The safe-call chain passes a null id when the data list is null, the item is not a
            // CourseContentBean, or it has no data item.
            0 -> {
                (activity as HomeModuleWanXianChuActivity).playOrPurchaseLesson(
                    (adapter.data?.get(position) as? CourseContentBean)?.getDataItem()?.id, false
                )
            }
            else -> {
                (activity as VocabularyListActivity).apply {
                    WelderexLogApi.error(getLogTag(), "leftAdapter onItemClick: $position")
                    val item = leftAdapter!!.getItem(position)
                    // Only word nodes are handled, so a tap on any other node type just logs the
                    // position.
                    if (item is DictWordNode) {
                        val dictWordNode = item
                        val leftData = leftAdapter!!.data
                        // This first pass collapses every expanded word in the whole left list and
                        // refreshes only the rows it changed.
                        for (i in leftData.indices) {
                            val baseNode = leftData[i]
                            if (baseNode is DictWordNode) {
                                if (baseNode.isExpanded) {
                                    baseNode.isExpanded = false
                                    leftAdapter!!.notifyItemChanged(i)
                                }
                            }
                        }
                        dataBinding.wordIntroList.clearOnScrollListeners()
                        val rightData = rightAdapter!!.data
                        // This stops at the first header whose summary equals the word's
                        // pronunciation exactly; with ignoreCase false, "Ba" does not match "ba".
                        // With no match, nothing on the right is expanded or scrolled.
                        for (i in 0 until rightData.size) {
                            val baseNode = rightData[i]
                            if (baseNode is DictIndexHeaderInfo && baseNode.summary
                                    .equals(dictWordNode.pronunciation, false)
                            ) {
                                rightAdapter!!.expand(i)
                                rightLayoutManager!!.scrollToPositionWithOffset(i, 0)
                                break
                            }
                        }

                        // If the parent position falls outside 0 to itemCount-1, the whole expand
                        // block is skipped and the tapped word stays collapsed.
                        val leftParentNodePos = leftAdapter!!.findParentNode(dictWordNode)
                        if (leftParentNodePos >= 0 && leftParentNodePos < leftAdapter!!.itemCount) {

                            val rightParentNode =
                                leftAdapter!!.getItem(leftParentNodePos) as DictIndexHeaderInfo
                            val childNode = rightParentNode.childNode
                            if (childNode != null) {
                                val childNodeList = ArrayList<DictWordNode>()
                                for (baseNode in childNode) {
                                    if (baseNode is DictWordNode) {
                                        childNodeList.add(baseNode)
                                    }
                                }
                                for (i in childNodeList.indices) {
                                    val dictWordNode1 = childNodeList[i]
                                    if (dictWordNode1.isExpanded) {
                                        dictWordNode1.isExpanded = false
                                        // This assumes the header's word children follow it
                                        // directly in order. For example, a header at 5 puts child
                                        // i=2 at row 8, and rows past the list end are skipped.
                                        val expandNodePos = leftParentNodePos + i + 1
                                        if (expandNodePos >= 0 && expandNodePos < leftAdapter!!.itemCount) {
                                            leftAdapter?.notifyItemChanged(expandNodePos)
                                        }
                                    }
                                }
                            }

                            dictWordNode.isExpanded = true

                            // When the tapped position is 0, the code refreshes the row just after
                            // the parent header and scrolls to the header itself.
                            if (position > 0) {
                                leftAdapter?.notifyItemChanged(position)
                                leftLayoutManager?.scrollToPositionWithOffset(position, 0)
                            } else {
                                leftAdapter?.notifyItemChanged(leftParentNodePos + 1)
                                leftLayoutManager?.scrollToPositionWithOffset(
                                    leftParentNodePos, 0
                                )
                            }
                        }
                        dataBinding.wordIntroList.addOnScrollListener(scrollListener)
                    }
                }
            }
        }
    }
}
