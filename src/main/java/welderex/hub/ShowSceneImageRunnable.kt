/*
 * When run, passes the fragment's activity, cast to a nullable BaseActivity, to
 * DialogUtils.showMarketSupport along with null.
 */
package welderex.hub

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowFragment

class ShowSceneImageRunnable(private val fragment: SceneImageShowFragment) : Runnable {

    override fun run() {
        val activity = fragment.activity as BaseActivity?
        DialogUtils.showMarketSupport(null, activity)
    }

}
