/*
 * Binds ranked hot-word rows, taking word details from the item's own insideData or, failing that,
 * from the view model's lookup. A row whose details cannot yet be resolved is cleared and bound
 * again 100 ms later. This repeats until a word is found. A resolved row shows its rank, then
 * either a pos symbol or pinyin, then the word itself.
 */
package cn.telleto.android.digitize.module.dict.adapter

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.pojo.HotWordInfo
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.utils.setViewTypeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

class HotWordAdapter(list: ArrayList<HotWordInfo>?, val viewModel: WordSearchViewModel) : BaseQuickAdapter<HotWordInfo, BaseViewHolder>(R.layout.layout_hot_word_item, list) {

    override fun convert(holder: BaseViewHolder, hotWordInfo: HotWordInfo) {
        val wordInfo = if (hotWordInfo.insideData != null) {
            hotWordInfo.insideData
        } else {
            viewModel.lookupWordWithFallback(hotWordInfo.uwid, 10035)
        }
        // The texts are blanked so a recycled holder shows no stale word. The retry asks
        // getItemPosition for the item's current position, so it follows the same item even if
        // rows have shifted. There is no retry limit.
        if (wordInfo == null) {
            holder.setText(R.id.tv_word_rank, "")
            holder.setText(R.id.tv_word_pinyin, "")
            holder.setText(R.id.tv_word_key, "")
            holder.itemView.postDelayed({
                notifyItemChanged(getItemPosition(hotWordInfo))
            }, 100)
            return
        }

        // Rank is the 1-based adapter position, e.g. the third row shows 3, so it follows list
        // order rather than any value stored in the item.
        holder.setText(R.id.tv_word_rank, (holder.bindingAdapterPosition + 1).toString())

        // With a non-empty pos, the pinyin view shows the R.string.symbol format filled with pos,
        // and the key view switches font. Otherwise pinyin comes from the first pronunciation,
        // then the word's pinyin, then info.pinyin, and finally an empty string.
        val pinyinTxt: CharSequence? = if (wordInfo.pos?.isNotEmpty() == true) {
            holder.run {
                ResourceBuilder.getInstance()
                setViewTypeface(R.id.tv_word_key, WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"))
            }
            WelderexAppStringApi.text2Html(context.getString(R.string.symbol, wordInfo.pos))
        } else {
            val pinyin = wordInfo.dictPronList?.firstOrNull()?.pinyin ?: wordInfo.pinyin ?: wordInfo.info?.pinyin
            holder.run {
                ResourceBuilder.getInstance()
                setViewTypeface(R.id.tv_word_pinyin, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
            }
            pinyin ?: ""
        }
        holder.setText(R.id.tv_word_pinyin, pinyinTxt)
        // As in the history list, a rendered word containing newlines becomes a plain String
        // without them; otherwise the HTML CharSequence is shown.
        holder.setText(R.id.tv_word_key, if(wordInfo.word.isNullOrEmpty()) "" else
            if(WelderexAppStringApi.text2Html(wordInfo.word).toString().contains("\n")) WelderexAppStringApi.text2Html(wordInfo.word).toString().replace("\n", "") else
                WelderexAppStringApi.text2Html(wordInfo.word))

    }
}
