/*
 * Binds a word-discrimination node into a list row of view type 102, showing the word, type name,
 * hint, last-modified day and a cover image. All text fields are set first. The cover comes from
 * thumbnail bytes read through the view model when they decode to a bitmap; otherwise an image URL
 * is built and an ImageCoverUpdater is posted to the item view.
 */
package welderex.hub

import android.graphics.BitmapFactory

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding

import cn.telleto.android.digitize.databinding.LayoutDiscriminationItemBinding
import cn.telleto.android.digitize.module.sceneimage.adapter.WordDiscriminationAdapter
import cn.telleto.android.digitize.module.sceneimage.vm.SceneImageViewModel
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DiscriminationItemProvider(val viewModel: SceneImageViewModel?) :
    BaseDataBindingNodeProvider() {
    override val itemViewType: Int
        get() = 102
    override val layoutId: Int = R.layout.layout_discrimination_item

    override fun bindItem(holder: BaseViewHolder, binding: ViewDataBinding, node: BaseNode) {
        val macroItemXieXingDiscriminationBinding =
            binding as LayoutDiscriminationItemBinding
        val entity = node as WordDiscriminationInfo

        // modifyTime is taken as epoch milliseconds and formatted as a yyyy-MM-dd day in the
        // default locale and time zone.
        val modifyTime = entity.modifyTime
        val date = Date(modifyTime)
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val timeStr = sdf.format(date)

        var isLoadFromCache = false
        holder.setText(R.id.tv_bianxi_word, WelderexAppStringApi.text2Html(entity.word))
        holder.setText(R.id.tv_bianxi_typename, entity.typeName)
        // When und is blank and a spannable definition exists, the hint shows that definition and
        // stays visible; otherwise it shows und, falling back to def, and is hidden whenever def
        // is blank even if und has text.
        if (entity.und.isNullOrBlank() && entity.defSpannable != null) {
            holder.setText(R.id.tv_bianxi_hint, WelderexAppStringApi.text2Html(entity.defSpannable!!))
            holder.setGone(R.id.tv_bianxi_hint, false)
        } else {
            holder.setText(R.id.tv_bianxi_hint, WelderexAppStringApi.text2Html(entity.und ?: entity.def))
            holder.setGone(R.id.tv_bianxi_hint, entity.def.isNullOrBlank())
        }
        holder.setText(R.id.tv_bianxi_time, context.getString(R.string.time_near, timeStr))
        // A modifyTime of zero or less means there is no date to show, so the time view is hidden.
        holder.setGone(R.id.tv_bianxi_time, entity.modifyTime <= 0)
        FontManager.getInstance()
        AppUtils2.setTypefaceForViews(
            holder,
            WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"),
            R.id.tv_bianxi_hint
        )
        FontManager.getInstance()
        AppUtils2.setTypefaceForViews(
            holder,
            WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"),
            R.id.tv_bianxi_word
        )

        // Words that have a modify time or are marked as studied use the review color; all others
        // use the main font color.
        holder.setTextColor(R.id.tv_bianxi_word, ContextCompat.getColor(context,
            if (entity.modifyTime > 0 || entity.studyState)
                R.color.color_review_master
            else R.color.font_color_main))

        // Adapter mode 9942 shows the cover and hides the time and word type
        if (adapter is WordDiscriminationAdapter && (adapter as WordDiscriminationAdapter).marker == 9942) {
            holder.setGone(R.id.image_bianxi_cover, false)
            holder.setGone(R.id.tv_bianxi_time, true)
            holder.setGone(R.id.tv_bianxi_typename, true)
        }

        // Loading first tries the thumbnail bytes read through the view model; isLoadFromCache
        // records whether that decode produced a bitmap.
        if (entity.img != null) {
            entity.img?.let { imageInfo ->
                if (!imageInfo.thumbNail.isNullOrBlank()) {
                    val coverPath = "scene_picture/${imageInfo.thumbNail}"
                    // With no view model no bytes are read, so the URL path below is taken.
                    val bytes = viewModel?.let { getDictBytes(it, coverPath, ".ui_resources") }
                    val bitmap = if (bytes != null) {
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    } else null
                    if (bitmap != null) {
                        holder.setImageBitmap(R.id.image_bianxi_cover, bitmap)
                        isLoadFromCache = true
                    }
                }
            }
            if (!isLoadFromCache) {
                // The URL path falls back from thumbNail to compPic to an empty string; post runs
                // the cover update later on the view's message queue.
                val thumbUrlPath =
                    entity.img?.thumbNail
                        ?: (entity.img?.compPic ?: "")
                val url = ApiUrls.urlBuilder.getImageUrl(thumbUrlPath)
                holder.itemView.post(ImageCoverUpdater(this, macroItemXieXingDiscriminationBinding, url))
            }
        } else {
            // Rows without image info show the default cover drawable.
            holder.setImageResource(R.id.image_bianxi_cover, R.drawable.cover_module_default)
        }
    }
}
