/*
 * Binds rows of item view type 2 to the dict_index_left_body layout. Items that are not LeafNode
 * show their adapter position in tv_left_def. LeafNode items clear tv_left_body, hide tv_left_def,
 * set the body text color, and give both text views the pinyin typeface.
 */
package welderex.hub

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.databinding.DictIndexLeftBodyBinding
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi

class DictIndexLeftBodyBinder : BaseDataBindingNodeProvider<ViewDataBinding>() {
    override val itemViewType: Int
        get() = 2
    override val layoutId: Int
        get() = R.layout.dict_index_left_body
    
    override fun bindItem(
        holder: BaseViewHolder,
        binding: ViewDataBinding,
        item: BaseNode
    ) {
        // The cast throws if the binding is any other type, so this provider must only receive
        // bindings inflated from its own layout.
        binding as DictIndexLeftBodyBinding
        val leafNode = item as? LeafNode
        if (leafNode == null) {
            // For example, an item at layout position 3 shows the text 3, and setGone with false
            // keeps it visible.
            holder.setText(R.id.tv_left_def, "" + holder.layoutPosition)
            holder.setGone(R.id.tv_left_def, false)
            return
        }
        holder.setText(R.id.tv_left_body, null as String?)
        holder.setGone(R.id.tv_left_def, true)
        holder.setTextColor(
            R.id.tv_left_body, ContextCompat.getColor(
                context,
                R.color.font_color_444444
            )
        )
        
        DictLexiconUtils.getInstance()
        binding.tvLeftBody.typeface =
            WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
        DictLexiconUtils.getInstance()
        binding.tvLeftDef.typeface =
            WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
    }
}
