/*
 * Binds microlesson items into a data-binding row showing title, a numbered period line, publish
 * date, a search icon and a badge. The badge state comes from selectedIds, which callers set. The
 * title typeface is loaded once, on first bind, and reused for every row.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.VideoMicrolessonItemLayoutBinding
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import cn.telleto.android.digitize.repo.system.ResourceBuilder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi

@StabilityInferred(parameters = 0)
class VideoMicrolessonAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.video_microlesson_item_layout, null) {

    /**
     * Looked up by item id, and only a value equal to Boolean true counts as selected. A null map,
     * a missing id or a non-Boolean value leaves the item unselected.
     */
    var selectedIds: HashMap<*, *>? = null

    /**
     * The lambda's value is its last expression, the font lookup. The two lines before it run
     * once, on first access from convert.
     */
    val typeface : Lazy<Typeface?> = lazy {
        ResourceBuilder.getInstance()
        // Requires the adapter to be attached to a RecyclerView
        context
        WelderexAppResApi.getTypefaceByName("font/foundscript.ttf")
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, i: Int): BaseViewHolder {
        // Registers the search icon so taps on it reach the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_search)
        val holder = super.onCreateDefViewHolder(parent, i)
        return holder
    }

    /**
     * A data-binding holder lets convert cast the holder and read its binding.
     */
    override fun createBaseViewHolder(view: View): BaseViewHolder = BaseDataBindingHolder<VideoMicrolessonItemLayoutBinding>(view)

    override fun convert(holder: BaseViewHolder, bean: Any) {
        // Items must be VideoMicrolessonContentInfo, or this throws. A null binding leaves the row
        // unchanged.
        val mHolder = holder as BaseDataBindingHolder<*>
        val dataBean = bean as VideoMicrolessonContentInfo
        val binding = mHolder.dataBinding as VideoMicrolessonItemLayoutBinding?
            ?: return

        binding.tvTitle.text = dataBean.title
        binding.tvTitle.typeface = typeface.value
        // A full-width colon joins number and title, e.g. num 3 and title Intro give "3：Intro".
        binding.tvPeriod.text = "${dataBean.num}：${dataBean.title}"
        binding.tvPublishDate.text = dataBean.publish_date
        binding.ivSearch.visibility = if (dataBean.parentUwid.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Free items always show the badge, as selected or new. A null isFree counts as not free,
        // so isFree false with a null selectedIds hides it.
        if (dataBean.isFree == true) {
            binding.ivDailyStudy.visibility = View.VISIBLE
            if (selectedIds?.get(dataBean.id) == true) {
                binding.ivDailyStudy.setImageResource(R.drawable.ic_tag_selected)
            } else {
                binding.ivDailyStudy.setImageResource(R.drawable.ic_tag_new)
            }
        } else {
            if (selectedIds?.get(dataBean.id) == true) {
                binding.ivDailyStudy.visibility = View.VISIBLE
                binding.ivDailyStudy.setImageResource(R.drawable.ic_tag_selected)
            } else {
                binding.ivDailyStudy.visibility = View.GONE
            }
        }
    }
}
