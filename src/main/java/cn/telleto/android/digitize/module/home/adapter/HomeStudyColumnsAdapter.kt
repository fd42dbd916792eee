/*
 * Binds the home screen's study-column cards. Each HomeModuleIntroInfo shows a cover from the
 * "10035" .ui_resources bundle or from a drawable named by cover, and is sized by screen width.
 * The iv_daily_study mark appears only when studyFlags holds true for the card's dtype.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.graphics.BitmapFactory
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.utils.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi

/**
 * 主页学习专栏适配器
 */
class HomeStudyColumnsAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.home_study_columns_item_layout) {

    //完成状态图标显示
    var studyFlags: HashMap<String, Boolean>? = null

    override fun convert(holder: BaseViewHolder, item: Any) {
        val module = item as HomeModuleInfo.HomeModuleIntroInfo
        // The default is set first, so a cover found nowhere does not leave a recycled row's
        // image.
        holder.setImageResource(R.id.iv_daily_study_bg, R.drawable.cover_module_default)
        val bytes =
            ResourceBuilder.getInstance().findDictWithSuffix("10035", ".ui_resources")
                ?.searchByKeyForBuffer(module.cover)
        if (bytes != null && bytes.isNotEmpty()) {
            val bt = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            if (bt != null) {
                holder.setImageBitmap(R.id.iv_daily_study_bg, bt)
            }
        } else {
            val drawableId =
                WelderexAppResApi.getDrawableIdByName(
                    module.cover
                )
            if (drawableId > 0) {
                holder.setImageResource(R.id.iv_daily_study_bg, drawableId)
            }
        }
        //调整布局比例 w:h=1:0.88
        val lp = holder.itemView.layoutParams
        // The width is 45% of the screen on phones and 20% on tablets, and the height is 0.88 of
        // that. A 1080 px phone gives 486 × 427 px.
        lp.width =
            (ScreenUtils.getScreenWidth(context).times(if (BaseApplication.application.isTabletDevice()) 0.2F else 0.45F)).toInt()
        lp.height = (lp.width.times(0.88F)).toInt()
        //判断图片
        if (module.dtype == "228") {
            // This runs after the cover lookup, so dtype "228" always shows this drawable whatever
            // its cover names.
            holder.setImageResource(R.id.iv_daily_study_bg, R.drawable.ic_everyday_mrcygs)
        }
        holder.itemView.layoutParams = lp
        // A null map, a missing key or false all hide the mark; assigning studyFlags does not
        // refresh the list.
        if (studyFlags?.get(module.dtype) == true) {
            holder.setGone(R.id.iv_daily_study, false)
        } else {
            holder.setGone(R.id.iv_daily_study, true)
        }
    }
}
