/*
 * Hides the loading indicator on any drag event and returns false, so Android sends this view no
 * further events for that drag.
 */
package welderex.callback

import android.view.DragEvent
import android.view.View
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity

/**
 * 场景图展示页的拖拽监听
 */
class SceneImageShowDragListener(private val activity: SceneImageShowActivity):View.OnDragListener{
    override fun onDrag(v: View?, event: DragEvent?): Boolean {
        activity.hideLoading()
        return false
    }
}
