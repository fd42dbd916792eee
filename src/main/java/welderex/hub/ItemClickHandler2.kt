/*
 * A single click listener that reads its three constructor values by type. Type 0 casts them to a
 * view holder, an ExpandableTextNode and an IndexHeaderProvider, and toggles that header's
 * expansion. Any other type casts them to a price option, the purchase adapter and its fragment,
 * and makes that option the only selected one. Values that do not match the type throw
 * ClassCastException.
 */
package welderex.hub

import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class ItemClickHandler2(
    private val holder: Any?,
    private val node: Any?,
    private val type: Int,
    private val target: Any?
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (type) {
            0 -> {
                val holder = this.holder as BaseViewHolder
                val node = this.node as ExpandableTextNode
                val provider = this.target as IndexHeaderProvider
                val position = holder.adapterPosition
                // adapterPosition is -1 (NO_POSITION) while the holder is not bound to an item, so
                // such clicks are ignored.
                if (position >= 0) {
                    if (node.isExpanded) {
                        provider.adapter?.collapse(position)
                    } else {
                        // A clickable provider expands this item and collapses the others;
                        // otherwise it only expands this one.
                        if (provider.clickable) {
                            provider.adapter?.expandAndCollapseOther(position)
                        } else {
                            provider.adapter?.expand(position)
                        }
                    }
                }
            }
            else -> {
                val info = this.holder as HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo
                val adapter = this.node as ModuleUserVipInfoFragment.PurchaseOptionsAdapter
                val fragment = this.target as ModuleUserVipInfoFragment
                // Clicking an option that is already selected does nothing, which avoids a refresh
                // and a pay update.
                if (!info.select) {
                    for (s in adapter.data) {
                        s.select = false
                    }
                    info.select = true
                    adapter.notifyDataSetChanged()
                    ModuleUserVipInfoFragment.updatePayOptions(fragment, info)
                }
            }
        }
    }
}
