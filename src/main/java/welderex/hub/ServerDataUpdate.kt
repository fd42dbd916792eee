/*
 * Runs the home page's server refresh as a suspend function. It first checks for updates and stops
 * early if a restart is pending. Otherwise it fetches the module structure, calls onComplete, and
 * then runs auth, price, page resources and data sync in that order. Errors are logged, and the
 * restart state is always reset at the end.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel

import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi

import cn.telleto.android.digitize.repo.network.ApiRequests

/**
 * 获取产品信息、价格信息、自定义页面、同步数据等
 */
class ServerDataUpdate(
    private val activity: MainActivity,
    private val onRestartChanged: ((Boolean) -> Unit)?,
    private val onComplete: (() -> Unit)?,
    private val viewModel: HomeModelViewModel,
    private val restartState: PreferenceDelegate<Boolean>
) {
    /**
     * Delegated to restartState, so every read gets the current preference value.
     */
    private val isRestarting: Boolean by restartState

    suspend fun run() {
        try {
            // Skips the whole refresh, but the finally block still resets restartState and logs
            // the elapsed time.
            if (isRestarting) {
                return
            }
            // 获取各种更新
            ApiRequests.Api.checkUpdate(activity)
            // The flag is read after checkUpdate, so it reflects anything that call stored under
            // RESTART_TAG.
            val needRestartMainPage by DbPreferenceDelegate(RESTART_TAG, false)
            onRestartChanged?.invoke(needRestartMainPage)
            if (needRestartMainPage) {
                return
            }
            // Runs before onComplete, so the callback fires only after the structure request
            // returns. Prices, resources and sync run after the callback.
            ApiRequests.Api.updateHomeModuleStructInfo2()
            // 回调首页
            onComplete?.invoke()
            // 权限
            WelderexAppRequestApi.auth(listOf("2562561", "2562560"))
            // 更新价格
            ApiRequests.Api.updateHomeModulePrice2()
            // 更新自定义页面
            ApiRequests.Api.downloadProductResources2("pages")
            // 同步数据
            ApiRequests.Api.syncIfLoggedIn()
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        } finally {
            HomeModelViewModel.resetSaveFlowMode(restartState)
            // Subtracts viewModel.checkTime from the current time in seconds, so checkTime is
            // treated as seconds.
            WelderexLogApi.error(TAG, "updateServerData() spend time = ${(System.currentTimeMillis() / 1000) - viewModel.checkTime}")
        }
    }

    companion object {
        private val TAG = HomeModelViewModel.TagHolder.tag

        /**
         * DbPreferenceDelegate key read in run(), with false as the default.
         */
        private const val RESTART_TAG = "need_restart_main_page"
    }
}
