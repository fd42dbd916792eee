/*
 * Renders the top-level header nodes of the left index tree through data binding. It reports view
 * type 1, which keeps these nodes apart from the view type 2 body provider. The node's isExpanded
 * flag drives the text color, the background, and the arrow's tint and rotation together. The
 * row's click is handed to a ClickDispatcher.
 */
package cn.telleto.android.digitize.module.index.adapter

import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.AppBindNodeProvider
import cn.telleto.android.digitize.databinding.DictIndexLeftHeaderBinding
import cn.telleto.android.digitize.module.index.vm.DictIndexHeaderInfo

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi

import welderex.callback.ClickDispatcher

public class IndexLeftHeadNodeProvider : AppBindNodeProvider<DictIndexLeftHeaderBinding>() {

    override val layoutId: Int get() {
        return R.layout.dict_index_left_header
    }

    override val itemViewType: Int get() {
        return 1
    }

    override fun convertNodeBinding(holder: BaseViewHolder, vb: DictIndexLeftHeaderBinding, item: BaseNode) {

        val binding: DictIndexLeftHeaderBinding = vb as DictIndexLeftHeaderBinding
        // Nodes of any other type show only their layout position and get no click listener.
        val firstItem = item as? DictIndexHeaderInfo
        if (firstItem == null) {
            holder.setText(R.id.index_text, "" + holder.layoutPosition)
            return
        }

        val isExpanded = firstItem.isExpanded
        holder.setText(R.id.index_text, firstItem.subtitle)
        binding.indexText.setTypeface(WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
        holder.setTextColor(R.id.index_text, if (isExpanded) ContextCompat.getColor(context, R.color.base_white) else
            ContextCompat.getColor(context, R.color.font_color_main))
        holder.setBackgroundColor(R.id.index_text, if (isExpanded) ContextCompat.getColor(context, R.color.theme_color) else
            ContextCompat.getColor(context, R.color.font_color_f0f0f0))
        var view = holder.getView<ImageView>(R.id.index_vertical_arrow)
        view.setColorFilter(if (isExpanded) ContextCompat.getColor(context, R.color.base_white) else
            ContextCompat.getColor(context, R.color.font_color_main))
        // Expanded headers show white text and a white arrow turned half a turn on the theme
        // color. Collapsed ones use the main font color on the font_color_f0f0f0 background.
        view.rotation = if (isExpanded) 180F else 0F

        // The listener is set on every bind, which replaces the one left by the holder's previous
        // item. It carries the holder, the header and the value 10.
        holder.itemView.setOnClickListener(ClickDispatcher(holder, firstItem, 10, this))
    }
}
