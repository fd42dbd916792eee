/*
 * Binds the body rows of view type 2 for DictIndexBodyInfo nodes in an index list. The first bind
 * of a row resolves its dictWord through the view model and caches it on the entity. The word then
 * gives the summary shown in word_item_key. The bookmark label and tag icon follow
 * entity.selected. The collection label follows a DBCollectionApi query. Both action views are
 * registered as child click views, so taps on them go to the adapter's child click handling.
 */
package cn.telleto.android.digitize.module.index.adapter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.AppBindNodeProvider
import cn.telleto.android.digitize.databinding.ItemCategoryWordBodyBinding
import cn.telleto.android.digitize.module.index.vm.DictIndexBodyInfo
import cn.telleto.android.digitize.module.index.vm.IndexViewModel
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.utils.setViewsTypeface
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

@StabilityInferred(parameters = 0)
class IndexRightBodyNodeProvider(val viewModel: IndexViewModel) : AppBindNodeProvider<ItemCategoryWordBodyBinding>(){
    /**
     * This matches the 2 that the right adapters return for every node that is not a
     * DictIndexHeaderInfo.
     */
    override val itemViewType: Int get() = 2

    override val layoutId: Int get() = R.layout.item_category_word_body


    override fun convertNodeBinding(helper: BaseViewHolder, binding: ItemCategoryWordBodyBinding, item: BaseNode) {
        binding as ItemCategoryWordBodyBinding
        val entity = item as? DictIndexBodyInfo
        if (entity == null) {
            helper.setText(R.id.word_item_key, "" + helper.layoutPosition)
            return
        }

        // The lookup runs only while dictWord is null. Later binds reuse the cached word, and a
        // null result is looked up again on the next bind.
        if (entity.dictWord == null) {
            entity.dictWord = viewModel.lookupWordWithFallback(entity.indexKey)
        }
        if (entity.dictWord != null) {
            // Summary is replaced only when a word exists; otherwise whatever summary the entity
            // already holds is shown.
            entity.summary = WelderexAppStringApi.text2Html(entity.dictWord!!.word)
            entity.dictWord!!.parentUwid
        }
        helper.setText(R.id.word_item_key, entity.summary)

        helper.setGone(R.id.word_item_pinyin, true)
        // When selected is true, the row shows the delete_book_mark label and the tag icon. When
        // it is false, it shows the add_book_mark label and the icon is gone.
        helper.setText(R.id.tv_category_addtag, context.getString(if (entity.selected) R.string.delete_book_mark else R.string.add_book_mark))
        helper.setGone(R.id.iv_category_tag, !entity.selected)

        addChildClickViewIds(R.id.tv_category_addtag)
        addChildClickViewIds(R.id.tv_category_addscb)

        // The collection state is queried on every bind, so a rebind shows the current state.
        val isCollected = DBCollectionApi.isWordInCollection(entity.indexKey)
        helper.setText(R.id.tv_category_addscb, context.getString(if (isCollected) R.string.collect_remove_word else R.string.collect_collecte_word))

        helper.setViewsTypeface(WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"), R.id.word_item_key)
        helper.setViewsTypeface(WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"), R.id.word_item_pinyin)
    }
}
