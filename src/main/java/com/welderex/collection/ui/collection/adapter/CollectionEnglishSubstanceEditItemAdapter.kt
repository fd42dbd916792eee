/*
 * Binds collected words into a selectable list for editing: each row shows the word and mirrors
 * the item's isClick flag as the view's selected state. A tap flips the flag on the item itself,
 * so the selection lives in the data list and survives rebinding. The row's position is then
 * reported through onSelectEvent.
 */
package com.welderex.collection.ui.collection.adapter

import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.collection.R
import com.welderex.collection.api.FontTypfaceProxy
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.vm.CollectionViewModel

class CollectionEnglishSubstanceEditItemAdapter(
    viewModel: CollectionViewModel,
    gtype : String)
    : BaseQuickAdapter<CollectionSubstanceSubitemOne<IInsideWord>, BaseViewHolder>(
    R.layout.collection_english_substance_edit_lib_item,
    null
) {
    init {
        val appFontProxy = FontTypfaceProxy.appTypeface
        val symbolFont = FontTypfaceProxy.symbolface
    }

    // Called with the row's position after a tap toggled its selection.
    var onSelectEvent: ((Int?) -> Unit)? = null

    // Each row shows the collected word; a tap selects or unselects it.
    override fun convert(holder: BaseViewHolder, item: CollectionSubstanceSubitemOne<IInsideWord>) {
        holder.setText(R.id.tv_content, item.subData?.insideData?.word)
        // Set on every bind because a recycled view keeps the selected state of the row it showed
        // before.
        holder.itemView.isSelected = item.isClick
        holder.itemView.setOnClickListener {
            item.isClick = !item.isClick
            it.isSelected = item.isClick
            // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) if the row is being removed
            // when tapped.
            onSelectEvent?.invoke(holder.bindingAdapterPosition)
        }
    }

}
