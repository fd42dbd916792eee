/*
 * Binds a home column item whose layout holds a nested RecyclerView. Each bind lazily creates the
 * special-columns adapter kept on the parent HomeColumnAdapter, attaches it with a fresh flexbox
 * layout manager, and replaces its data with the column's non-null info entries. Child clicks are
 * forwarded to the parent's listener.
 */
package welderex.hub

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.databinding.HomeColumnItemSpecialLayoutBinding
import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter
import cn.telleto.android.digitize.module.home.adapter.HomeSpecialColumnsAdapter
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager

class HomeSpecialColumnProvider : BaseDataBindingNodeProvider() {
    override val layoutId: Int
        get() = R.layout.home_column_item_special_layout

    override fun bindItem(holder: BaseViewHolder, binding: ViewDataBinding, item: BaseNode) {
        (binding as HomeColumnItemSpecialLayoutBinding).run {

            // A non-column item gives null, which is passed on to setNewInstance rather than
            // failing here.
            val column = item as? HomeModuleColumnBean

            holder.getView<RecyclerView>(R.id.rc_column_content).run {
                // The inner adapter is created once and shared through the parent adapter
                if (homeColumnAdapter?.specialColumnsAdapter == null) {
                    homeColumnAdapter?.specialColumnsAdapter = HomeSpecialColumnsAdapter()
                }
                // Without a HomeColumnAdapter parent this clears the nested adapter, and the calls
                // below are skipped.
                adapter = homeColumnAdapter?.specialColumnsAdapter
                layoutManager = FlexboxLayoutManager(this@HomeSpecialColumnProvider.context)
            }
            homeColumnAdapter?.specialColumnsAdapter?.setNewInstance(column?.info?.
                filterNotNull()?.toCollection(arrayListOf()))

            homeColumnAdapter?.specialColumnsAdapter?.setOnItemChildClickListener(homeColumnAdapter?.itemChildClickListener)
        }
    }

    /**
     * Cast anew on each access, and null when the attached adapter is another type.
     */
    val homeColumnAdapter: HomeColumnAdapter?
        get() = adapter as? HomeColumnAdapter


    override val itemViewType: Int
        get() = 15

}
