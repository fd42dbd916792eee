/*
 * RecyclerView adapter that shows each word sub-item of a scene image rectangle by setting it as
 * the data variable of LayoutSceneImgDefBinding.
 */
package cn.telleto.android.digitize.module.sceneimage.adapter

import android.content.Context

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutSceneImgDefBinding
import cn.telleto.android.digitize.pojo.SceneImageRectInfo

class SceneImageWordsAdapter(context: Context, layoutRes: Int) :
    SimpleBaseBindingAdapter<SceneImageRectInfo.WordSubItem, LayoutSceneImgDefBinding>(context, layoutRes) {
    /**
     * Both casts throw if the binding or item has another type; the row content comes from the
     * layout's binding expressions.
     */
    override fun bindData(
        binding: ViewDataBinding,
        item: Any?,
        viewHolder: RecyclerView.ViewHolder
    ) {
        (binding  as LayoutSceneImgDefBinding).setData(item as SceneImageRectInfo.WordSubItem)
    }
}
