/*
 * Binds a word's pronunciations into a nested list, one row for each DictPronounce showing its
 * symbol passed through WelderexAppStringApi.text2Html.
 */
package com.welderex.collection.ui.collection.adapter

import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.collection.R
import com.welderex.framework.api.WelderexAppStringApi

/**
 * The caller supplies the layout id; CollectionEnglishWordContentAdapter passes
 * pronounce_item_lib_layout, which needs a view with id symbol.
 */
class CollectionPronounceAdapter(layout :Int) : BaseQuickAdapter<IInsideWord.DictPronounce, BaseViewHolder>(layout) {
    // Shows the pronunciation's phonetic symbol in the row's symbol text.
    override fun convert(holder: BaseViewHolder, item: IInsideWord.DictPronounce) {
        holder.setText(R.id.symbol, WelderexAppStringApi.text2Html(item.symbol))
    }
}
