/*
 * A list adapter that shows one handwriting-recognized character per row in a fixed typeface.
 */
package cn.telleto.android.digitize.module.dict.adapter

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.utils.setViewTypeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi

class HandWriteWordAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {


    override fun convert(baseViewHolder: BaseViewHolder, character: String) {
        // The typeface is fetched by name and applied on every bind, before the text is set.
        baseViewHolder.setViewTypeface(R.id.tv_hand_writing_chinese, WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"))
        baseViewHolder.setText(R.id.tv_hand_writing_chinese, character)
    }

}
