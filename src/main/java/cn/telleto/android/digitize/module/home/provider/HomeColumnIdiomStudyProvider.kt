/*
 * Binds the row of item type 13, listing the column's entries through the idiomColumnAdapter kept
 * on the parent HomeColumnAdapter, which is created once and refilled on every bind. After the
 * list is set, the parent's previousWordInfo, when present, is copied into that inner adapter and
 * the adapter is fully redrawn, so the entries are drawn with that info.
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

class HomeColumnIdiomStudyProvider : AppBindNodeProvider<HomeColumnItemSpecialLayoutBinding>() {

    override val itemViewType: Int = 13

    override val layoutId: Int = R.layout.home_column_item_special_layout

    override fun convertNodeBinding(
        helper: BaseViewHolder, binding: HomeColumnItemSpecialLayoutBinding, item: BaseNode
    ) {
        val info = (item as? HomeModuleColumnBean)
        with(helper.getView<RecyclerView>(R.id.rc_column_content)) {
            // Created only on the first bind; later binds reuse the instance stored on the parent.
            if (getColumnAdapter()?.idiomColumnAdapter == null) {
                getColumnAdapter()?.idiomColumnAdapter = HomeSpecialColumnsAdapter()
            }
            this.adapter = getColumnAdapter()?.idiomColumnAdapter
            // A new FlexboxLayoutManager on each bind lets the entries wrap into rows.
            this.layoutManager = FlexboxLayoutManager(this@HomeColumnIdiomStudyProvider.context)
            // Null entries are removed; a node without a list passes null.
            getColumnAdapter()?.idiomColumnAdapter?.setNewInstance(
                info?.info?.filterNotNull()?.toMutableList()
            )
            // Child-view clicks in the entries go to the parent's titleNode.
            getColumnAdapter()?.idiomColumnAdapter?.setOnItemChildClickListener(getColumnAdapter()?.titleNode)
        }
        //传递成语辨析信息
        getColumnAdapter()?.previousWordInfo?.let {
            // Runs only when previousWordInfo is non-null; otherwise the shared inner adapter
            // keeps whatever wordInfo it already had. The full notify comes after setNewInstance,
            // so the redraw sees both the new list and the wordInfo.
            getColumnAdapter()?.idiomColumnAdapter?.apply {
                wordInfo = it
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Null under any other adapter type, which makes each step above a no-op.
     */
    fun getColumnAdapter(): HomeColumnAdapter? {
        return getAdapter() as? HomeColumnAdapter
    }
}
