/*
 * Binds keyword-learning rows by each item's own itemType. Type 0 shows an HTML note from a
 * CourseDifficultFulldataInfo, and type 1 shows a keyword with its pinyin and definition plus
 * video and dtype icons. No layouts are registered here, so callers add them through addLayoutType
 * before any items are shown. Taps on the icons go to a CourseKeywordClickListener built with this
 * adapter, the item, and 0 for the video icon or 1 for the dtype icon.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.pojo.CourseDifficultFulldataInfo
import cn.telleto.android.digitize.pojo.CourseKeywordLearningInfo
import cn.telleto.android.digitize.repo.system.ResourceBuilder

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

import welderex.callback.CourseKeywordClickListener

class CourseKeywordLearingAdapter(
    list: MutableList<MultiItemEntity>?
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {
    /**
     * Callbacks a caller can set for a video tap, a dtype tap and a row tap. Null means none is
     * set.
     */
    var onPlayVideoClick: ((media: CourseKeywordLearningInfo?) -> Unit)? = null
    var onDtypeClick:((media: CourseKeywordLearningInfo?) -> Unit)? = null
    var onItemClick: ((info: CourseKeywordLearningInfo?) -> Unit)? = null

    /** Registers the row layout of an item type from outside the adapter. */
    fun addLayoutType(type: Int, layoutResId: Int) = addItemType(type, layoutResId)

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // The branch follows the item's itemType, not the holder's view type.
        when (item.itemType) {
            0 -> {
                val info = item as? CourseDifficultFulldataInfo
                val viewKeywordContent = helper.getView<TextView>(R.id.keyword_content)
                // A null item or null info is passed on to text2Html as null.
                viewKeywordContent.text = WelderexAppStringApi.text2Html(info?.info)
            }
            1 -> {
                val divider = helper.getView<View>(R.id.item_divider)
                val keywordView = helper.getView<TextView>(R.id.tv_course_keyword)
                val iconContext = helper.getView<ImageView>(R.id.iv_dtype_icon)
                val iconVideoIcon = helper.getView<ImageView>(R.id.iv_play_video)
                // The divider is hidden above the first row only.
                divider.visibility = if (helper.layoutPosition == 0) View.GONE else View.VISIBLE

                // The divider is already set before this check. For any other item class, the
                // text, the icon visibility and the listeners keep whatever the view showed
                // before.
                if (item !is CourseKeywordLearningInfo) return
                ResourceBuilder.getInstance()
                keywordView.typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
                val contentText = WelderexAppStringApi.text2Html(
                    context.getString(R.string.course_keyword_word_content, item.word, item.pinyin ?: "", item.def ?: ""))
                keywordView.text = contentText
                val dtype = item.dtype
                // The dtype icon appears only when dtype is non-empty, and a null or empty dtype
                // hides it.
                if(!dtype.isNullOrEmpty()) {
                    iconContext.visibility = View.VISIBLE
                }else{
                    iconContext.visibility = View.GONE
                }

                iconVideoIcon.setOnClickListener(CourseKeywordClickListener(this, item, 0))
                iconContext.setOnClickListener(CourseKeywordClickListener(this,item,1))
            }
        }
    }
}
