/*
 * Binds a home-page column cell that reports view type 1, uses a fixed layout, and fills a nested
 * horizontal RecyclerView with the column bean's entries. One adapter is created on the first bind
 * and reused by every later bind of this provider. Each bind therefore replaces that adapter's
 * data through setNewInstance and re-wires its click listener from the parent HomeColumnAdapter.
 */
package welderex.hub

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.HomeColumnItemDailyStudyLayoutBinding
import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter
import cn.telleto.android.digitize.module.home.adapter.HomeStudyColumnsAdapter
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DailyStudyColumnItem :BaseDataBindingNodeProvider(){
 /**
  * Shared by all rows this provider binds; created once and never replaced.
  */
 private var studyAdapter : HomeStudyColumnsAdapter ? = null
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() {

   return  R.layout.home_column_item_daily_study_layout
    }

    override fun bindItem(
        viewHolder: BaseViewHolder, binding: ViewDataBinding, item: BaseNode
    ) {
        val thisBinding = binding as HomeColumnItemDailyStudyLayoutBinding
        // Null when the node is not a HomeModuleColumnBean, in which case the adapter is handed a
        // null list.
        val bean = (item as? HomeModuleColumnBean)

        // nested horizontal list of the column's entries
        if (studyAdapter == null) {
            studyAdapter = HomeStudyColumnsAdapter()
        }
        val rcOfHomePage = viewHolder.getView<RecyclerView>(R.id.rc_column_content)
        rcOfHomePage.adapter = studyAdapter
        rcOfHomePage.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Null entries in info are dropped before copying, so [a, null, b] shows two cells.
        studyAdapter?.setNewInstance(bean?.info?.filterNotNull()?.toMutableList())
        // Reuses the parent adapter's listener, or passes null when the parent is not a
        // HomeColumnAdapter.
        studyAdapter?.setOnItemClickListener((getAdapter() as? HomeColumnAdapter)?.itemClickListener)
    }
}
