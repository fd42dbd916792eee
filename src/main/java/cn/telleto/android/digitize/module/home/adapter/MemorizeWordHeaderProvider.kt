/*
 * Draws a category header row for MemorizeColumnAdapter under view type 101. head_title shows the
 * section's category. head_sub_title stays blank when the section has children and shows the
 * empty-collection hint when it has none.
 */
package cn.telleto.android.digitize.module.home.adapter

import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.AppBindNodeProvider
import cn.telleto.android.digitize.databinding.MemorizeWordColumnItemTitleLayoutBinding
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MemorizeWordHeaderProvider : AppBindNodeProvider<MemorizeWordColumnItemTitleLayoutBinding>() {


    override val layoutId: Int get() = R.layout.memorize_word_column_item_title_layout

    override val itemViewType: Int get() = MemorizeColumnAdapter.VIEW_TYPE_HEADER

    override fun convertNodeBinding(
        holder: BaseViewHolder,
        binding: MemorizeWordColumnItemTitleLayoutBinding,
        item: BaseNode
    ) {
        binding as MemorizeWordColumnItemTitleLayoutBinding?
        val cb = item is StudyCategorySectionBean
        // A non-section item gives null, so the title is set to null. Because null subItems counts
        // as empty, the hint is shown.
        val node = if (cb) item as StudyCategorySectionBean else null

        holder.setText(R.id.head_title, node?.category)
        if (!node?.subItems.isNullOrEmpty()) {
            holder.setText(R.id.head_sub_title, "")
        } else {
            holder.setText(
                R.id.head_sub_title,
                context.getString(R.string.empty_collection_hint)
            )
        }
    }
}
