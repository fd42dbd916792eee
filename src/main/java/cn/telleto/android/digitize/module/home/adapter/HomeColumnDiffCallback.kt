/*
 * Tells DiffUtil how two home column nodes relate. Title nodes match on category and title. Column
 * nodes count as the same item when their categories are equal, and their contents match only when
 * their info lists carry the same dtype sequence. Nodes of different types never match. Each
 * column comparison is logged at error level.
 */
package cn.telleto.android.digitize.module.home.adapter

import androidx.recyclerview.widget.DiffUtil

import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean

import com.chad.library.adapter.base.entity.node.BaseNode
import com.welderex.log.api.WelderexLogApi

/**
 * 首页栏目差分比对对象
 */
class HomeColumnDiffCallback : DiffUtil.ItemCallback<BaseNode>() {
    override fun areItemsTheSame(oldItem: BaseNode, newItem: BaseNode): Boolean {
        if (oldItem is HomeModuleTitleBean && newItem is HomeModuleTitleBean) {
            if (oldItem.category == newItem.category && oldItem.title == newItem.title) {
                return true
            }
        }else if (oldItem is HomeModuleColumnBean && newItem is HomeModuleColumnBean) {
            // Two column beans with equal categories are treated as the same row even if their
            // info differs. areContentsTheSame then decides whether the row is bound again.
            val sameStatus = oldItem.category == newItem.category
            WelderexLogApi.error("HomeColumnDiffCallback", "areItemsTheSame OLD:${oldItem.category},NEW:${newItem.category},$sameStatus")

            if (sameStatus) {
                return true
            }

        }
        return false
    }

    override fun areContentsTheSame(oldItem: BaseNode, newItem: BaseNode): Boolean {
        // The contents check for titles uses the same fields as the identity check, so matching
        // title items always count as unchanged.
        if (oldItem is HomeModuleTitleBean && newItem is HomeModuleTitleBean) {
            if (oldItem.category == newItem.category && oldItem.title == newItem.title) {
                return true
            }
        } else if (oldItem is HomeModuleColumnBean && newItem is HomeModuleColumnBean) {
            var sameInfo = false
            // If either info list is null, the sizes differ or the categories differ, the result
            // is false, so a column with null info always counts as changed. Only dtype is
            // compared: ["1","3"] against ["1","4"] is false at index 1, and equal dtype lists
            // count as unchanged whatever their other fields hold.
            if (oldItem.category == newItem.category && oldItem.info != null && newItem.info != null && oldItem.info?.size == newItem.info?.size) {
                sameInfo = true
                for (i in 0 until oldItem.info!!.size) {
                    // Two null elements at the same index compare equal, because null == null.
                    if (oldItem.info!![i]?.dtype != newItem.info!![i]?.dtype) {
                        WelderexLogApi.error("HomeColumnDiffCallback", "oldItem.dtype:${oldItem.info!![i]?.dtype}, newItem.dtype:${newItem.info!![i]?.dtype}")
                        sameInfo = false
                        break
                    }
                }
            }

            WelderexLogApi.error("HomeColumnDiffCallback", "oldItem.category:${oldItem.category}, newItem.category:${newItem.category}" +
                ",oldItem.info?.size:${oldItem.info?.size}, newItem.info?.size:${newItem.info?.size}, sameInfo = $sameInfo")
            return sameInfo
        }
        return false
    }
}
