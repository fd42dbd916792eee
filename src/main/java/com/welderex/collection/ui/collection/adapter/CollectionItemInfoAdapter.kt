/*
 * Lists favourite categories in a row layout chosen by the caller, one row per FavoriteCategory
 * showing its name and item count.
 */
package com.welderex.collection.ui.collection.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.collection.R
import com.welderex.collection.pojo.FavoriteCategory

class CollectionItemInfoAdapter(layoutResId : Int, data : MutableList<FavoriteCategory>?) : BaseQuickAdapter<FavoriteCategory, BaseViewHolder>(layoutResId,data) {
    // Shows the category's name and how many items it holds.
    override fun convert(holder: BaseViewHolder, item: FavoriteCategory) {
        holder.setText(R.id.info_name, item.name)
        // num is turned into a string because setText with an Int is read as a string resource id.
        holder.setText(R.id.info_num, item.num.toString())
    }
}
