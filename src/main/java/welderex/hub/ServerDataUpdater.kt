/*
 * Refreshes data from the server: it checks for an update, passes the restart preference to
 * requestLatestData and, when no restart is pending, runs the update steps in order. The finally
 * block calls resetSaveFlowModeAlt and logs the elapsed time.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import cn.telleto.android.digitize.repo.network.ApiRequests

/**
 * 从服务器更新数据，结束时记录耗时
 */
suspend fun MainPadActivity.updateServerData(
    requestLatestData: ((Boolean) -> Unit)?,
    clearHistory: (() -> Unit)?,
    viewModel: HomeModelViewModel,
    needRestart: PreferenceDelegate<Boolean>
) {
    try {
        val needRestartValue = needRestart.getValue(HomeModelViewModel.properties[11])
        // Returning here still runs the finally block, so the reset and the timing log happen even
        // when no update is attempted.
        if (needRestartValue) return

        ApiRequests.checkUpdate(this)

        val needRestartMainPage by PreferenceValue("need_restart_main_page", false)
        requestLatestData?.invoke(needRestartMainPage)
        if (!needRestartMainPage) {
            ApiRequests.prepareUpdate()
            clearHistory?.invoke()
            WelderexAppRequestApi.auth(listOf("YOUR_APP_ID"))
            ApiRequests.startUpdate()
            ApiRequests.updateModule("pages")
            ApiRequests.syncIfLoggedIn()
        }
    } catch (exception: Exception) {
        WelderexLogApi.exception(HomeModelViewModel.tagHolder.tag, exception)
    } finally {
        HomeModelViewModel.resetSaveFlowModeAlt(needRestart)
        // This is in whole seconds, so the difference is meaningful only if checkTime is stored in
        // seconds too.
        val currentTime = System.currentTimeMillis() / 1000
        val time = currentTime - viewModel.checkTime
        WelderexLogApi.error(HomeModelViewModel.tagHolder.tag, "updateServerData() spend time = $time")
    }
}
