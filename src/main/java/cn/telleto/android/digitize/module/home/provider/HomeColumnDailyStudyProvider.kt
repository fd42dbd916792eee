/*
 * Binds the row of item type 1 as a horizontal strip of the column's entries, shown by a
 * HomeStudyColumnsAdapter. Unlike the other column providers, this provider owns that inner
 * adapter itself rather than storing it on the parent HomeColumnAdapter. Whole-item clicks are
 * routed to the parent's cardNode.
 */
package cn.telleto.android.digitize.module.home.provider

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.AppBindNodeProvider
import cn.telleto.android.digitize.databinding.HomeColumnItemDailyStudyLayoutBinding
import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter
import cn.telleto.android.digitize.module.home.adapter.HomeStudyColumnsAdapter
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeColumnDailyStudyProvider : AppBindNodeProvider<HomeColumnItemDailyStudyLayoutBinding>() {

    /**
     * Created on the first bind and kept for the provider's lifetime, so every row this provider
     * binds shares one inner adapter whose list is replaced on each bind.
     */
    var dailyStudyAdapter: HomeStudyColumnsAdapter? = null

    //1-每日微解析
    override val itemViewType: Int = 1

    override val layoutId: Int = R.layout.home_column_item_daily_study_layout

    override fun convertNodeBinding(
        helper: BaseViewHolder,
        binding: HomeColumnItemDailyStudyLayoutBinding,
        item: BaseNode
    ) {
        val info = (item as? HomeModuleColumnBean)
        if (dailyStudyAdapter == null) {
            dailyStudyAdapter = HomeStudyColumnsAdapter()
        }
        with(helper.getView<RecyclerView>(R.id.rc_column_content)) {
            this.adapter = dailyStudyAdapter
            // Horizontal and not reversed, so the entries scroll sideways in list order.
            this.layoutManager = LinearLayoutManager(
                this@HomeColumnDailyStudyProvider.context, RecyclerView.HORIZONTAL, false
            )
            // Null entries are removed; with no HomeModuleColumnBean or no list, null is passed.
            dailyStudyAdapter?.setNewInstance(info?.info?.filterNotNull()?.toMutableList())
            // Whole-item clicks, not child-view clicks, go to the parent's cardNode; if the parent
            // is not a HomeColumnAdapter, null is set as the listener.
            dailyStudyAdapter?.setOnItemClickListener((this@HomeColumnDailyStudyProvider.getAdapter() as? HomeColumnAdapter)?.cardNode)
        }
    }
}
