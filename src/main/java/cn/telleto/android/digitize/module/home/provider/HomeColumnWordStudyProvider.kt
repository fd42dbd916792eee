/*
 * Binds a column node into a nested RecyclerView of its info entries, wrapped by a flexbox layout.
 * The nested adapter is kept on the parent HomeColumnAdapter as poetryColumnAdapter. After the
 * data is set, the parent's selectedWordInfo, when present, is copied into that adapter and a full
 * redraw is requested. Child clicks go to the titleNode held by the parent at bind time.
 */
package cn.telleto.android.digitize.module.home.provider

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.AppBindNodeProvider
import cn.telleto.android.digitize.databinding.HomeColumnItemSpecialLayoutBinding
import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter
import cn.telleto.android.digitize.module.home.adapter.HomeSpecialColumnsAdapter
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager

class HomeColumnWordStudyProvider : AppBindNodeProvider<HomeColumnItemSpecialLayoutBinding>() {

    override val itemViewType: Int
        get() = 12

    override val layoutId: Int
        get() = R.layout.home_column_item_special_layout

    override fun convertNodeBinding(
        holder: BaseViewHolder,
        binding: HomeColumnItemSpecialLayoutBinding,
        item: BaseNode
    ) {
        val nd = item as? HomeModuleColumnBean
        // 初始化状态
        val contendView = holder.getView<RecyclerView>(R.id.rc_column_content)
        // Made once per parent; later binds reuse it, so data and word info from an earlier bind
        // stay until replaced below.
        if (getColumnAdapter()?.poetryColumnAdapter == null) {
            getColumnAdapter()?.poetryColumnAdapter = HomeSpecialColumnsAdapter()
        }
        contendView.adapter = getColumnAdapter()?.poetryColumnAdapter
        contendView.layoutManager = FlexboxLayoutManager(context)
        // 更新状态
        getColumnAdapter()?.poetryColumnAdapter?.run {
            setNewInstance(nd?.info?.mapNotNull { it }?.toMutableList())
            setOnItemChildClickListener(getColumnAdapter()?.titleNode)
            // 更新词语辨析信息
            getColumnAdapter()?.selectedWordInfo?.also { wordInfo ->
                getColumnAdapter()?.poetryColumnAdapter?.apply {
                    this.wordInfo = wordInfo
                    // Redraws every cell so those already bound from the new list pick up the new
                    // wordInfo.
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun getColumnAdapter(): HomeColumnAdapter? {
        val adapter = getAdapter()
        return if (adapter is HomeColumnAdapter) {
            adapter
        } else {
            null
        }
    }

}
