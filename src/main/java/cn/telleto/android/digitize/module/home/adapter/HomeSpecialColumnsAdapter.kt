/*
 * Binds the home screen's column cards, each item a HomeModuleIntroInfo. Cards whose dtype is
 * "126" or "103" show a banner, an add button and a picture-word panel filled from wordInfo. Every
 * other card shows only its cover, taken from a resource bundle or from a drawable named by cover.
 * Every card then shows completion from progressByType, keyed by dtype, and is resized to a 1:1.06
 * box. Callers set both wordInfo and the progress map from outside.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.graphics.BitmapFactory
import android.view.ViewGroup
import android.widget.ImageView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.utils.ScreenUtils
import cn.telleto.android.digitize.widgets.CircleProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.getStoragePath

class HomeSpecialColumnsAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.home_special_columns_item_layout) {

    //专栏完成度
    private var progressByType: HashMap<String, Float>? = null

    /**
     * 设置专栏完成度
     */
    fun setProgressByType(progressMap: HashMap<String, Float>) {
        // Replaces the map rather than merging into it; keys are module dtype strings and values
        // are percentages, where 100 or more means done. Rebinding every row lets each card pick
        // up its new value.
        progressByType = progressMap
        notifyDataSetChanged()
    }

    /**
     * Read only while binding the "126"/"103" cards. Assigning it does not refresh the list, so
     * the new value appears only on the next bind.
     */
    var wordInfo: WordDiscriminationInfo? = null

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Any item that is not a HomeModuleIntroInfo throws ClassCastException here.
        val module = item as HomeModuleInfo.HomeModuleIntroInfo
        //专栏主题特殊处理，其他与数据专栏一样
        if (module.dtype == "126" || module.dtype == "103") {
            // setGone(id, false) makes a view visible. Both branches set all three views because a
            // recycled holder keeps whatever the previous row left.
            holder.setGone(R.id.iv_special_column_bg, false)
            //显示图片词解
            holder.setGone(R.id.cv_graphic_word, false)
            holder.setGone(R.id.btn_add_column, false)
            val homeBannerResId = R.drawable.ic_home_banner_bg
            holder.setImageResource(R.id.iv_special_column_bg, homeBannerResId)

            //加载图片
            val picName = wordInfo?.img?.shouyePic ?: wordInfo?.img?.compPic
            ?: wordInfo?.img?.thumbNail
            /**存储图片目录*/
            val filePicUrl = getStoragePath(BaseApplication.application, "image/") + picName
            /**图片展示*/
            val imgView = holder.getView<ImageView>(R.id.iv_graphic_word)
            // The picture is looked up in order: a local file under "image/", then the
            // "scene_picture/" entry in the 10035 .ui_resources bundle, then the network URL. If
            // picName is null or empty, nothing is loaded into iv_graphic_word.
            if (!picName.isNullOrEmpty()) {
                if (FileStorageApi.exists2(filePicUrl)) {
                    WelderexLogApi.debug("WordIndexAdapter", "home load picture url=$filePicUrl")
                    WelderexAppUiApi.loadFileImage(
                        imgView,
                        filePicUrl,
                        R.drawable.cover_module_default
                    )
                } else {
                    // 图片目录
                    var bytes: ByteArray?
                    bytes = ResourceBuilder.getInstance().findDictWithSuffix(
                        "10035",
                        ".ui_resources"
                    )
                        ?.searchByKeyForBuffer("scene_picture/$picName")
                    // If the bundle returns bytes that fail to decode, the image view is left as
                    // it is and no network load is tried.
                    if (bytes != null && bytes.isNotEmpty()) {
                        val bt = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        if (bt != null) {
                            holder.setImageBitmap(R.id.iv_graphic_word, bt)
                        }
                    } else {
                        // The URL is built from the bare picture name, the same name used for the
                        // local file and for the bundle key "scene_picture/<name>".
                        val imgUrl = RequestUrlFactory.getImageUrl(picName)
                        WelderexLogApi.debug("WordIndexAdapter", "home load picture url=$imgUrl")
                        WelderexAppUiApi.loadNetImage(
                            imgView,
                            imgUrl,
                            R.drawable.cover_module_default
                        )
                    }
                }
            }

            //加载图词解释
            val returnTitle = wordInfo?.img?.title ?: wordInfo?.word
            // The caption uses the picture's own title and falls back to the word, then passes
            // through text2Html before it is shown.
            holder.setText(R.id.tv_graphic_word, WelderexAppStringApi.text2Html(returnTitle))
        } else {
            holder.setGone(R.id.iv_special_column_bg, false)
            holder.setGone(R.id.cv_graphic_word, true)
            holder.setGone(R.id.btn_add_column, true)
            // The default cover is set first, so a card whose cover is found in neither the bundle
            // nor the drawables shows the default instead of a recycled row's image.
            holder.setImageResource(R.id.iv_special_column_bg, R.drawable.cover_module_default)
            // Unlike the picture-word lookup, this searches the bundle from
            // findDict(".ui_resources") with no "10035" prefix, keyed directly by module.cover.
            val bytes =
                ResourceBuilder.getInstance().findDict(".ui_resources")
                    ?.searchByKeyForBuffer(module.cover)
            if (bytes != null && bytes.isNotEmpty()) {
                val bt = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                if (bt != null) {
                    holder.setImageBitmap(R.id.iv_special_column_bg, bt)
                }
            } else {
                val drawableId =
                    WelderexAppResApi.getDrawableIdByName(
                        module.cover
                    )
                // Only a positive id is applied; otherwise the default cover set above stays.
                if (drawableId > 0) {
                    holder.setImageResource(R.id.iv_special_column_bg, drawableId)
                }
            }

        }
        holder.setText(R.id.columns_item_title, module.title)

        //专栏完成度
        val colProgress = progressByType?.get(module.dtype) ?: 0F
        // A missing map or a missing dtype counts as 0. At 100 or more, for example 120, the ring
        // is hidden and the complete icon shown; 99.5 keeps the ring at 99.5.
        if (colProgress >= 100F) {
            holder.setGone(R.id.column_study_progress, true)
            holder.setGone(R.id.iv_complete, false)
        } else {
            holder.setGone(R.id.column_study_progress, false)
            holder.setGone(R.id.iv_complete, true)
            holder.getView<CircleProgressBar>(R.id.column_study_progress)?.progress =
                colProgress
        }

        //调整布局比例 w:h=1:1.06
        val lp = holder.itemView.layoutParams
        val width = ScreenUtils.getScreenWidth(context)
            .let { if (BaseApplication.application.isTabletDevice()) (it.times(0.6)).toInt() else it }
        // Each card gets half of the width left after 16 dp is taken out, and tablets start from
        // 60% of the screen. On a 1080 px phone at density 3 that is (1080 - 48) / 2 = 516 px wide
        // and 546 px tall after truncation.
        val viewWidth = (width - ScreenApi.dpToPx(context, 16F)) / 2F
        lp.width = viewWidth.toInt()
        lp.height = (viewWidth * 1.06F).toInt()
        holder.itemView.layoutParams = lp
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Ids are registered as each holder is created and before the base class attaches its
        // click listeners. This lets taps on the add button or the card frame reach the
        // child-click listener.
        addChildClickViewIds(R.id.btn_add_column, R.id.fl_column_item)
        return super.onCreateDefViewHolder(parent, viewType)
    }
}
