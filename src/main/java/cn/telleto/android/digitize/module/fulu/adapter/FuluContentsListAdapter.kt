/*
 * Shows each FuluChildItem's name in a single-layout list. The text uses the review-master color
 * when hasStudy is true and the main font color otherwise.
 */
package cn.telleto.android.digitize.module.fulu.adapter

import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.pojo.FuluContentInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FuluContentsListAdapter : BaseQuickAdapter<FuluContentInfo.FuluChildItem, BaseViewHolder>(R.layout.layout_fulu_content_item) {

    override fun convert(holder: BaseViewHolder, item: FuluContentInfo.FuluChildItem) {
        // hasStudy is read as stored on the item and is not recomputed here, so callers must set
        // it before binding.
        holder
            .setText(R.id.tv_content_name, item.name)
            .setTextColor(R.id.tv_content_name, if (item.hasStudy) ContextCompat.getColor(context, R.color.color_review_master) else ContextCompat.getColor(context, R.color.font_color_main))
    }
}
