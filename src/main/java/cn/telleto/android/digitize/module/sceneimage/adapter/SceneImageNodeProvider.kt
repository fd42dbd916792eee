/*
 * Binds a word card of the scene-image pad list with word and definition text, a cover image and a
 * bottom margin from the owning SceneImagePadAdapter. onViewHolderCreated attaches data binding to
 * each new item view, so convert can later fetch that binding from the view. The image comes from
 * local dictionary bytes, or from the network when those fail.
 */
package cn.telleto.android.digitize.module.sceneimage.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutDiscriminationPadItemBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo
import cn.telleto.android.digitize.repo.network.RequestUrlFactory

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi

class SceneImageNodeProvider(val viewModel: BaseViewModel?) : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 102
    override val layoutId: Int
        get() = R.layout.layout_discrimination_pad_item

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val data = item as WordDiscriminationInfo
        helper.setText( R.id.tv_word , WelderexAppStringApi.text2Html(data.word))
        // The definition falls back from defSpannable to und to def; only null, not blank,
        // triggers each fallback.
        helper.setText( R.id.tv_word_def , WelderexAppStringApi.text2Html(data.defSpannable ?: data.und ?: data.def))
        // This is null only if the view was never bound in onViewHolderCreated; the image and
        // margin steps are then skipped.
        val binding = DataBindingUtil.getBinding<LayoutDiscriminationPadItemBinding>(helper.itemView)
            ?: return

        if (data.img != null) {
            // 先尝试本地资源
            var bitmap: Bitmap? = null
            // A null viewModel, missing bytes or a failed decode leave bitmap null, which sends
            // the load to the network path.
            if (!data.img?.thumbNail.isNullOrBlank()) {
                val scrImg = viewModel?.loadDictBytes("scene_picture/" + data.img?.thumbNail, ".ui_resources")
                if (scrImg != null) {
                    bitmap = BitmapFactory.decodeByteArray(scrImg, 0, scrImg.size)
                }
            }
            if (bitmap != null) {
                WelderexAppUiApi.loadBitmapImage(binding.ivImage, bitmap, R.drawable.cover_module_default)
            } else {
                val compressImageUrl: String = data.img?.thumbNail ?: data.img?.compPic ?: ""
                val imageUrl = RequestUrlFactory.getImageUrl(compressImageUrl)
                helper.itemView.post { loadImageFromWeb(binding, imageUrl) }
            }
        } else {
            // Clearing the drawable keeps a recycled view from showing the previous item's image.
            binding.ivImage.setImageDrawable(null)
        }

        //设置条目边距
        val itemView: View = helper.itemView
        // Posted to run after binding. marginOverride wins over extraMargin (10dp). Views without
        // margin params, or whose adapter is not SceneImagePadAdapter, keep their margin.
        itemView.post {
            val padAdapter = getAdapter() as? SceneImagePadAdapter ?: return@post
            val params = itemView.layoutParams as? ViewGroup.MarginLayoutParams ?: return@post
            params.bottomMargin = padAdapter.marginOverride ?: padAdapter.extraMargin
            itemView.layoutParams = params
        }

    }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
      super.onViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }


    private fun loadImageFromWeb( binding: LayoutDiscriminationPadItemBinding, compImgUrl: String) {
        WelderexAppUiApi.loadNetImage(binding.ivImage, compImgUrl, R.drawable.cover_module_default, false )
    }
}
