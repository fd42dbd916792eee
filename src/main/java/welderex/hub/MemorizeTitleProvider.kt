/*
 * Binds section header rows of view type 101 from StudyCategorySectionBean, showing the category
 * as the title. The subtitle shows an empty-collection hint when the section has no children and
 * is cleared otherwise.
 */
package welderex.hub

import androidx.databinding.ViewDataBinding

import cn.telleto.android.digitize.databinding.MemorizeWordColumnItemTitleLayoutBinding
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MemorizeTitleProvider : BaseDataBindingNodeProvider() {
    override val itemViewType: Int
        get() = 101
    override val layoutId: Int
        get() = R.layout.memorize_word_column_item_title_layout

    override fun bindItem(
        helper: BaseViewHolder,
        binding: ViewDataBinding,
        item: BaseNode
    ) {
        // The cast throws if the layout gives another binding type.
        binding as MemorizeWordColumnItemTitleLayoutBinding
        // A node that is not a section gives a null bean, which leaves the title empty and shows
        // the hint.
        val bean = (if (item is StudyCategorySectionBean) item else null)
        helper.setText(R.id.head_title, bean?.category)
        val subItems = bean?.subItems
        if (subItems.isNullOrEmpty()) {
            helper.setText(R.id.head_sub_title, context.getString(R.string.empty_collection_hint))
        } else {
            // The subtitle is cleared explicitly because view holders are reused across rows.
            helper.setText(R.id.head_sub_title, "")
        }
    }
}
