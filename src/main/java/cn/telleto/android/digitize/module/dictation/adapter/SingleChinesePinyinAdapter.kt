/*
 * Binds Chinese character entries to list rows, showing each character and its pinyin in one
 * lazily loaded typeface. The text color marks the selected row in red, entries with noSvgFlag in
 * the hint color, and all others in the main color. The selection is a single row index kept in
 * the adapter. Changing it rebinds every row, and loading a new list clears it. When showPinyin is
 * false, every pinyin line is hidden on the next bind.
 */
package cn.telleto.android.digitize.module.dictation.adapter

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.pojo.ChinesePinyinEntity
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi

/**
 * 汉字列表中的拼音和字
 */
class SingleChinesePinyinAdapter(list: ArrayList<ChinesePinyinEntity>?) :
    BaseQuickAdapter<ChinesePinyinEntity, BaseViewHolder>(
        R.layout.view_dictation_chinese_item, list) {

    /**
     * 默认无选中，-1 代表无选中
     */
    private var selectedPosition = -1

    /**
     * 是否显示拼音，默认显示
     */
    var showPinyin: Boolean = true

    /**
     * 汉字字体，首次使用时加载
     */
    private val hanTypeface: Typeface? by lazy {
        ResourceBuilder.getInstance()
        context
        WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
    }

    override fun convert(holder: BaseViewHolder, entity: ChinesePinyinEntity) {
        holder.setText(R.id.tv_dictation_chinese_text, entity.wordKey)
                .setTextColor(R.id.tv_dictation_chinese_text,
                        when {
                            // The selection is checked first, so it wins over noSvgFlag. For
                            // example, after setSelectedPosition(3), row 3 turns red even if its
                            // entry has no svg.
                            selectedPosition == holder.adapterPosition -> ContextCompat.getColor(context, R.color.main_red)
                            entity.noSvgFlag -> ContextCompat.getColor(context, R.color.font_color_hint)
                            else -> ContextCompat.getColor(context, R.color.font_color_main)
                        }
                )
                .setText(R.id.tv_dictation_chinese_pinyin, entity.wordPinyin)

        // The pinyin view is gone when the pinyin is null or empty, or when showPinyin is false.
        holder.setGone(R.id.tv_dictation_chinese_pinyin,
                entity.wordPinyin.isNullOrEmpty() || !showPinyin)
        holder.getView<TextView>(R.id.tv_dictation_chinese_text).typeface = hanTypeface
        holder.getView<TextView>(R.id.tv_dictation_chinese_pinyin).typeface = hanTypeface
    }

    /**
     * Rebinds all rows so the old row loses its red and the new one gains it. Passing -1 clears
     * the selection.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    override fun setNewInstance(list: MutableList<ChinesePinyinEntity>?) {
        // 重置选中的汉字
        this.selectedPosition = -1
        super.setNewInstance(list)
    }
}
