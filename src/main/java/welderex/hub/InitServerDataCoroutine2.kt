/*
 * Runs the startup server work for the main pad activity unless a persisted flag says to skip it
 * once. It reports a stored restart flag to onResult and stops there if a restart is needed.
 * Otherwise it calls onFinish and sends a fixed sequence of requests. Afterwards it clears the
 * skip flag and logs the seconds elapsed since viewModel.checkTime.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.repo.network.ApiRequests
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi

class InitServerDataCoroutine2(
    private val activity: MainPadActivity,
    private val onResult: ((Boolean) -> Unit)?,
    private val onFinish: (() -> Unit)?,
    private val viewModel: HomeModelViewModel,
    private val restartState: PreferenceDelegate<Boolean>
) {

    suspend fun initServerData() {
        // Each read or write of this local property goes through restartState.
        var skipServerInit: Boolean by restartState
        try {
            // When the flag is set the server requests are skipped once and the flag is cleared below.
            if (!skipServerInit) {
                ApiRequests.Api.checkUpdate(activity)

                val needRestartMainPage: Boolean by DbPreferenceDelegate(
                    itemKey = "need_restart_main_page",
                    defaultValue = false
                )

                try {
                    // onResult receives the restart flag before the early return, so the caller
                    // sees it in both cases.
                    onResult?.invoke(needRestartMainPage)

                    if (needRestartMainPage) {
                        // This return leaves the whole method, so the skip flag is not cleared and
                        // no timing is logged.
                        return
                    }

                    onFinish?.invoke()
                    WelderexAppRequestApi.Companion.auth(MiscUtils3.queryValue("2562560"))

                    ApiRequests.Api.updateHomeModulePrice2()
                    ApiRequests.Api.checkLimits()
                    val pages = "pages"
                    ApiRequests.Api.downloadProductResources2(pages)
                    ApiRequests.Api.syncIfLoggedIn()
                } catch (inner: Exception) {
                    WelderexLogApi.exception(HomeModelViewModel.TAG, inner)
                }
            }
        } catch (outer: Exception) {
            WelderexLogApi.exception(HomeModelViewModel.TAG, outer)
        }

        // This is reached after a skipped run and after a completed or failed request sequence.
        skipServerInit = false

        // Seconds since the epoch minus checkTime, so checkTime is expected in seconds. For
        // example, a checkTime of 1000 and a current time of 1012 s gives 12.
        val elapsedSeconds = System.currentTimeMillis() / 1000 - viewModel.checkTime
        WelderexLogApi.error(
            HomeModelViewModel.TAG,
            "initServerData() spend time = $elapsedSeconds"
        )
    }
}
