/*
 * Binds a dictionary word row for a node-based list adapter. For a DictWordNode it looks the word
 * up through the view model once, caches it and its HTML-rendered text on the node, then sets the
 * text, bookmark and collection labels and fonts; other nodes show only their position.
 */
package welderex.hub

import androidx.databinding.ViewDataBinding

import cn.telleto.android.digitize.databinding.ItemCategoryWordBodyBinding
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

class WordBodyNodeProvider(val viewModel : DictIndexViewModel) : BaseDataBindingNodeProvider() {

    override val layoutId: Int
        get() = R.layout.item_category_word_body
    override val itemViewType: Int
        get() = 2

    override fun bindItem(holder: BaseViewHolder, binding: ViewDataBinding, node: BaseNode) {
        // Unchecked cast: any other binding type throws ClassCastException here.
        binding as ItemCategoryWordBodyBinding
        (node as? DictWordNode).let { dictWord ->
            if (dictWord == null) {
                holder.setText(R.id.word_item_key, "" + holder.layoutPosition)
            } else {
                // The lookup happens once per node and is cached on it; a null result is retried
                // on every later bind.
                if (dictWord.dictWord == null) {
                    dictWord.dictWord = viewModel.lookupWord(dictWord.headword)
                }
                dictWord.dictWord?.apply {
                    dictWord.spannedText = WelderexAppStringApi.text2Html(word)
                    dictWord.dictWord!!.parentUwid
                }
                holder.setText(R.id.word_item_key, dictWord.spannedText)
                holder.setGone(R.id.word_item_pinyin, true)
                holder.setText(
                    R.id.tv_category_addtag,
                    context.getString(if (dictWord.expanded) R.string.delete_book_mark else R.string.add_book_mark)
                )
                // The expanded flag drives both the bookmark label above and whether the tag icon
                // shows.
                holder.setGone(R.id.iv_category_tag, !dictWord.expanded)
                addChildClickViewIds(R.id.tv_category_addtag)
                addChildClickViewIds(R.id.tv_category_addscb)
                // Collection state is read fresh on each bind, so the label follows the current
                // store.
                val isCollecteWord = WordCollectionStore.isWordInCollection(dictWord.headword)
                holder.setText(
                    R.id.tv_category_addscb,
                    context.getString(if (isCollecteWord) R.string.collect_remove_word else R.string.collect_collecte_word)
                )

                // 设置字体
                FontManager.getInstance()
                // Typefaces are fetched by asset path: the dictionary font for the key, the pinyin
                // font for the pinyin view.
                holder.setTypeface(WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"), R.id.word_item_key)
                FontManager.getInstance()
                holder.setTypeface(WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"), R.id.word_item_pinyin)

            }
        }

    }
}
