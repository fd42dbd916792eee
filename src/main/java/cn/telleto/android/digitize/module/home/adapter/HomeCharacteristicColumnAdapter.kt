/*
 * Binds microlesson cards through data binding. Each card gets a network cover, a title in a
 * script font, the publish date and period, a new tag for free items, and a size fitted to the
 * screen. The font is loaded once, on the first bind, and shared by all cards through
 * typefaceLazy.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.HomeCharacteristicColumnsItemLayoutBinding
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.utils.ScreenUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppUiApi

class HomeCharacteristicColumnAdapter :
    BaseQuickAdapter<VideoMicrolessonContentInfo, BaseDataBindingHolder<HomeCharacteristicColumnsItemLayoutBinding>>(R.layout.home_characteristic_columns_item_layout, null) {

    /**
     * lazy runs the block once and caches its result, even a null one, for every later card.
     */
    val typefaceLazy: Lazy<Typeface?> = lazy {
        ResourceBuilder.getInstance()
        WelderexAppResApi.getTypefaceByName("font/foundscript.ttf")
    }

    override fun convert(holder: BaseDataBindingHolder<HomeCharacteristicColumnsItemLayoutBinding>, item: VideoMicrolessonContentInfo) {
        // A holder without a binding is left unbound.
        val binding = holder.dataBinding ?: return

        WelderexAppUiApi.loadNetImage(binding.ivVideoCover,item.img,
        R.drawable.cover_module_default)

        binding.tvTitle.text = item.title
        binding.tvTitle.typeface = typefaceLazy.value

        binding.tvPublishDate.text = item.publish_date
        binding.tvPeriod.text = item.num
        // The tag shows only when isFree is true, and a false or null value hides it.
        if(item.isFree == true) {
            binding.ivDailyStudy.visibility = View.VISIBLE
            binding.ivDailyStudy.setImageResource(R.drawable.ic_tag_new)
        }else{
            binding.ivDailyStudy.visibility = View.GONE
        }

        var layoutParams: ViewGroup.LayoutParams = holder.itemView.layoutParams
        // The card width is the screen width less ScreenApi.dpToPx(context, 20.0f), and the height
        // keeps a 1600 by 1080 ratio. For example, with a screen width of 1080 and 60 from dpToPx,
        // the width is 1020 and the height is 1020 × 1080 / 1600 = 688.5, truncated to 688.
        val itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenApi.dpToPx(context,20.0f)).toFloat()
        layoutParams.width = itemWidth.toInt()
        layoutParams.height = (1080 * itemWidth / 1600).toInt()
        holder.itemView.layoutParams = layoutParams
    }
}
