/*
 * Renders one character with its pinyin. Each item must be a DictYicuoWordInfo: its pinyin and
 * character go into two TextViews, the character is coloured by whether it is a key character, and
 * both views get a typeface looked up by asset path on every bind.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.pojo.DictYicuoWordInfo
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.utils.setViewsTypeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi

class FallibilityPinyinSmallAdapter(layoutId: Int, list: MutableList<Any>?) : BaseQuickAdapter<Any, BaseViewHolder>(layoutId, list) {

    override fun convert(holder: BaseViewHolder, item: Any) {
       // The list is typed as Any, so any other element type fails this cast with a
       // ClassCastException.
       val i = item as DictYicuoWordInfo
        holder.setText(R.id.tv_item_wrong_word_single_pinyin, i.py)
                .setText(R.id.tv_item_wrong_word_single_text, i.zi)
        val cnText = holder.itemView.findViewById(R.id.tv_item_wrong_word_single_text) as TextView
        val pyText = holder.itemView.findViewById(R.id.tv_item_wrong_word_single_pinyin) as TextView

        //是否是重点字
        if (i.isKey==1){
            // Only isKey == 1 gives the theme colour. Every other value gets the main font colour,
            // so a recycled view never keeps an earlier highlight.
            cnText.setTextColor(ContextCompat.getColor(context, R.color.theme_color))
        }else{
            cnText.setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
        }
        ResourceBuilder.instance
        // The typefaces are looked up again on each bind rather than held by the adapter.
        val pinyinFont = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
        holder.setViewsTypeface(pinyinFont, R.id.tv_item_wrong_word_single_pinyin)
        ResourceBuilder.instance
        val sourceTypeface = WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
        holder.setViewsTypeface(sourceTypeface, R.id.tv_item_wrong_word_single_text)
    }

}
