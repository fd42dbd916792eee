/*
 * Renders search-history rows where each item is a uwid string: the word is looked up through the
 * view model, and its headword and definition are shown as HTML in the theme font. The definition
 * variant comes from a stored preference. Holder creation registers the delete icon for
 * child-click callbacks.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.view.ViewGroup

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.utils.setViewTypeface

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi

class SearchHistoryV5WordAdapter(private val viewModel: WordSearchViewModel?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_history) {

    /**
     * 显示类型
     */
    private val showType: Int by SharedPreferenceApi("072", 1)

    /**
     * The lookup may return null; every later access is null-safe, so a missing word still
     * produces a row.
     */
    override fun convert(holder: BaseViewHolder, uwid: String) {
        // 获取查询单词
        val word = viewModel?.lookupWordWithFallback(uwid)
        // A missing word is only logged; binding carries on rather than skipping the row.
        if (null == word) WelderexLogApi.error("WordIndexAdapter", "UWID对应的单词为空！：uwid:$uwid")

        // 依据setting设置的显示来显示单词的释义
        val defineText = word?.getDefine(showType)
        holder.setText(R.id.historyParaphraseTV,
            WelderexAppStringApi.text2Html(defineText.toString()))

        // 显示历史记录的单词
        val wordStr = word?.word
        // A null or empty headword clears the view with "" instead of passing it to text2Html.
        holder.setText(R.id.historyWordTV, if (!wordStr.isNullOrEmpty()) WelderexAppStringApi.text2Html(wordStr) else "")

        // 用以符合当前主题的字体
        ResourceBuilder.getInstance()
        // ResourceBuilder.getInstance() is called before each typeface lookup, and both text views
        // end up with the same font path.
        val fontPath = "themes/font/lang.ttf"
        holder.setViewTypeface(R.id.historyParaphraseTV, WelderexAppResApi.getTypefaceByName(fontPath))

        // 用以符合当前主题的字体
        ResourceBuilder.getInstance()
        val wordFontPath = "themes/font/lang.ttf"
        holder.setViewTypeface(R.id.historyWordTV, WelderexAppResApi.getTypefaceByName(wordFontPath))
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Registering deleteSingleIV here is what makes taps on the delete icon reach the
        // adapter's item-child click listener.
        this.addChildClickViewIds(R.id.deleteSingleIV)
        return super.onCreateDefViewHolder(parent, viewType)
    }

}
