/*
 * Binds hot-word rows showing rank, part of speech and the word. Each row uses the HotWordInfo's
 * embedded insideData when present. Otherwise it falls back to a static lookup by uwid with no
 * view model. Missing values render as empty text rather than hiding views.
 */
package cn.telleto.android.digitize.module.dict.adapter

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.HotWordInfo
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.utils.setViewTypeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

class SearchHistoryEnglishHotWordAdapter : BaseQuickAdapter<HotWordInfo, BaseViewHolder>(0) {
    override fun convert(holder: BaseViewHolder, hotWordInfo: HotWordInfo) {
        // The lookup runs only when insideData is null, and the result may still be null.
        val wordInfo = hotWordInfo.insideData?: BaseViewModel.lookupWordWithFallback(null as BaseViewModel?, hotWordInfo.uwid, 10035, 0)
        // The rank is the holder's layout position, so it follows the current list order rather
        // than a field of HotWordInfo.
        holder.setText(R.id.tv_word_rank, holder.layoutPosition.toString())
        // A null or empty pos gives an empty string; otherwise pos is inserted into
        // R.string.symbol and rendered as HTML.
        holder.setText(R.id.tv_word_pinyin, wordInfo?.pos.let {
            if (it?.isNotEmpty() == true) {
                WelderexAppStringApi.text2Html(context.getString(R.string.symbol, wordInfo?.pos))
            } else {
                ""
            }
        })
        ResourceBuilder.getInstance()
        holder.setViewTypeface(R.id.tv_word_key, WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"))
        // A null or empty word clears the key text instead of passing null to text2Html.
        holder.setText(R.id.tv_word_key, if (wordInfo?.word.isNullOrEmpty()) "" else WelderexAppStringApi.text2Html(wordInfo?.word))
    }
}
