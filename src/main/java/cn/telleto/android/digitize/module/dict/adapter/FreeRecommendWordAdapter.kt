/*
 * A list adapter for recommended free words, where each item is a uwid string. The word is
 * resolved through the search view model and then shown as HTML in a fixed typeface.
 */
package cn.telleto.android.digitize.module.dict.adapter

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.utils.setViewTypeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

class FreeRecommendWordAdapter (
    val viewModel: WordSearchViewModel,
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.free_recommend_word_item) {

    override fun convert(helper: BaseViewHolder, uwid: String) {

        // The typeface is looked up by name and applied on every bind.
        helper.setViewTypeface(R.id.tv_free_word, WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"))
        // The lookup runs on every bind, so scrolling repeats it for each row that becomes
        // visible.
        val word = viewModel.lookupWordWithFallback(uwid, 10035)
        helper.setText(R.id.tv_free_word, WelderexAppStringApi.text2Html(word?.word))
    }
}
