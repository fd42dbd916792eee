/*
 * Binds a list of uwid strings to rows showing a word and its pinyin, resolving each uwid to a
 * DictWord through the attached WordSearchViewModel when the row binds. The viewModel field must
 * be set before rows bind. While it is null, or when a uwid is empty, both text views of that row
 * are cleared and hidden.
 */
package cn.telleto.android.digitize.module.dict.adapter

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.utils.setViewTypeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

class HistoryWordAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    var viewModel: WordSearchViewModel? = null

    override fun convert(holder: BaseViewHolder, uwid: String) {
        var word: DictWord? = null
        // An empty uwid skips the lookup, so word stays null and every view below is blanked and
        // hidden.
        if (uwid.isNotEmpty()) {
            viewModel?.run {
                word = lookupWordWithFallback(uwid)
            }
        }

        holder.run {
            ResourceBuilder.getInstance()
            setViewTypeface(R.id.tv_word_key, WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"))
            ResourceBuilder.getInstance()
            setViewTypeface(R.id.tv_word_pinyin, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
            // Pinyin is rendered as HTML only when present. The setGone call below hides the view
            // for the same null-or-empty case, so empty text and the hidden state stay in step.
            setText(R.id.tv_word_pinyin, if(word?.info != null && word?.info?.pinyin.isNullOrEmpty().not()) WelderexAppStringApi.text2Html(word?.info?.pinyin) else "")
            setGone(R.id.tv_word_pinyin, word?.info?.pinyin.isNullOrEmpty())
            // When the HTML-rendered word contains a newline it is flattened to a plain String
            // with the newlines removed, keeping the key on one line. Otherwise the styled
            // CharSequence is kept as is.
            setText(R.id.tv_word_key, if(word?.word.isNullOrEmpty()) "" else
                if(WelderexAppStringApi.text2Html(word?.word).toString().contains("\n")) WelderexAppStringApi.text2Html(word?.word).toString().replace("\n", "") else WelderexAppStringApi.text2Html(word?.word)
            )
            setGone(R.id.tv_word_key, word?.word.isNullOrEmpty())
        }
    }
}
