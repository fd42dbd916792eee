/*
 * Renders second-level body nodes of the left index tree with view type 2. For a DictIndexItemInfo
 * it only resets the row: the body text is cleared, the def view hidden, and a fixed color and the
 * pinyin typeface applied. No field of the node is displayed.
 */
package cn.telleto.android.digitize.module.index.adapter

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.AppBindNodeProvider
import cn.telleto.android.digitize.databinding.DictIndexLeftBodyBinding
import cn.telleto.android.digitize.module.index.vm.DictIndexItemInfo

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi

class IndexLeftSecondNodeProvider : AppBindNodeProvider<DictIndexLeftBodyBinding>() {
    override val itemViewType: Int get() {
        return 2
    }

    override val layoutId: Int get() {
        return R.layout.dict_index_left_body
    }

    override fun convertNodeBinding(holder: BaseViewHolder, vb: DictIndexLeftBodyBinding, item: BaseNode) {

        val binding: DictIndexLeftBodyBinding = vb as DictIndexLeftBodyBinding
        // Any other node falls back to showing its layout position in tv_left_def, the view the
        // normal path hides.
        val child = item as? DictIndexItemInfo
        if (child == null) {
            holder.setText(R.id.tv_left_def, "" + holder.layoutPosition)
            return
        }

        holder.setText(R.id.tv_left_body, null)
        holder.setGone(R.id.tv_left_def, true)
        holder.setTextColor(R.id.tv_left_body, ContextCompat.getColor(context, R.color.font_color_444444))
        binding.tvLeftBody.typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
        binding.tvLeftDef.typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
    }
}
