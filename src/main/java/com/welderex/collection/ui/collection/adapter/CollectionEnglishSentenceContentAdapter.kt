package com.welderex.collection.ui.collection.adapter

import android.view.View
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.R
import com.welderex.collection.api.FontTypfaceProxy
import com.welderex.collection.constant.CollectFontEnum
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.pojo.CollectionSubstanceSubitemTitle
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.collection.vm.CollectionViewModel

/**
 * viewModel is not stored, so only initialisation code can use it.
 */
class CollectionEnglishSentenceContentAdapter(viewModel: CollectionViewModel) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
    null
) {

    var sentenceSet :Set<*>? = null
    // Sort order ("10012" …) the rows are listed in.
    var sortType: String? = null
    // Looks up a word tapped in a sentence.
    var lookupListener: ((IInsideWord?) -> Unit)? = null
    // Opens a sentence's action popup: the clicked view, the item, and the adapter positions of
    // the labelled row and of the item.
    var settingListener: ((View, MultiItemEntity?, Int?, Int?) -> Unit)? = null

    /** Sets the display options switched on (codes such as "10019"). */
    fun setHistorySet(set: Set<*>?) {
        sentenceSet = set
    }

    fun setHistorySet(sortType: String?, set: Set<*>?) {
        this.sortType = sortType
        sentenceSet = set
    }
    companion object{
    }
    private val wysFont by FontTypfaceProxy(CollectFontEnum.APP_COMMON)
    init {
        // Item type 0 uses the title layout, 1 the content layout; other types have no layout.
        addItemType(0, R.layout.collection_substance_item_lib_title)
        addItemType(1,R.layout.collection_sentence_english_item_level_lib_content)
    }

    // A title row shows its group title; a content row shows its sentence.
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (item) {
            is CollectionSubstanceSubitemTitle<*> -> holder.setText(R.id.tv_title, item.title)
            is CollectionSubstanceSubitemOne<*> -> {
                val sentence = item.sentenceData?.sentence as? IInsideWord
                holder.setText(R.id.tv_content, WelderexAppStringApi.text2Html(sentence?.word))
                holder.itemView.setOnClickListener { lookupListener?.invoke(sentence) }
                holder.itemView.setOnLongClickListener { view ->
                    settingListener?.invoke(view, item, null, holder.bindingAdapterPosition)
                    true
                }
            }
        }
    }
}
