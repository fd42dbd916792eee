/*
 * Shows history word strings. Each bind applies a font, resolves the string through the view
 * model, and renders the word field of the result as HTML.
 */
package cn.telleto.android.digitize.module.home.adapter

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.utils.setViewTypeface

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

class HomeHistoryWordAdapter(private val viewModel: HomeModelViewModel) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.home_history_word_item) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // The typeface is looked up again on every bind, because this adapter keeps no cached
        // copy.
        val resource = WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
        holder.setViewTypeface(R.id.tv_history_word, resource)

        // The lookup runs on the binding thread for each bind. A null result passes null to
        // text2Html through the safe call.
        val baseResponse = viewModel.lookupWordWithFallback(item, 10035, 4)

        holder.setText(R.id.tv_history_word, WelderexAppStringApi.text2Html(baseResponse?.word))
    }
}
