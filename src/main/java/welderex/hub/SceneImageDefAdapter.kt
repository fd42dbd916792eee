/*
 * Binds each row of layout_scene_img_def by casting the binding to LayoutSceneImgDefBinding and
 * the item to SceneImageRectInfo.WordSubItem, then setting the item as the binding's data; an item
 * of another type makes the cast throw ClassCastException.
 */
package welderex.hub

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutSceneImgDefBinding
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity
import cn.telleto.android.digitize.pojo.SceneImageRectInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class SceneImageDefAdapter(activity: SceneImageShowActivity) :
    BaseBindingRecyclerAdapter(activity, R.layout.layout_scene_img_def) {
    override fun bindItem(binding: ViewDataBinding, item: Any, holder: RecyclerView.ViewHolder) {
        val itemBinding = binding as LayoutSceneImgDefBinding
        val data = item as SceneImageRectInfo.WordSubItem
        itemBinding.data = data
    }
}
