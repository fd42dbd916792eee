/*
 * Shows the home study modules as a multi-type list. Item type 4 is a section title, and every
 * other type is a column tile drawn by bindColumn. State set from outside changes each bind.
 * pageType "page_edit" shows move arrows on titles and delete icons on tiles. addedDtypes and
 * progressMap mark tiles as added or complete. titleIndex, recomputed in setNewInstance, greys the
 * first movable title's up arrow. bindColumn picks a cover, sets the add and complete icons, and
 * sizes every tile from the screen width.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.constant.CommonConstant
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.utils.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.extension.hide
import com.welderex.framework.repo.extension.show
import com.welderex.log.api.WelderexLogApi
import welderex.callback.ComposeHelpers

open class StudyColumnAdapter(data: MutableList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    //页面类型
    var pageType:String? = null

    /**
     * Outside edit mode, a tile whose dtype is listed here shows the selected tag instead of the
     * add icon.
     */
    var addedDtypes:List<String>? = null

    /**
     * Keyed by column dtype. Only a value of exactly 100f shows the complete mark, and a missing
     * entry counts as 0f.
     */
    var progressMap: HashMap<String, Float>? = null

    /**
     * This is the layout position of the first title that is not "daily". That row's up arrow is
     * drawn in the hint colour.
     */
    var titleIndex:Int  = 0

    /** Registers the row layout of an item type from outside the adapter. */
    fun addLayoutType(type: Int, layoutResId: Int) = addItemType(type, layoutResId)


    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            1 -> {
                var data = item as? HomeModuleColumnBean
                helper.setText(R.id.tv_study_column_name, data?.columnInfo?.title)
                helper.setVisible(R.id.cl_training,false)
                helper.setVisible(R.id.img_study_column_item,true)
                bindColumn(helper, data?.columnInfo)
                var tvName = helper.getView<TextView>(R.id.tv_study_column_name)
                // Type 1 tiles hide their name when the dtype is in hiddenTitleDtypes. This is the
                // only difference from the default branch.
                if(CommonConstant.hiddenTitleDtypes.contains(data?.columnInfo?.dtype)){
                    tvName.hide()
                }else{
                    tvName.show()
                }
            }
            4 -> {
                var homeModuleTitleBean = item as? HomeModuleTitleBean
                homeModuleTitleBean?.let {
                    helper.setText(R.id.study_column_title, homeModuleTitleBean.title)
                    var moveUp = helper.getView<ImageView>(R.id.iv_move_up)
                    var moveBottom = helper.getView<ImageView>(R.id.iv_move_bottom)
                    // Move arrows appear only in edit mode. Elsewhere both are removed from the
                    // layout.
                    if (pageType != "page_edit") {
                        helper.setGone(R.id.iv_move_up, true)
                        helper.setGone(R.id.iv_move_bottom, true)
                    } else {
                        helper.setGone(R.id.iv_move_up, false)
                        //将上划的禁用变为灰色按钮
                        WelderexLogApi.info("mbp---","position = ${helper.layoutPosition}")
                        if (helper.layoutPosition == titleIndex) {
                            moveUp.setColorFilter(ContextCompat.getColor(context, R.color.font_color_hint))
                        } else {
                            moveUp.setColorFilter(ContextCompat.getColor(context, R.color.font_color_main))
                        }
                        helper.setGone(R.id.iv_move_bottom, false)
                        // This matches the title whose own sub-items fill the end of the list. For
                        // example, with 20 items and a title holding 5 sub-items, position 14 gets
                        // a grey down arrow.
                        if(helper.layoutPosition == data.size - homeModuleTitleBean.subItems.size - 1){
                            moveBottom.setColorFilter(ContextCompat.getColor(context, R.color.font_color_hint))
                        }else{
                            moveBottom.setColorFilter(ContextCompat.getColor(context, R.color.font_color_main))
                        }
                        // Category 1 titles lose both arrows even in edit mode. This overrides the
                        // visibility set just above.
                        when (homeModuleTitleBean.category) {
                            1 -> {
                                helper.setGone(R.id.iv_move_up,true)
                                helper.setGone(R.id.iv_move_bottom,true)
                            }
                        }
                    }
                }
            }
            else -> {
                var data = item as? HomeModuleColumnBean
                helper.setText(R.id.tv_study_column_name, data?.columnInfo?.title)
                helper.setVisible(R.id.cl_training,false)
                helper.setVisible(R.id.img_study_column_item,true)
                bindColumn(helper, data?.columnInfo)
            }
        }
    }


    fun bindColumn(holder: BaseViewHolder, homeModuleInfo: HomeModuleInfo.HomeModuleIntroInfo?) {
        // A tile with no info returns at once, so its image, icons and size are not updated.
        homeModuleInfo ?: return
        // The default cover is set first, so a recycled row never keeps an older cover when a
        // later branch sets nothing, such as a failed decode.
        holder.setImageResource(
                R.id.img_study_column_item,
                R.drawable.cover_module_default
        )
        val resKey = homeModuleInfo.cover
        // The local ui_resources lookup runs before the dtype checks. Its result is used only when
        // the dtype is not one of the fixed three.
        val searcher = ComposeHelpers.getLocalDict(".ui_resources")
        var res: ByteArray? = searcher?.searchByKeyForBuffer2(resKey)
        // The cover is chosen in priority order: fixed drawables for dtypes 103, 126 and 228, then
        // bytes from the local dictionary, then a drawable named by cover, then a network load.
        if (homeModuleInfo.dtype == "103") {
            holder.setImageResource(
                    R.id.img_study_column_item,
                    R.drawable.ic_home_tjzc
            )
        } else if(homeModuleInfo.dtype == "126"){
            holder.setImageResource(
                    R.id.img_study_column_item,
                    R.drawable.ic_home_tjcy
            )
        }else if(homeModuleInfo.dtype == "228"){
            holder.setImageResource(
                    R.id.img_study_column_item,
                    R.drawable.ic_everyday_mrcygs
            )
        }else if (res != null && res.isNotEmpty()) {
            // If the bytes do not decode, the default cover set earlier stays.
            val bitmap = BitmapFactory.decodeByteArray(res, 0, res.size)
            if (bitmap != null) {
                holder.setImageBitmap(R.id.img_study_column_item, bitmap)
            }
        } else {
            ResourceBuilder.getInstance()
            val drawableId = WelderexAppResApi.getDrawableIdByName(homeModuleInfo.cover)
            // An id above zero means a drawable with that name exists in the app's resources.
            if (drawableId > 0) {
                holder.setImageResource(R.id.img_study_column_item, drawableId)
            } else {
                WelderexAppUiApi.loadNetImage(holder.getView<ImageView>(R.id.img_study_column_item), homeModuleInfo.cover,
                        R.drawable.cover_module_default)
            }
        }
        //isAdded
        val addIcon = holder.getView<ImageView>(R.id.iv_add_study_column)
        val addedIcon = holder.getView<ImageView>(R.id.iv_study_column_added)
        // In edit mode addedDtypes is ignored. Dtype 5031 shows neither icon, and every other tile
        // shows the delete icon.
        if (pageType == "page_edit"){
            if (homeModuleInfo.dtype == "5031"){
                addIcon.visibility = View.GONE
                addedIcon.visibility = View.GONE
            }else{
                addIcon.visibility = View.VISIBLE
                // INVISIBLE keeps the tag's space in the layout, where GONE would not.
                addedIcon.visibility = View.INVISIBLE
                addIcon.setImageResource(R.drawable.ic_delete_circle)
            }
        }else if (addedDtypes?.contains(homeModuleInfo.dtype) == true) {
            addIcon.visibility = View.GONE
            addedIcon.visibility = View.VISIBLE
            addedIcon.setImageResource(R.drawable.ic_tag_selected)
        } else {
            addIcon.visibility = View.VISIBLE
            addedIcon.visibility = View.INVISIBLE
            addIcon.setImageResource(R.drawable.ic_add)
        }

        val complete = holder.getView<ImageView>(R.id.iv_complete)
        // The elvis binds tighter than ==, so a missing entry is compared as 0f. A value of 99.9f
        // still hides the mark.
        if(progressMap?.get(homeModuleInfo.dtype) ?: 0f == 100f){
            complete.visibility = View.VISIBLE
        }else{
            complete.visibility = View.GONE
        }
        BaseApplication.getApplication()
        // Tablets use 4 columns and a divisor scaled by 1.2, so tiles come out wider than a strict
        // four-way split.
        val row =  if(WelderexAppUiApi.isTabletDevice()) 4 else 2
        var layoutParams = holder.itemView.layoutParams
        BaseApplication.getApplication()
        // Worked example for a 1080 px phone where 24 dp is 72 px: (1080 - 72) / 2 = 504 px wide,
        // and 504 × 0.88 = 443.52, so 443 px tall.
        var overWidth = (ScreenUtils.getScreenWidth(context) - ScreenApi.dpToPx(context, 24f)) / (row * if (WelderexAppUiApi.isTabletDevice()) 1.2f else 1f)
        // The itemView must already have layout params, or the !! throws.
        layoutParams!!.width  = overWidth.toInt()
        layoutParams!!.height = (overWidth * 0.88f).toInt()
        holder.itemView.setLayoutParams(layoutParams)

    }

    override fun setNewInstance(list: MutableList<MultiItemEntity>?) {
        super.setNewInstance(list)
        // indexOfFirst returns -1 when no such title exists, so no row matches and no up arrow is
        // greyed. The fallback to 0 applies only to a null list.
        titleIndex = list?.indexOfFirst {
            (it is HomeModuleTitleBean && it.categoryname != "daily")
        }?:0
    }
}
