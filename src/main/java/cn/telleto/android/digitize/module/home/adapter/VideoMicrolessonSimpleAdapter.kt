/*
 * Binds microlesson items into a compact data-binding row with a numbered title line, publish date
 * and a search icon, as VideoMicrolessonAdapter does, but with no badge or custom typeface.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.VideoMicrolessonItemSimpleLayoutBinding
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

@StabilityInferred(parameters = 0)
class VideoMicrolessonSimpleAdapter : BaseQuickAdapter<Any, BaseViewHolder>(
    R.layout.video_microlesson_item_simple_layout, null) {

    override fun onCreateDefViewHolder(parent: ViewGroup, i: Int): BaseViewHolder {
        // Registers the search icon so taps on it reach the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_search)
        val holder = super.onCreateDefViewHolder(parent, i)
        return holder
    }

    /**
     * A data-binding holder lets convert cast it and read the simple layout's binding.
     */
    override fun createBaseViewHolder(view: View): BaseViewHolder = BaseDataBindingHolder<VideoMicrolessonItemSimpleLayoutBinding>(view)

    override fun convert(holder: BaseViewHolder, bean: Any) {
        // Any item that is not VideoMicrolessonContentInfo throws here. A null binding leaves the
        // row untouched.
        val mHolder = holder as BaseDataBindingHolder<*>
        val dataBean = bean as VideoMicrolessonContentInfo
        val binding = mHolder.dataBinding as VideoMicrolessonItemSimpleLayoutBinding? ?: return

        binding.tvWord.text = "${dataBean.num}：${dataBean.title}"
        binding.tvUpdateTime.text = dataBean.publish_date
        // The icon shows only when parentUwid is non-empty, so null or "" hides it.
        binding.ivSearch.visibility = if (dataBean.parentUwid.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
