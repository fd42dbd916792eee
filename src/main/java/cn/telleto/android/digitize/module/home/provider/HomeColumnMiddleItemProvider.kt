/*
 * Binds a column node by filling a nested RecyclerView with the node's info entries in a wrapping
 * flexbox layout. The nested adapter lives on the parent HomeColumnAdapter as reviewColumnAdapter.
 * It is made on the first bind and reused after that, so each rebind only replaces its data and
 * listener. Child clicks go on to the parent's titleNode.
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

class HomeColumnMiddleItemProvider :
    AppBindNodeProvider<HomeColumnItemSpecialLayoutBinding>() {

    override val itemViewType: Int
        get() = 51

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
        // Made only once. When the host is not a HomeColumnAdapter nothing is made, and the nested
        // list below gets a null adapter.
        if (getColumnAdapter()?.reviewColumnAdapter == null) {
            getColumnAdapter()?.reviewColumnAdapter = HomeSpecialColumnsAdapter()
        }
        contendView.adapter = getColumnAdapter()?.reviewColumnAdapter
        contendView.layoutManager = FlexboxLayoutManager(context)
        // 更新状态
        getColumnAdapter()?.reviewColumnAdapter?.run {
            // mapNotNull drops null entries, so [a, null, b] binds two cells; a failed cast above
            // passes null instead.
            setNewInstance(nd?.info?.mapNotNull { it }?.toMutableList())
            // titleNode is read at click time, so a titleNode set after this bind still gets the
            // event.
            setOnItemChildClickListener { adapter, view, position ->
                getColumnAdapter()?.titleNode?.onItemChildClick(adapter, view, position)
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
