/*
 * Binds voice-recognition result strings into tv_word, applying a typeface fetched by name for
 * every row. The caller supplies both the row layout and the initial list.
 */
package cn.telleto.android.digitize.module.dict.adapter

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.utils.setViewTypeface

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi

class VoiceInputResultAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // 设置文字
        holder.apply {
            // The item is set as plain text, not converted to HTML as the other adapters here do.
            setText(R.id.tv_word, item)
            // 设置字体
            ResourceBuilder.getInstance()
            // The typeface is looked up again on each bind, since nothing is cached.
            setViewTypeface(
                R.id.tv_word,
                WelderexAppResApi.getTypefaceByName("")
            )
        }
    }
}
