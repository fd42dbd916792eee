/*
 * Binds a header row of the right-hand dictionary index inside a node-based adapter. It fills the
 * key, parent key and level text from an ExpandableTextNode, applies a pinyin font, and tints and
 * rotates the arrow to show the expanded state. Clicks are handed to NodeClickListener together
 * with the holder, the node and this provider.
 */
package welderex.hub

import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding

import cn.telleto.android.digitize.databinding.DictIndexRightHeaderBinding
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi

class DictIndexRightHeaderProvider : BaseDataBindingNodeProvider() {
    override val layoutId: Int get() = R.layout.dict_index_right_header

    override val itemViewType: Int get() {
        return 1
    }

    override fun bindItem(
        helper: BaseViewHolder,
        binding: ViewDataBinding,
        item: BaseNode
    ) {
        // This cast throws if the adapter hands over any other binding; a node that is not an
        // ExpandableTextNode returns silently with the row left unbound.
        binding as DictIndexRightHeaderBinding
        val entity = item as? ExpandableTextNode ?: return
        helper.setText(R.id.tv_header_key, entity.title)
        helper.setText(R.id.tv_header_parent_key, entity.content)
        // The node's level is written into the count text view as a string.
        helper.setText(R.id.tv_header_count, "${entity.level}")
        binding.tvHeaderKey.typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
        binding.tvHeaderParentKey.typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
        val arrow = helper.getView<ImageView>(R.id.index_vertical_arrow)
        arrow.setColorFilter(ContextCompat.getColor(context, R.color.theme_color))
        val extended = entity.isExpanded
        var rotation = 0f
        // The arrow is turned 180 degrees when the node is expanded and reset to 0 otherwise,
        // because recycled rows keep their previous rotation.
        if (extended) {
            rotation = 180f
        }
        arrow.rotation = rotation

        // The value 1 passed here is the same as this provider's itemViewType.
        helper.itemView.setOnClickListener(NodeClickListener(helper, entity, 1, this))
    }
}
