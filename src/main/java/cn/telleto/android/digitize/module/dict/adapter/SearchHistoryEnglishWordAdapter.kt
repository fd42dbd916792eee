/*
 * Binds history rows keyed by uwid, looking each word up through an optional view model with dtype
 * 10035. The second line shows the part of speech when one exists. Otherwise it shows the first
 * pinyin found, in a pinyin font. The word itself always gets the same named font.
 */
package cn.telleto.android.digitize.module.dict.adapter

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.utils.setViewTypeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

/**
 * 中 - 英
 * 查词历史记录
 * */
class SearchHistoryEnglishWordAdapter(
    private val viewModel: WordSearchViewModel?,
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.search_history_word_item_layout) {
    override fun convert(holder: BaseViewHolder, uwid: String) {
        // An empty uwid or a null view model leaves wordInfo null, so both texts end up empty.
        val wordInfo = if (uwid.isNotEmpty()) {
            viewModel?.lookupWordWithFallback(uwid, dtype = 10035)
        } else {
            null
        }
        // The branch chooses both the text and which view gets a typeface.
        holder.setText(R.id.tv_word_pinyin, wordInfo?.pos.let {
            if (!it.isNullOrEmpty()) {
                ResourceBuilder.getInstance()
                holder.setViewTypeface(R.id.tv_word_key, WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"))
                WelderexAppStringApi.text2Html(context.getString(R.string.symbol, wordInfo?.pos))
            } else {
                // 依次从读音列表、词条、词条信息中取拼音
                val pinyin = wordInfo?.dictPronList?.firstOrNull()?.pinyin 
                    ?: wordInfo?.pinyin 
                    ?: wordInfo?.info?.pinyin
                ResourceBuilder.getInstance()
                holder.setViewTypeface(R.id.tv_word_pinyin, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
                // If the pron list is empty and both pinyin fields are null, the view is cleared
                // with an empty string.
                pinyin ?: ""
            }
        })
        ResourceBuilder.getInstance()
        // Set on every bind whatever branch ran above, so the key font does not depend on pos.
        holder.setViewTypeface(R.id.tv_word_key, WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"))
        holder.setText(R.id.tv_word_key, if (wordInfo?.word.isNullOrEmpty()) "" else WelderexAppStringApi.text2Html(wordInfo?.word))
    }
}
