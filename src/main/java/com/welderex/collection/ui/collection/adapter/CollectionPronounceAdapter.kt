package com.welderex.collection.ui.collection.adapter

import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Starts with no data; items arrive through setNewData in convertWord.
 */
class CollectionPronounceAdapter(layout :Int) : BaseQuickAdapter<IInsideWord.DictPronounce, BaseViewHolder>(layout) {
}
