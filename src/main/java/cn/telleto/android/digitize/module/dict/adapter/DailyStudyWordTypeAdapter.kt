/*
 * A list adapter that shows one word-type string per row in the tv_word_type text view.
 */
package cn.telleto.android.digitize.module.dict.adapter

import cn.telleto.android.digitize.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DailyStudyWordTypeAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, wordType: String) {
        holder.setText(R.id.tv_word_type, wordType)
    }
}
