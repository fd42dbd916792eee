/*
 * Routes item clicks from two screens through one listener, chosen by type. For type 0, a click on
 * a word node in the list activity collapses the other expanded words and detaches the right
 * list's scroll listener. It then expands and scrolls to the right-hand group whose summary
 * matches the word's pronunciation, marks the word expanded within its parent group, and
 * reattaches the listener. For any other type, the dialog either toggles a section's child list
 * (viewType 102) or records the chosen book and reports it before dismissing.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityShufaCategoryBinding
import cn.telleto.android.digitize.module.index.ui.ShufaListActivity
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.widgets.dialog.DialogIndexBookSelect
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welderex.log.api.WelderexLogApi

/**
 * The casts are unchecked: type 0 requires target to be a ShufaListActivity, and every other type
 * requires a DialogIndexBookSelect.
 */
class ItemClickDispatcher3(val target: Any, val type: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (type) {
            0 -> {
                val activity = (target as ShufaListActivity)
                LogHelper.logWithIndex(
                    "leftAdapter onItemClick: ",
                    i,
                    WelderexLogApi,
                    activity.getAppService()
                )
                // A click on anything other than a DictWordNode ends in the return below, with no
                // state change and no listener removal.
                val node = activity.leftAdapter!!.getItem(i) as BaseNode
                if (node is DictWordNode) {
                    val bean = node as DictWordNode
                    // 取消其余条目的选中状态
                    activity.leftAdapter!!.data.also {
                        // The loop's own i shadows the clicked position only inside this loop;
                        // later code uses the outer i again. Only rows whose expanded flag
                        // actually changes are refreshed.
                        for (i in it.indices) {
                            val indexNode = it[i] as BaseNode
                            if (indexNode is DictWordNode) {
                                val indexBean = indexNode as DictWordNode
                                if (indexBean.isExpanded) {
                                    indexBean.isExpanded = false
                                    activity.leftAdapter!!.notifyItemChanged(i)
                                }
                            }
                        }
                    }
                    //先移除监听事件
                    (activity.dataBinding as ActivityShufaCategoryBinding).wordIntroList
                        .clearOnScrollListeners()
                    // The scrolling done below happens while the scroll listener is detached.
                    activity.rightAdapter!!.data.also {
                        for (i in it.indices) {
                            val item = it[i]
                            if (item !is ExpandableTextNode) {
                                continue
                            }

                            // Only the first matching group is expanded and scrolled to the top
                            // (offset 0). If nothing matches, the right list is left as it is.
                            if (item.summary.matchesText(bean.pronunciation, false)) {
                                activity.rightAdapter!!.expand(i)
                                activity.introManager!!.scrollToPositionWithOffset(i, 0)
                                break
                            }
                        }
                    }
                    // If the parent lookup is negative or out of range, the expanded-state update
                    // is skipped, but the scroll listener is still re-added.
                    val leftPos: Int = activity.leftAdapter!!.findParentNode(bean)
                    if (leftPos >= 0 && leftPos < activity.leftAdapter!!.itemCount) {
                        val oppositeData = activity.leftAdapter!!.getItem(leftPos) as ExpandableTextNode
                        oppositeData.subItems?.also {
                            for (j in it.indices)
                                if ((it[j] as DictWordNode).isExpanded) {
                                    (it[j] as DictWordNode).isExpanded = false
                                    // A child's row is taken as the parent's row plus j plus 1.
                                    // For example, a parent at 4 with j = 2 refreshes row 7, and
                                    // out-of-range rows are skipped.
                                    val index = leftPos + j + 1
                                    if (index < 0 || index >= activity.leftAdapter!!.itemCount) {
                                        continue
                                    }
                                    activity.leftAdapter?.notifyItemChanged(
                                        leftPos + j + 1
                                    )
                                }
                        }

                        bean.isExpanded = true
                        // For i = 5, row 5 is refreshed and scrolled to. For i = 0, the row after
                        // the parent is refreshed and the list scrolls to the parent.
                        if (i > 0) {
                            activity.leftAdapter?.notifyItemChanged(i)
                            activity.leftManager?.scrollToPositionWithOffset(i, 0)
                        } else {
                            activity.leftAdapter?.notifyItemChanged(leftPos + 1)
                            activity.leftManager?.scrollToPositionWithOffset(leftPos, 0)
                        }
                    }
                    //恢复监听事件
                    (activity.dataBinding as ActivityShufaCategoryBinding).wordIntroList
                        .addOnScrollListener(activity.rightScrollListener)
                } else {
                    return
                }
            }

            else -> {
                val activity = (target as DialogIndexBookSelect)
                // A missing adapter, a null item, or an item that is not a StudyCategoryChildBean
                // ends the click silently.
                val columnAdapter = activity.columnAdapter ?: return
                val item = columnAdapter.getItem(i) ?: return
                if (item !is StudyCategoryChildBean) {
                    return
                }

                // These items toggle their section instead of selecting a book. The section is
                // collapsed, its data replaced, and then expanded again.
                if (item.viewType == 102) {
                    // A failed parent lookup returns at once.
                    val index = columnAdapter.findParentNode(item)
                    if (index < 0) return
                    // This cast assumes the parent of a child bean is always a
                    // StudyCategorySectionBean.
                    val parent = columnAdapter.getItem(index) as StudyCategorySectionBean
                    activity.columnAdapter?.collapse(index, false, true)
                    // An expanded item gets createCategoryWithMore, and any other item gets
                    // showAllChild. Both receive 5 on a pad and 3 otherwise.
                    if (item.expanded) {
                        activity.columnAdapter?.setData(
                            index,
                            parent.createCategoryWithMore(
                                if (DeviceUtils.isPad(BaseApplication.application)) 5 else 3
                            )
                        )
                    } else {
                        activity.columnAdapter?.setData(
                            index,
                            parent.showAllChild(
                                if (DeviceUtils.isPad(BaseApplication.application)) 5 else 3
                            )
                        )
                    }
                    activity.columnAdapter?.expand(index)
                    return
                }

                // The book id, which is null when bookInfo is null, becomes the adapter's pageKey
                // before any callback runs.
                activity.columnAdapter?.also {
                    it.pageKey = item.bookInfo?.bookId
                }

                // The dialog is dismissed only when onBookSelected is set. Without it, the click
                // only updates pageKey.
                activity.onBookSelected?.let {
                    it.invoke(item)
                    activity.dismiss()
                }
            }
        }
    }
}
