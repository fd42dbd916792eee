/*
 * Binds a two-level list of explanation groups and their words. Type 0 rows show a group title,
 * its word count and an arrow for the expanded state. Type 1 rows show one word with its date,
 * cover and VIP mark. Items are cast directly to ChineseExplainContentInfo or
 * ChineseExplainContentWord by view type, so an item of any other class under those types throws.
 * Header taps go to a ToolbarClickListener built with 1.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.pojo.ChineseExplainContentInfo
import cn.telleto.android.digitize.pojo.ChineseExplainContentWord

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppUiApi

import welderex.callback.ToolbarClickListener

class ChineseExplainAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            0 -> {
                val divider = helper.getView<View>(R.id.item_divider)
                val title = helper.getView<TextView>(R.id.tv_chinese_explain_content_title)
                val number = helper.getView<TextView>(R.id.tv_chinese_explain_content_num)
                val icon = helper.getView<ImageView>(R.id.iv_chinese_explain_content_explain)

                // The divider above a header is hidden only at the list's first position.
                divider.visibility = if (helper.layoutPosition == 0) View.GONE else View.VISIBLE

                val item = item as ChineseExplainContentInfo
                // This is null when the group has no sub-item list, and it then prints as null
                // before the suffix.
                val itemNum = item.subItems?.size

                title.text = item.title
                number.text = "${itemNum}篇"

                // An up arrow marks an expanded group and a down arrow a collapsed one. The grey
                // tint below applies to both.
                if (item.isExpanded) {
                    icon.setImageResource(R.drawable.ic_arrow_up)
                } else {
                    icon.setImageResource(R.drawable.ic_arrow_down)
                }

                icon.setColorFilter(ContextCompat.getColor(context, R.color.color_888888))

                helper.itemView.setOnClickListener(ToolbarClickListener(1))
            }

            1 -> {
                val viewTitle = helper.getView<TextView>(R.id.tv_chinese_explain_content_info)
                val viewDate = helper.getView<TextView>(R.id.tv_chinese_explain_content_date)
                val viewCover = helper.getView<ImageView>(R.id.iv_icon)

                val word = item as ChineseExplainContentWord

                viewTitle.text = word.word
                // The date and the unread label are joined by a bar, and the label is the same for
                // every word.
                viewDate.text = "${word.createData} | ${context.getString(R.string.no_read)}"

                viewTitle.setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
                // setGone hides the VIP mark whenever the word has an id, so the mark shows only
                // for words whose id is null.
                helper.setGone(R.id.iv_vip, word.id != null)

                // The default module cover is passed to the loader together with the word's image
                // address.
                WelderexAppUiApi.loadNetImage(viewCover, word.img, R.drawable.cover_module_default)
            }
        }
    }
}
