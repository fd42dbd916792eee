/*
 * Shows the market support dialog from the scene image activity's context.
 */
package welderex.hub

import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity

class SceneImageRunnable(val activity: SceneImageShowActivity) : Runnable {

    override fun run() {
        DialogUtils.dialogs.showMarketSupport(null, activity.activityContext)
    }

}
