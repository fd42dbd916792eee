/*
 * Binds the rows of a sectioned list of BookIndexInfo entries. convertHeader fills each section
 * header with its title, its section position and a color chosen by the expanded flag. convert
 * fills the body rows from bodyInfo. Both read the same expanded flag, so a header and its body
 * rows change highlighting together.
 */
package cn.telleto.android.digitize.module.index.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.index.vm.BookIndexInfo

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

class BookIndexFirstLevelAdapter : BaseSectionQuickAdapter<BookIndexInfo, BaseViewHolder> {

    constructor(sectionHeadResId: Int, layoutResId: Int, data: MutableList<BookIndexInfo>?) : super(sectionHeadResId, layoutResId, data) {}

    /**
     * Entries without bodyInfo are left unbound. Otherwise the expanded flag chooses between two
     * rounded backgrounds for item_content.
     */
    override fun convert(holder: BaseViewHolder, entity: BookIndexInfo) {
        val child = entity.bodyInfo
        if (child == null) {
            return
        }

        val isExpand = entity.expanded
        holder.setBackgroundResource(R.id.item_content, if (isExpand) R.drawable.btn_conor_rectangle_e43f3e else R.drawable.btn_conor_rectangle_e1e1e1)
        // The shown text is looked up by name from indexKey through WelderexAppResApi rather than
        // read from the entry.
        val text = WelderexAppResApi.getStringByName(child.indexKey)
        // Text that contains the marker string is wrapped in two nested small tags, so after
        // text2Html it renders two size steps smaller. Null, empty or unmarked text passes through
        // unchanged.
        val holderSpanned = if (text.isNullOrEmpty() || !text.contains("\u2e84\u4e5a\u4e59)")) {
            text
        } else {
            "<small><small>" + text + "</small></small>"
        }

        holder.setText(R.id.tv_def, WelderexAppStringApi.text2Html(holderSpanned))

        holder.getView<TextView>(R.id.tv_left_def).typeface = WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
        holder.getView<TextView>(R.id.tv_def).typeface = WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
    }

    override fun convertHeader(helper: BaseViewHolder, entity: BookIndexInfo) {
        helper.setText(R.id.tv_title, entity.title)
        helper.setText(R.id.tv_sub_title, entity.sectionPosition.toString())

        helper.setTextColor(R.id.tv_title, if (entity.expanded) ContextCompat.getColor(context, R.color.theme_color) else
            ContextCompat.getColor(context, R.color.font_color_main))

        helper.getView<TextView>(R.id.tv_title).typeface = WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")

    }
}
