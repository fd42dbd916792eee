/*
 * Binds a section header node by writing its title into the head_title view; it serves item view
 * type 0, the type the adapter assigns to CollectionSubstanceSubitemTitle nodes.
 */
package cn.telleto.android.digitize.module.collection.adapter

import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.AppBindNodeProvider
import cn.telleto.android.digitize.databinding.CollectionSubstanceItemTitleBinding
import cn.telleto.android.digitize.module.collection.vm.CollectionSubstanceSubitemTitle
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CollectSentenceHeadItemProvider  : AppBindNodeProvider<CollectionSubstanceItemTitleBinding>() {

    override fun convertNodeBinding(
        helper: BaseViewHolder,
        binding: CollectionSubstanceItemTitleBinding,
        item: BaseNode
    ) {
        binding as CollectionSubstanceItemTitleBinding
        // Any node other than CollectionSubstanceSubitemTitle throws ClassCastException here.
        val title = item as CollectionSubstanceSubitemTitle
        helper.setText(R.id.head_title,title.title)
    }

    /**
     * Must match the value getItemType returns for title nodes, or headers will not reach this
     * provider.
     */
    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.collection_substance_item_title
}
