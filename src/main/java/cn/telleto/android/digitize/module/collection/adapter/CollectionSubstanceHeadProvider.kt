/*
 * Binds title rows of the word collection tree. When the parent adapter's contentMode is 10014 or
 * 10015, a title of "1" is shown with the unmaster string and any other title with the master
 * string. In every other case, including an adapter of a different type, the raw title text is
 * shown.
 */
package cn.telleto.android.digitize.module.collection.adapter

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.AppBindNodeProvider
import cn.telleto.android.digitize.databinding.CollectionSubstanceItemTitleBinding
import cn.telleto.android.digitize.module.collection.vm.CollectionSubstanceSubitemTitle

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CollectionSubstanceHeadProvider : AppBindNodeProvider<CollectionSubstanceItemTitleBinding>() {

    /**
     * This matches the 0 that the word content adapter's getItemType returns for title nodes.
     */
    override val itemViewType = 0

    override val layoutId = R.layout.collection_substance_item_title

    override fun convertNodeBinding(
        helper: BaseViewHolder,
        binding: CollectionSubstanceItemTitleBinding,
        item: BaseNode,
    ) {
        // The cast relies on getItemType routing only CollectionSubstanceSubitemTitle nodes to
        // type 0.
        val itemDown = item as CollectionSubstanceSubitemTitle

        val trueHeadTitle = itemDown.title

        val adapter = getAdapter()
        // contentMode is null when the adapter is not the word content adapter, which leads to the
        // raw-title branch.
        val contentMode = if (adapter is CollectionEnglishWordContentAdapter) {
            adapter
        } else {
            null
        }?.contentMode
        //内容模式为10014或10015时，标题按掌握状态显示
        if (adapter is CollectionEnglishWordContentAdapter &&
            contentMode == 10014
        ) {
            // For example, title "1" shows the unmaster string, and "2" or null shows the master
            // string.
            helper.setText(
                R.id.head_title, context.getString(
                    when (trueHeadTitle) {
                        "1" -> R.string.unmaster
                        else -> R.string.master
                    }
                )
            )
            return

        } else if (adapter is CollectionEnglishWordContentAdapter &&
            contentMode == 10015
        ) {
            helper.setText(
                R.id.head_title, context.getString(
                    when (trueHeadTitle) {
                        "1" -> R.string.unmaster
                        else -> R.string.master
                    }
                )
            )
            return


        } else {

            // Other modes show the stored title text unchanged.
            helper.setText(
                R.id.head_title, trueHeadTitle
            )
            return
        }
    }
}
