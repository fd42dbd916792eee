/*
 * Runs the startup server sync in a fixed order: update check, home module structure, auth,
 * prices, limits, page resources and account sync. The sync runs only when the stored restart flag
 * is false. It stops early when the restart preference is set after the update check, and an
 * exception ends the remaining steps without propagating. Except on that early return, it then
 * clears the restart flag and logs the seconds elapsed since the view model's checkTime.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.repo.network.ApiRequests
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi

/** 负责初始化耗费时间的远端的数据 */
suspend fun initServerData(
    mainActivity: MainActivity,
    checkUpdate: ((isRestart: Boolean) -> Unit)? = null,
    resourcesUpdate: (() -> Unit)? = null,
    homeModelViewModel: HomeModelViewModel,
    prefNeedRestartMainPage: PreferenceDelegate<Boolean>
) {
    // Reads and writes of this local go through the passed preference delegate.
    var needRestartMainPage by prefNeedRestartMainPage
    try {
        if (!needRestartMainPage) {
            // 检测更新
            ApiRequests.Api.checkUpdate(mainActivity)
            // Read after the update check has run, defaulting to false when unset.
            val restartAfterUpdate by PreferenceProperty("need_restart_main_page", false)
            checkUpdate?.invoke(restartAfterUpdate)
            // 需要重启主页时停止后续操作
            if (restartAfterUpdate)
                // This return also skips the flag reset and the timing log below.
                return
            //请求服务端最新的主页列表信息
            if (ApiRequests.Api.updateHomeModuleStructInfo2())
                resourcesUpdate?.invoke()

            WelderexAppRequestApi.auth(
                arrayListOf(
                    "2562561",
                    "2562560"
                )
            )

            ApiRequests.Api.updateHomeModulePrice2()

            ApiRequests.Api.checkLimits()

            ApiRequests.Api.downloadProductResources2("pages")

            ApiRequests.syncIfLoggedIn()
        }
    } catch (e: Exception) {
        WelderexLogApi.exception(HomeModelViewModel.TAG, e)
    }
    needRestartMainPage = false
    // Whole seconds since the epoch.
    val now = System.currentTimeMillis() / 1000
    WelderexLogApi.error(HomeModelViewModel.TAG, "initServerData() spend time = ${now - homeModelViewModel.checkTime}")
}
