/*
 * Renders a mixed list of menu headers and content entries, picking a layout by the type each
 * MultiItemEntity reports. Type 0 uses the header layout and type 1 the entry layout. Entries show
 * their name as HTML and are colored by study state. That state is asked of the view model on
 * every bind and written back into the item. Menu items show only their HTML title.
 */
package cn.telleto.android.digitize.module.fulu.adapter

import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel
import cn.telleto.android.digitize.pojo.FuluContentInfo
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi

class FuluContentsMultiAdapter(val viewModel: FuluStudyViewModel) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(ArrayList<MultiItemEntity>()) {

    init {
        addItemType(0, R.layout.layout_fulu_content_header)
        addItemType(1, R.layout.layout_fulu_content_item)
    }

    /**
     * Items that are neither a child nor a menu item are left unbound.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (item) {
            is FuluContentInfo.FuluChildItem -> {
                // A null key counts as not studied; otherwise the view model decides, so the color
                // follows its current answer rather than a flag left on the item.
                item.hasStudy = item.key?.let { viewModel.isStudied(it) } ?: false
                holder.setText(R.id.tv_content_name, WelderexAppStringApi.text2Html(item.name))
                    .setTextColor(
                        R.id.tv_content_name,
                        if (item.hasStudy) ContextCompat.getColor(
                            context,
                            R.color.color_review_master
                        ) else ContextCompat.getColor(context, R.color.font_color_main)
                    )
            }
            is FuluContentInfo.FuluMenuItem -> {
                holder.setText(
                    R.id.tv_content_title, WelderexAppStringApi.text2Html(item.name)
                )
            }
        }
    }
}
