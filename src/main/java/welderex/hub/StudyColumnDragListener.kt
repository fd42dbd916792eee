/*
 * Saves the column order after a drag ends. Every adapter item in the dropped item's category gets
 * a sort time that grows with its list position. Finally the activity's app service stateLiveData
 * is set to true. The drag start and drag moving callbacks do nothing.
 */
package welderex.hub

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.column.StudyColumnFragment
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.repo.database.api.StudyBookRepository
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

class StudyColumnDragListener(private val fragment: StudyColumnFragment) :OnItemDragListener {

    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
    }

    override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemDragEnd(holder: RecyclerView.ViewHolder?, position: Int) {
        fragment.adapter?.notifyDataSetChanged()

        // If the item at position is not a HomeModuleColumnBean, it becomes null and the order is
        // not saved.
        val item = fragment.adapter?.getItem(position) as? HomeModuleColumnBean

        //-- 保存当前顺序
        if (fragment.adapter?.data != null && item != null) {

            // The counter advances only for items that have a dtype, so skipped items leave no
            // gaps.
            var sort = 0
            fragment.adapter?.data?.forEach {
                if (it is HomeModuleColumnBean && it.category == item.category) {
                    val dtype = it.columnInfo?.dtype
                    if (dtype != null) {
                        WelderexLogApi.info(fragment.logTag, "saveSortData() category = ${it.category} dtype = $dtype")

                        // The pre-increment gives the first matching item servertime + 1000, the
                        // second + 2000, and so on. The saved times therefore rise in the same
                        // order as the adapter list.
                        StudyBookRepository.instance.updateSortTime(WelderexAppEnvApi.getServertime() + 1000 * ++sort, dtype)
                    }
                }
            }

            (fragment.activity as? BaseActivity)?.appService
                ?.stateLiveData
                ?.value = true
        }
    }
}
