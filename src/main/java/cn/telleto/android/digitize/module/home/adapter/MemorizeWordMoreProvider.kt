/*
 * Draws the expand/collapse row that MemorizeColumnAdapter registers as a footer, under its own
 * view type 102. The label and the arrow follow the child bean's expanded flag.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.AppBindNodeProvider
import cn.telleto.android.digitize.databinding.MemorizeWordColumnItemMoreLayoutBinding
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MemorizeWordMoreProvider : AppBindNodeProvider<MemorizeWordColumnItemMoreLayoutBinding>() {

    override val layoutId: Int get() = R.layout.memorize_word_column_item_more_layout

    override val itemViewType: Int get() = 102

    override fun convertNodeBinding(
        holder: BaseViewHolder,
        binding: MemorizeWordColumnItemMoreLayoutBinding,
        item: BaseNode
    ) {
        binding as MemorizeWordColumnItemMoreLayoutBinding?
        val node = item as StudyCategoryChildBean
        holder.setText(
            R.id.head_title,
            if (node.expanded) context.getString(R.string.collapse) else context.getString(R.string.more)
        )
        // Both states are written on every bind, so a recycled row never keeps the other state's
        // 180° turn.
        holder.getView<ImageView>(R.id.arrow_iv).rotation = (if (node.expanded) 180F else 0F)
    }


}
