/*
 * With kind 5, hides the activity's permission description view and clears its binding; other
 * kinds do nothing.
 */
package welderex.callback

import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.extension.setVisible

/**
 *  description： 在界面线程隐藏并释放权限描述引导视图
 */
class ActivityRunnable constructor(private val activity: AppDispatcherActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                activity.permissionDescBinding?.root?.setVisible(false)
                // Cleared only after hiding, since the root is read through it.
                activity.permissionDescBinding = null
            }
        }
    }
}
