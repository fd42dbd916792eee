/*
 * Binds the header rows of view type 1 in an index list from DictIndexHeaderInfo nodes. Each
 * header shows its summary, subtitle and count. Its arrow is tinted with the theme colour and
 * turned to show whether the section is expanded, and the pinyin typeface is set on the two key
 * text views. A node of another class only shows its layout position.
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
import cn.telleto.android.digitize.utils.setViewsTypeface
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi

@StabilityInferred(parameters = 1)
class IndexRightHeadNodeProvider :
    AppBindNodeProvider<DictIndexRightHeaderBinding>() {
    /**
     * This matches the 1 that the right adapters return for DictIndexHeaderInfo nodes.
     */
    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.dict_index_right_header
    }

    override fun convertNodeBinding(
        helper: BaseViewHolder,
        binding: DictIndexRightHeaderBinding,
        item: BaseNode
    ) {
        binding as DictIndexRightHeaderBinding
        val entity = item as? DictIndexHeaderInfo
        if (entity == null) {
            // For a node of the wrong class, the header key shows its position, for example "3"
            // for the fourth row.
            helper.setText(R.id.tv_header_key, "" + helper.layoutPosition)
            return
        }

        val isExpanded= entity.isExpanded

        helper.setText(R.id.tv_header_key, entity.summary)

        helper.setText(R.id.tv_header_parent_key, entity.subtitle)

        // The count is shown as its decimal string, for example 12 becomes "12".
        helper.setText(R.id.tv_header_count, entity.count.toString())

        val rightArrow = helper.getView<ImageView>(R.id.index_vertical_arrow)
        rightArrow.setColorFilter(ContextCompat.getColor(context, R.color.theme_color))
        // Both branches set the rotation because holders are reused. A collapsed header bound into
        // a holder that last showed an expanded one would otherwise keep the 180 degree turn.
        if (isExpanded) {
            rightArrow.rotation = 180f
        } else {
            rightArrow.rotation = 0f
        }


        helper.itemView.setOnClickListener {
        }

        helper.setViewsTypeface(WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"), R.id.tv_header_key)
        helper.setViewsTypeface(WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"), R.id.tv_header_parent_key)
    }


}
