/*
 * Binds module intro cards in a quick adapter. For each item it picks an icon, sets the title,
 * shows or hides the count label and red point according to dtype, and then sizes the card from
 * the screen dimensions. redPointVisible and memorizeBean are read only while binding, so a change
 * to them shows only when the items are bound again.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.graphics.BitmapFactory

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.HomeModuleMemorizeBean
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.utils.ScreenUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

class HomeColumnAdapterV5(): BaseQuickAdapter<HomeModuleInfo.HomeModuleIntroInfo, BaseViewHolder>(
    R.layout.home_column_item_content_v5_layout, null) {

    /**
     * Only an explicit true shows the red point on dtype "1" cards. Both null and false hide it.
     */
    var redPointVisible: Boolean? = null
    var memorizeBean: HomeModuleMemorizeBean? = null
    /**
     * The screen width and height are read from the adapter context on the first bind and then
     * cached. Later changes to the screen size do not affect card sizes.
     */
    private val screenWidth by lazy {
        ScreenUtils.getScreenWidth(context)
    }
    private val screenHeight by lazy {
        ScreenUtils.getScreenHeight(context)
    }
    override fun convert(holder: BaseViewHolder, item: HomeModuleInfo.HomeModuleIntroInfo) {

        // 默认设置系统图片
        holder.setImageResource(R.id.iv_item_icon, R.drawable.cover_module_default)
        // The default icon is set first so a reused holder never keeps the previous item's icon.
        // After that, icon bytes from the ".ui_resources" dictionary take priority over a drawable
        // found by name. A missing dictionary, a missing key or a null result all become an empty
        // array.
        ResourceBuilder.instance.apply {
            // 从资源包获取图片
            val iconResourceBytes = findDict(".ui_resources")?.searchByKeyForBuffer2(item.cover) ?: ByteArray(0)
            if (iconResourceBytes.isNotEmpty()) {
                // Non-empty bytes that fail to decode leave the default icon in place, and the
                // drawable-by-name lookup is not tried.
                BitmapFactory.decodeByteArray(iconResourceBytes, 0, iconResourceBytes.size)
                    ?.let {
                        holder.setImageBitmap(R.id.iv_item_icon, it)
                    }
            } else {
                // 按名称查找 drawable 资源
                val idByName = WelderexAppResApi.getDrawableIdByName(item.cover)
                // An id of zero or less counts as not found, so the default icon stays.
                if (idByName > 0) {
                    holder.setImageResource(R.id.iv_item_icon, idByName)
                }
            }
        }

        holder.setText(R.id.tv_item_name, item.title)
        val dType = item.dtype
        // dtype is compared as a string. Every branch sets the visibility of both the count label
        // and the red point, because a reused holder may have been bound with a different dtype.
        when (dType) {
            "1" -> {    // 收藏
                holder.setGone(R.id.tv_item_num, true)
                if (redPointVisible == true)
                    holder.setGone(R.id.collect_red_point_image, false)
                else
                    holder.setGone(R.id.collect_red_point_image, true)

            }
            "3" -> {    // 复习
                holder.setGone(R.id.tv_item_num, false)

                val unitInfos =  memorizeBean?.unitInfos
                // A null memorizeBean or an empty unitInfos list shows the empty-review text.
                // Otherwise the text is formatted with wordCount.
                if(unitInfos.isNullOrEmpty()){
                    holder.setText(R.id.tv_item_num, context.getString(R.string.review_empty_title))
                }else{
                    holder.setText(R.id.tv_item_num,
                        context.getString(R.string.review_today_format, memorizeBean?.wordCount))
                }

                // The text color is set in each branch that shows the count, since the two visible
                // variants use different colors.
                holder.setTextColor(R.id.tv_item_num, ContextCompat.getColor(context, R.color.color_4cffffff))
                holder.setGone(R.id.collect_red_point_image, false)

            }
            "4" -> {  // 升级提示
                holder.setGone(R.id.tv_item_num, false)
                holder.setText(R.id.tv_item_num, context.getString(R.string.upgrade_to_six_hint1))
                holder.setTextColor(R.id.tv_item_num, ContextCompat.getColor(context, R.color.color_ffffdc68))
                holder.setGone(R.id.collect_red_point_image, false)
            }
            else ->{
                holder.setGone(R.id.tv_item_num, true)
                // Every dtype other than "1", "3" and "4" hides the count and always shows the red
                // point.
                holder.setGone(R.id.collect_red_point_image, false)
            }
        }


        //宽高适配
        val layoutParams = holder.itemView.layoutParams
        // On a tablet, the card width is 20% of the screen and the height is 1.1 times the width.
        // For example, 1600 px gives 320 × 352. toInt truncates any fraction.
        if (WelderexAppUiApi.isTabletDevice()) {
            layoutParams.width = (screenWidth * 0.2).toInt()
            layoutParams.height = (layoutParams.width * 1.1).toInt()
        } else {
            // On a phone, the width is 45% of the screen, and the height ratio depends on screen
            // height. For a width of 1080, the card is 486 wide. A screen height of 2340 uses 0.84
            // for a height of 408, 1800 uses 0.75 for 364, and 1400 uses 0.65 for 315.
            layoutParams.width = (screenWidth * 0.45).toInt()
            WelderexLogApi.info("WordIndexAdapter", "screenWidth = $screenWidth screenHeight = $screenHeight")
            if (screenHeight < 1500) {
                layoutParams.height = (layoutParams.width * 0.65).toInt()
            } else if (screenHeight < 2000){
                layoutParams.height = (layoutParams.width * 0.75).toInt()
            }else{
                layoutParams.height = (layoutParams.width * 0.84).toInt()
            }
        }
        // Assigning the params back to the view makes it request a new layout with the new size.
        holder.itemView.layoutParams = layoutParams

    }
}
