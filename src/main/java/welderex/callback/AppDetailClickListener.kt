/*
 * Handles clicks on the app detail screen by finishing the activity; mode 0 first opens the user
 * info collection screen.
 */
package welderex.callback

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity
import cn.telleto.android.digitize.module.init.ui.UserInfoCollectActivity

class AppDetailClickListener(private val activity: AppDetailActivity, private val mode: Int) : View.OnClickListener {

    /**
     * Using [mode] to set different function.
     *      * 0: 打开用户信息收集界面并关闭当前Activity
     *      * 其他: 关闭当前Activity
     */

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The intent uses currentActivity as its context and is started before finishing,
                // so the new screen launches as this one closes.
                activity.startActivity(Intent(activity.currentActivity, UserInfoCollectActivity::class.java))
                activity.finishActivity()
            }
            1 -> activity.finishActivity()
            else -> activity.finishActivity()
        }
    }
}
