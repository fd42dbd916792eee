/*
 * Fills one word row of the discrimination list with the word, type name, hint, last-change date,
 * colour and fonts, then a cover image. The image is loaded first from local dictionary bytes
 * through viewModel.loadDictBytes. If those bytes are missing or do not decode, it is loaded from
 * the network after binding returns. When the owning WordDiscriminationAdapter has viewMode 9942,
 * the row shows the cover and hides the time and type name.
 */
package cn.telleto.android.digitize.module.sceneimage.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.AppBindNodeProvider
import cn.telleto.android.digitize.databinding.LayoutDiscriminationItemBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import cn.telleto.android.digitize.utils.setViewsTypeface

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi

class DiscriminationItemNodeProvider(val viewModel: BaseViewModel?) :
    AppBindNodeProvider<LayoutDiscriminationItemBinding>() {
    /**
     * 102 matches what WordDiscriminationAdapter.getItemType returns for WordDiscriminationInfo
     * nodes.
     */
    override val itemViewType: Int
        get() = 102
    override val layoutId: Int
        get() = R.layout.layout_discrimination_item

    override fun convertNodeBinding(
        helper: BaseViewHolder,
        binding: LayoutDiscriminationItemBinding,
        data: BaseNode
    ) {
        binding as LayoutDiscriminationItemBinding
        data as WordDiscriminationInfo

        // The date is formatted even when modifyTime is 0 or less; the time view is hidden below
        // in that case.
        val timeText = LocalTimeUtil.formatTime(data.modifyTime, "yyyy-MM-dd")
        helper.setText(R.id.tv_bianxi_word,WelderexAppStringApi.text2Html(data.word))
        helper.setText(R.id.tv_bianxi_typename,data.typeName)
        // A blank und with a non-null defSpannable shows defSpannable and always shows the hint.
        // Otherwise it shows und, or def when und is null. The view is hidden whenever def is
        // blank, even if und has text.
        if(data.und.isNullOrBlank() && data.defSpannable != null){
            helper.setText(R.id.tv_bianxi_hint,WelderexAppStringApi.text2Html(data.defSpannable))
            helper.setGone(R.id.tv_bianxi_hint,false)
        }else{
            helper.setText(R.id.tv_bianxi_hint,WelderexAppStringApi.text2Html(data.und ?: data.def))
            helper.setGone(R.id.tv_bianxi_hint, data.def.isNullOrBlank())
        }
        helper.setText(R.id.tv_bianxi_time,context.getString(R.string.time_near, timeText))
        helper.setGone(R.id.tv_bianxi_time, data.modifyTime <= 0)
        //设置字体
        val typface = WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
        helper.setViewsTypeface(  typface,R.id.tv_bianxi_hint)
        val typface1 = WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
        helper.setViewsTypeface(  typface1,R.id.tv_bianxi_word)

        // The word uses font_color_main only when modifyTime is 0 or less and studyState is false;
        // every other case uses color_review_master.
        helper.setTextColor(R.id.tv_bianxi_word, ContextCompat.getColor(context,if(data.modifyTime <= 0 && !data.studyState) R.color.font_color_main else R.color.color_review_master))
        // This runs after the time visibility is set above, so in this mode it overrides it. An
        // adapter of any other type skips this block.
        if((getAdapter() as? WordDiscriminationAdapter)?.viewMode == 9942){
            helper.setGone(R.id.image_bianxi_cover, false)
            helper.setGone(R.id.tv_bianxi_time, true)
            helper.setGone(R.id.tv_bianxi_typename, true)
        }
        if (data.img != null) {
            // 先尝试本地资源
            if (!data.img?.thumbNail.isNullOrBlank()) {
                val scrImg = viewModel?.loadDictBytes("scene_picture/" + data.img?.thumbNail, ".ui_resources")
                val bitmap: Bitmap? = if (scrImg != null) BitmapFactory.decodeByteArray(scrImg, 0, scrImg.size) else null
                if (bitmap != null) {
                    helper.setImageBitmap(R.id.image_bianxi_cover, bitmap)
                    // Returning here skips the network load, which is the only step left.
                    return
                }
            }
            //在线
            val compressImageUrl: String = data.img?.thumbNail ?: data.img?.compPic ?: ""
            val imageUrl = RequestUrlFactory.getImageUrl(compressImageUrl)
            // post queues the load on the view's message queue, so it runs after this bind
            // returns.
            helper.itemView.post { loadImageFromWeb(binding.imageBianxiCover, imageUrl) }
        } else {
            helper.setImageResource(R.id.image_bianxi_cover, R.drawable.cover_module_default)
        }
    }

    private fun loadImageFromWeb( dictImageView: ImageView, compImgUrl: String) {
        WelderexAppUiApi.loadNetImage(dictImageView, compImgUrl, R.drawable.cover_module_default, false)
    }
}
