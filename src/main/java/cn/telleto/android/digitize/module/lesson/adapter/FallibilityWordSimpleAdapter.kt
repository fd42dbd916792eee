/*
 * Renders one error-prone entry: its pronunciation and info text, plus a nested horizontal row of
 * characters drawn by FallibilityPinyinSmallAdapter. The nested layout manager and adapter are
 * rebuilt on every bind, so the inner list always matches the item now bound.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.pojo.DictYicuoInfo
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.utils.setViewTypeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi

/**
 * 单个错题适配器
 */
class FallibilityWordSimpleAdapter(layoutId: Int, list: MutableList<Any>?) : BaseQuickAdapter<Any, BaseViewHolder>(layoutId, list) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val i = item as DictYicuoInfo
        holder.setText(R.id.tv_item_wrong_word_pron, i.py)
        holder.setText(R.id.tv_item_wrong_word_pinfo, i.pinfo)
        val keyWords = holder.itemView.findViewById(R.id.rv_item_wrong_word_key) as RecyclerView
        keyWords.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Null characters are dropped before the list is handed over. If word itself is null, the
        // inner adapter is given null instead of a list.
        keyWords.adapter = FallibilityPinyinSmallAdapter(R.layout.item_chinese_with_pinyin_small, i.word?.filterNotNull()?.toMutableList<Any>())
        ResourceBuilder.instance
        // Only the pronunciation view gets the pinyin font. The info text keeps its layout
        // typeface.
        holder.setViewTypeface(R.id.tv_item_wrong_word_pron, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))


    }

}
