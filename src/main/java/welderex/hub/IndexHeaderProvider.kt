/*
 * Binds header rows in a node list. An ExpandableTextNode row shows its title in a pinyin
 * typeface, and its text colour, background, arrow tint and arrow rotation follow the node's
 * expanded state. A click handler is built from the holder, the node and this provider. Any other
 * item only shows the row's layout position as text.
 */
package welderex.hub

import android.widget.ImageView
import androidx.core.content.ContextCompat.getColor
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.databinding.DictIndexLeftHeaderBinding
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi

class IndexHeaderProvider : BaseDataBindingNodeProvider() {

    override val itemViewType = 1

    val isClickable = false

    override val layoutId = R.layout.dict_index_left_header

    override fun bindItem(holder: BaseViewHolder, binding: ViewDataBinding, item: BaseNode) {

        val _binding = binding as DictIndexLeftHeaderBinding
        val node = item as? ExpandableTextNode

        if (node == null) {
            // The fallback label is the zero-based layout position, so the third row shows 2.
            holder.setText(R.id.index_text, holder.layoutPosition.toString())
        }
        else {
            val isExpanded = node.isExpanded
            holder.setText(R.id.index_text, node.title)
            // initialises the shared LexiconUtils instance
            LexiconUtils.instance
            _binding.indexText.typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")

            holder.setTextColor(R.id.index_text,
                    if (isExpanded) getColor(context, R.color.base_white)
                    else getColor(context, R.color.font_color_main))

            holder.setBackgroundColor(R.id.index_text,
                    if (isExpanded) getColor(context, R.color.theme_color)
                    else getColor(context, R.color.font_color_f0f0f0))

            holder.getView<ImageView>(R.id.index_vertical_arrow)
                    .apply {
                        setColorFilter(if (isExpanded) getColor(this@IndexHeaderProvider.context, R.color.base_white)
                            else getColor(this@IndexHeaderProvider.context, R.color.font_color_main))
                        // The arrow turns 180 degrees while expanded and back to 0 when collapsed,
                        // and is set on every bind so recycled rows match their node.
                        rotation = if (isExpanded) 180f else 0f
                    }

            // The listener is set on each bind of an expandable node, so it refers to the node now
            // bound to this holder.
            holder.itemView.setOnClickListener(ItemClickHandler(holder, node, 0, this))
        }
    }
}
