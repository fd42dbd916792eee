/*
 * Click handler that finishes the search activity whenever the image is clicked. The clicked view
 * is not used.
 */
package welderex.hub

import android.widget.ImageView

import cn.telleto.android.digitize.module.dict.ui.NetSearchActivity

class ImageClickAction(private val activity: NetSearchActivity) : (ImageView) -> Unit {
    override fun invoke(imageView: ImageView) {
        activity.finishActivity()
    }
}
