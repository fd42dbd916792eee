/*
 * Handles taps in a study-column fragment's sectioned list, where each title bean is followed by
 * its column sub items. The move-up and move-down buttons copy the adapter data and take a title
 * out together with its sub items. They reinsert that block before the previous title, or after
 * the next title's block, then call setNewInstance and saveStructSort2 so the new order is both
 * shown and saved. The add button and plain item clicks pass a column's info and position to
 * fragment.addStudyColumn.
 */
package welderex.callback

import android.view.View

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.home.column.StudyColumnFragment
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welderex.log.api.WelderexLogApi

class StudyColumnClickListener(val fragment: StudyColumnFragment) :
    OnItemChildClickListener, OnItemClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        WelderexLogApi.info(fragment.logTag, "position = $position")
        when (view.id) {
            R.id.iv_move_up -> {
                WelderexLogApi.info(fragment.logTag, "position = $position size = ${fragment.adapter?.data?.size}")
                // A title at index 1 cannot move up, and nothing happens without an adapter or
                // data.
                if ((position - 1 == 0) || fragment.adapter == null || fragment.adapter?.data == null) {
                    return
                }
                val newList = ArrayList<MultiItemEntity>()
                newList.addAll(fragment.adapter?.data!!)
                val headerTask = fragment.adapter?.data?.get(position)
                if (headerTask !is HomeModuleTitleBean) {
                    return
                }

                // Nearest title above; stays at the moved title when there is none
                var targetPosition = position
                // Example: in [A, a1, B, b1, b2], tapping B at 2 finds A at 0; after the removals
                // below, B is inserted at 0 and b1, b2 at 1, giving [B, b1, b2, A, a1].
                for (i in position - 1 downTo 0) {
                    val task = fragment.adapter?.data?.get(i)
                    if (task is HomeModuleTitleBean) {
                        targetPosition = i
                        break
                    }
                }

                // A block may never move above a title whose categoryname is "daily".
                if ((fragment.adapter?.getItem(targetPosition) as? HomeModuleTitleBean)?.categoryname == "daily") {
                    return
                }

                newList.remove(headerTask)
                val headerTaskSubItems = headerTask.subItems
                val headerTaskSubItemsList = ArrayList<HomeModuleColumnBean>()
                // Null sub items are left out of the removal list.
                for (task in headerTaskSubItems) {
                    if (task != null) {
                        headerTaskSubItemsList.add(task)
                    }
                }
                newList.removeAll(headerTaskSubItemsList)
                // Indexes above the moved block are unaffected by the removals, so targetPosition
                // still points at the previous title.
                newList.add(targetPosition, headerTask)
                newList.addAll(targetPosition + 1, headerTask.subItems)
                fragment.adapter?.setNewInstance(newList)
                fragment.saveStructSort2()
            }

            R.id.iv_move_bottom -> {
                WelderexLogApi.info(fragment.logTag, "position = $position size = ${fragment.adapter?.data?.size}")
                // Tapping at size minus 2 does nothing; with no adapter, the size is taken as 0
                // and the index compared is -2.
                if (position == (fragment.adapter?.data?.size ?: 0) - 2 ||
                    (fragment.adapter == null) ||
                    fragment.adapter?.data == null
                ) {
                    return
                }
                val newList = ArrayList<MultiItemEntity>()
                newList.addAll(fragment.adapter?.data!!)
                val headerTask = fragment.adapter?.data?.get(position)
                if (headerTask is HomeModuleTitleBean) {
                    var headerTaskHolder: HomeModuleTitleBean? = null
                    var positionHolder = position
                    var targetPosition = position
                    // Finds the next title below; when there is none, positionHolder stays at the
                    // tapped title.
                    for (i in position + 1 until fragment.adapter?.data?.size!!) {
                        val task = fragment.adapter?.data?.get(i)
                        if (task is HomeModuleTitleBean) {
                            positionHolder = i
                            break
                        }
                    }
                    val nextHeaderTask = fragment.adapter?.data?.get(positionHolder)
                    // With no later title, the tapped title itself matches here, so targetPosition
                    // stays at position and the list is re-set and saved unchanged.
                    if (nextHeaderTask is HomeModuleTitleBean) {
                        headerTaskHolder = nextHeaderTask
                        targetPosition = positionHolder
                    }
                    if (targetPosition != position) {
                        newList.remove(headerTask)
                        headerTask.subItems.let {
                            newList.removeAll(it)
                        }
                        // After the removals, the next title sits at position, so the block goes
                        // after its sub items: [A, a1, B, b1, b2, C] with A tapped gives [B, b1,
                        // b2, A, a1, C].
                        newList.add(
                            position + 1 + (headerTaskHolder?.subItems?.let { sublist ->
                                sublist.size
                            } ?: 0),
                            headerTask
                        )
                        newList.addAll(
                            position + 1 + (headerTaskHolder?.subItems?.let { sublist ->
                                sublist.size
                            } ?: 0) + 1,
                            headerTask.subItems
                        )
                    }
                    fragment.adapter?.setNewInstance(newList)
                    fragment.saveStructSort2()
                }
            }

            R.id.iv_add_study_column -> {
                // Non-column items pass null info together with the position.
                val moduleAny = fragment.adapter?.data?.get(position)
                val moduleInfo = if (moduleAny is HomeModuleColumnBean) {
                    moduleAny.columnInfo
                } else {
                    null
                }
                fragment.addStudyColumn(moduleInfo, position)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = adapter.data?.get(position) as MultiItemEntity
        // Entities of item type 4 are ignored.
        if (entity.itemType != 4) {
            val module = entity as? HomeModuleColumnBean
            // Only column beans whose column dtype is not "5031" are added.
            if (module != null && module.columnInfo?.dtype != "5031") fragment.addStudyColumn(
                module.columnInfo,
                position
            )
        }
    }

}
