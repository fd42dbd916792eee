/*
 * Binds knowledge points as title rows (type 0) with an arrow, and supplementary info rows (type
 * 1) with HTML text. Both use the typeface held by the given LessonViewModel, and both set their
 * text through AutoWrapTextView.setCnWrapText. Tapping a title flips the item's isExpanded flag
 * and swaps the arrow in place, but this handler adds or removes no rows. The play-video icon is
 * registered as a child click view whenever a holder is made, so its taps reach the adapter's
 * child click listener.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.widget.ImageView
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.pojo.CourseKnowledgePointBuchongInfo
import cn.telleto.android.digitize.pojo.CourseKnowledgePointInfo
import cn.telleto.android.digitize.utils.setViewTypeface
import cn.telleto.android.digitize.utils.setViewsTypeface
import cn.welderex.lib.welderex_lib_common_base.widgets.AutoWrapTextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi

class CourseKnowledgePointAdapter(viewModel: LessonViewModel) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    /**
     * Read on every bind for its typeface.
     */
    val lessonViewModel: LessonViewModel = viewModel

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        addChildClickViewIds(R.id.iv_play_video)
        return super.onCreateDefViewHolder(parent, viewType)
    }

    init {
        addItemType(0, R.layout.course_knowledge_point_item_title)
        addItemType(1, R.layout.course_knowledge_point_item_info)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            0 -> {
                // The divider is gone only for the first row.
                helper.setGone(R.id.item_divider, helper.layoutPosition == 0)
                val item = item as? CourseKnowledgePointInfo
                // The typeface is applied even when the view model's typeface is null, unlike the
                // info row, which skips a null one.
                helper.setViewsTypeface(lessonViewModel.typeface,R.id.tv_course_knowledge_point)
                val title = helper.getView<AutoWrapTextView>(R.id.tv_course_knowledge_point)
                val icon = helper.getView<ImageView>(R.id.iv_arrow)

                title.setCnWrapText(item?.title)

                // A title whose item is not a CourseKnowledgePointInfo shows the collapsed arrow.
                if (item != null && item.isExpanded) {
                    icon.setImageResource(R.drawable.ic_arrow_up)
                } else {
                    icon.setImageResource(R.drawable.ic_arrow_down)
                }
                icon.setColorFilter(ContextCompat.getColor(context, R.color.font_color_hint))

                helper.itemView.setOnClickListener {
                    // A tap does nothing when the item failed the cast.
                    item?.run {
                        isExpanded = !isExpanded
                        if (isExpanded) {
                            icon.setImageResource(R.drawable.ic_arrow_up)
                        } else {
                            icon.setImageResource(R.drawable.ic_arrow_down)
                        }
                    }
                }
            }
            1 -> {
                // This is a hard cast, so a type 1 item of any other class throws.
                val itemData = item as CourseKnowledgePointBuchongInfo
                lessonViewModel.typeface?.run {
                    helper.setViewTypeface(R.id.tv_course_knowledge_info,this)
                }
                // The info is turned from HTML into styled text before it is wrapped.
                helper.getView<AutoWrapTextView>(R.id.tv_course_knowledge_info)
                    .setCnWrapText(WelderexAppStringApi.text2Html(itemData.info))
            }
        }
    }
}
