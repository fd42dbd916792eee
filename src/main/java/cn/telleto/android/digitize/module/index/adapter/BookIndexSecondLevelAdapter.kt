/*
 * Binds word rows and section headers of a sectioned index list and resolves each row's dictionary
 * word lazily through the IndexViewModel. The first bind of a row looks the word up by uwid and
 * stores it on bodyInfo, so later binds and scrolling reuse that word. Headers show the title, the
 * section position, and the theme color when expanded, with the pinyin typeface.
 */
package cn.telleto.android.digitize.module.index.adapter

import android.text.Spanned

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.index.vm.BookIndexInfo
import cn.telleto.android.digitize.module.index.vm.IndexViewModel
import cn.telleto.android.digitize.utils.setViewTypeface

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi

/**
 * Both layouts are fixed here and the adapter starts with no data list.
 */
class BookIndexSecondLevelAdapter(viewModel: IndexViewModel) : BaseSectionQuickAdapter<BookIndexInfo, BaseViewHolder>(R.layout.dict_book_index_header
        , R.layout.item_book_index_word, null) {

    val viewModel: IndexViewModel = viewModel

    public override fun convert(holder: BaseViewHolder, bookIndexInfo: BookIndexInfo) {
        val child = bookIndexInfo.bodyInfo
        if (child == null) {
            return
        }
        if (child.dictWord == null) {
            child.dictWord = viewModel.lookupWordWithFallback(child.uwid)
        }
        if (child.dictWord != null) {
            val dictWords = WelderexAppStringApi.text2Html(child.dictWord!!.word)
            // Pinyin falls back from info.pinyin to the word's own pinyin and then to an empty
            // string, so text2Html never receives null here.
            var pinyin: String? = child.dictWord?.info?.pinyin
            if (pinyin == null) {
                pinyin = child.dictWord?.pinyin ?: ""
            }
            val spanned_pinyin: Spanned? = WelderexAppStringApi.text2Html(pinyin)
            // orgUwid is overwritten from parentUwid on every bind. A non-empty value selects
            // font_color_fanti for the word and anything else selects the main font color.
            child.orgUwid = child.dictWord!!.parentUwid
            holder.setText(R.id.tv_text, dictWords)
            holder.setText(R.id.tv_pinyin, spanned_pinyin)
            // The pinyin view is hidden only when text2Html returned null for the pinyin.
            holder.setGone(R.id.tv_pinyin, spanned_pinyin == null)
            holder.setTextColor(R.id.tv_text, if (!child.orgUwid.isNullOrEmpty()) {
                ContextCompat.getColor(context, R.color.font_color_fanti)
            } else {
                ContextCompat.getColor(context, R.color.font_color_main)
            })
        } else {
            // When no word is found, the text views are cleared and the uwid is logged.
            holder.setText(R.id.tv_text, "")
            holder.setText(R.id.tv_pinyin, "")
            holder.setTextColor(R.id.tv_text, ContextCompat.getColor(context, R.color.font_color_main))
            WelderexLogApi.error("WordIndexAdapter", "warn !!! bindBodyViewFromItem empty: " + child.uwid)
        }
        holder.setViewTypeface(R.id.tv_pinyin, WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"))
        holder.setViewTypeface(R.id.tv_text, WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"))
    }

    override fun convertHeader(helper: BaseViewHolder, entity: BookIndexInfo) {
        helper.setText(R.id.tv_title, entity.title)
        helper.setText(R.id.tv_sub_title, entity.sectionPosition.toString())
        helper.setTextColor(R.id.tv_title, if (entity.expanded) ContextCompat.getColor(context, R.color.theme_color) else
            ContextCompat.getColor(context, R.color.font_color_main))
        helper.setViewTypeface(R.id.tv_title, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
    }

}
