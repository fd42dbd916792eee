package com.welderex.collection.ui.collection.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.R
import com.welderex.collection.api.FontTypfaceProxy
import com.welderex.collection.constant.CollectFontEnum
import com.welderex.collection.vm.CollectionViewModel

/**
 * viewModel is not stored, so only initialisation code can use it.
 */
class CollectionEnglishSentenceContentAdapter(viewModel: CollectionViewModel) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
    null
) {

    var sentenceSet :Set<*>? = null
    companion object{
    }
    private val wysFont by FontTypfaceProxy(CollectFontEnum.APP_COMMON)
    init {
        // Item type 0 uses the title layout, 1 the content layout; other types have no layout.
        addItemType(0, R.layout.collection_substance_item_lib_title)
        addItemType(1,R.layout.collection_sentence_english_item_level_lib_content)
    }
}
