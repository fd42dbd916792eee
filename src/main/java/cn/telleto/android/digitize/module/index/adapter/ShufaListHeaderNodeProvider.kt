/*
 * Binds the header rows of view type 1 in the shufa list from DictIndexHeaderInfo nodes. Each
 * header shows its summary, subtitle and count, and its arrow is tinted with the theme colour and
 * turned by expansion state. A tap expands or collapses the section through the owning node
 * adapter. Nodes of another class are left unbound.
 */
package cn.telleto.android.digitize.module.index.adapter

import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.AppBindNodeProvider
import cn.telleto.android.digitize.databinding.DictIndexRightHeaderBinding
import cn.telleto.android.digitize.module.index.vm.DictIndexHeaderInfo
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi

@StabilityInferred(parameters = 1)
class ShufaListHeaderNodeProvider :
    AppBindNodeProvider<DictIndexRightHeaderBinding>() {
    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.dict_index_right_header
    }

    override fun convertNodeBinding(
        helper: BaseViewHolder,
        binding: DictIndexRightHeaderBinding,
        info: BaseNode
    ) {
        binding as DictIndexRightHeaderBinding
        // A node of the wrong class returns before anything is set, so the reused holder keeps the
        // previous row's content.
        val item = info as? DictIndexHeaderInfo ?: return
        val isExpanded = item.isExpanded

        helper.setText(R.id.tv_header_key, item.summary)

        helper.setText(R.id.tv_header_parent_key, item.subtitle)

        helper.setText(R.id.tv_header_count, item.count.toString())

        val rightArrow = helper.getView<ImageView>(R.id.index_vertical_arrow)
        rightArrow.setColorFilter(ContextCompat.getColor(context, R.color.theme_color))
        // Both branches set the rotation: 180 degrees when expanded and 0 when collapsed, so a
        // reused holder never keeps a stale turn.
        if (isExpanded) {
            rightArrow.rotation = 180f
        } else {
            rightArrow.rotation = 0f
        }

        // Tapping the header expands or collapses its section
        helper.itemView.setOnClickListener {
            // layoutPosition is read when the tap happens, not at bind time, so it follows rows
            // that shifted after binding. The header node is passed as the parent payload. If no
            // adapter is attached, the tap does nothing.
            getAdapter()?.expandOrCollapse(helper.layoutPosition, parentPayload = item)
        }

        with(binding) {
            tvHeaderKey.typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
            tvHeaderParentKey.typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
        }
    }


}
