/*
 * Modes 0 and 1 both finish SceneImageWebActivity and replace its exit transition with the scale
 * animations. Any other mode calls the activity's initData3.
 */
package welderex.callback

import android.view.View
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageWebActivity
import com.welderex.collection.R

class SceneImageWebClickListener(private val activity: (SceneImageWebActivity), private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.finishActivity()
                // This is called right after finishing, so the scale animations replace the
                // default closing transition.
                activity.overridePendingTransition(R.anim.scale_enter, R.anim.scale_exit)
            }
            1 -> {
                activity.finishActivity()
                activity.overridePendingTransition(R.anim.scale_enter, R.anim.scale_exit)
            }
            else -> {
                activity.initData3()
            }
        }
    }
}
