/*
 * Binds word rows of an index list and highlights the characters of the current key inside each
 * word. convert reads the key field on every bind, so setNewDataForKey stores the key before
 * replacing the list. Words are resolved lazily through the IndexViewModel by each row's key and
 * cached on bodyInfo. Highlighting is rebuilt from that cached plain text each time.
 */
package cn.telleto.android.digitize.module.index.adapter

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.index.vm.BookIndexWordInfo
import cn.telleto.android.digitize.module.index.vm.IndexViewModel
import cn.telleto.android.digitize.utils.setViewTypeface

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi

class BookIndexThirdLevelAdapter(viewModel: IndexViewModel) : BaseSectionQuickAdapter<BookIndexWordInfo, BaseViewHolder>(R.layout.dict_book_index_header
        , R.layout.item_index_child_body, null) {

    val viewModel: IndexViewModel = viewModel
    /**
     * Pattern that uses '*' as its wildcard; null or empty disables highlighting.
     */
    var key: String? = null

    public override fun convert(holder: BaseViewHolder, indexWordInfo: BookIndexWordInfo) {
        val item = indexWordInfo.bodyInfo
        if (item == null) {
            return
        }
        if (item.dictWord == null) {
            item.dictWord = viewModel.lookupWordWithFallback(item.key)
        }

        var dictWord = item.dictWord
        if (dictWord == null) {
            // Without a word, the row shows its layout position and an empty pinyin view.
            holder.setText(R.id.word_item_key, "" + holder.layoutPosition)
            holder.setText(R.id.word_item_pinyin, "")
            return
        }
        var kkk = dictWord.word
        val key_ = key
        // '*' in the key matches any text; the other key characters are highlighted
        if (kkk?.isNotEmpty() == true && key_?.isNotEmpty() == true) {
            try {
                // Example: key "a*b" builds the regex a(.+)b and a replacement with a and b
                // wrapped in the highlight font tag around $1. The word "axyb" then shows a
                // highlighted a, an unchanged xy and a highlighted b. Non-wildcard characters go
                // into the regex unescaped.
                val fr_reg = StringBuilder()
                val to_reg = StringBuilder()
                var count = 0
                for (i in key_.indices) {
                    val rrr = key_[i]
                    if ('*' == rrr) {
                        ++count
                        fr_reg.append("(.+)")
                        // "$$count" yields a dollar sign plus the group number, such as $1 for the
                        // first wildcard, which refers back to that capture group.
                        to_reg.append("$$count")
                    } else {
                        fr_reg.append(rrr)
                        to_reg.append("<font color=\"#E4504F\">$rrr</font>")
                    }
                }

                kkk = kkk.replace(fr_reg.toString().toRegex(), to_reg.toString())

            } catch (e: Exception) {
                WelderexLogApi.exception(IndexViewModel.tag, e)
            }
        }
        // The result stays local; the cached dictWord keeps the plain text, so every bind
        // starts from it.

        var spanned: CharSequence? = ""
        if (kkk != null) {
            spanned = WelderexAppStringApi.text2Html(kkk)
        }

        holder.setText(R.id.word_item_key, spanned)
        spanned = ""
        var pinyin: String = dictWord.info?.pinyin ?: ""
        if (pinyin.isNotEmpty()) {
            spanned = WelderexAppStringApi.text2Html(dictWord.info?.pinyin ?: "")
        }
        holder.setText(R.id.word_item_pinyin, spanned)

        holder.setViewTypeface(R.id.word_item_key, WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"))
        holder.setViewTypeface(R.id.word_item_pinyin, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
    }

    override fun convertHeader(helper: BaseViewHolder, entity: BookIndexWordInfo) {
        helper.setText(R.id.tv_title, entity.title)
        helper.setText(R.id.tv_sub_title, entity.sectionPosition.toString())
        helper.setTextColor(R.id.tv_title, if (entity.expanded) ContextCompat.getColor(context, R.color.theme_color) else
            ContextCompat.getColor(context, R.color.font_color_main))
        helper.setViewTypeface(R.id.tv_title, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
    }

    /**
     * Stores the key before handing a copied list to setNewInstance, so the binds that follow see
     * the new key. An empty key is kept as it is and disables highlighting. Otherwise each
     * occurrence of the ic_wildcard_star string becomes '*'.
     */
    fun setNewDataForKey(key: String, data: MutableList<BookIndexWordInfo>?) {
        WelderexLogApi.error("BookIndexThirdLevelAdapter", "setNewData() key=" + key)
        this.key = key
        if (!key.isEmpty()) {
            this.key = this.key?.replace(BaseApplication.application.getString(R.string.ic_wildcard_star), "*")
        }

        super.setNewInstance(data?.toMutableList())
    }

}
