/*
 * Ends the user-info collection flow by resetting the activity's upload flag, opening the tablet
 * or phone main screen when pageFrom is 0, starting a background sync and closing the activity.
 */
package cn.telleto.android.digitize.module.init.ui

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.repo.network.RequestApi
import welderex.hub.DeviceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserInfoCollectFinishAction(private val activity: UserInfoCollectActivity) :
    () -> Unit {

    override operator fun invoke() {


        activity.roleInfoUploaded = false

        // Only pageFrom 0 opens a main screen; for any other value the activity is just closed.
        if (activity.pageFrom == 0) {
            activity.apply {
                startActivity(
                    Intent(
                        this.currentActivity,
                        if (DeviceUtils
                                .isTablet(BaseApplication.application)
                        ) MainPadActivity::class.java else MainActivity::class.java
                    )
                )
            }

        }
        // The sync runs on the IO dispatcher and is not awaited, so finishing happens right away.
        activity.lifecycleScope.launch(Dispatchers.IO) { RequestApi.syncIfLoggedIn() }
        activity.finishActivity()

    }

}
