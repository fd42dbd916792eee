/*
 * On app update, compares the stored lastVersionCode with fixed thresholds and deletes stale data
 * files, and for the highest range also resets stored values. Any exception is logged under a
 * lazily built tag instead of propagating, so a failed migration does not stop the caller.
 */
package welderex.hub

import androidx.compose.runtime.internal.StabilityInferred

import cn.telleto.android.digitize.app.BaseApplication

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.log.api.WelderexLogApi

@StabilityInferred(parameters = 0)
internal object FileMigrationHelper {
    /**
     * The tag resolves on first use to "FileMigrationHelper".
     */
    private val logTag by lazy(LogTagSupplier)

    operator fun invoke(application: BaseApplication) {
        // 版本更新迁移文件
        try {
            val lastVersionCode = WelderexAppEnvApi.lastVersionCode
            WelderexLogApi.nLog("migrateFileOnUpdate lastVersionCode=$lastVersionCode currentVersion=${WelderexAppEnvApi.versionCode}")

            // Only the first matching branch runs: with lastVersionCode 401 the 402 branch deletes
            // its two files while the sugg file and the rest of data/ remain, and with 404 the 407
            // branch wipes all of data/; 407 or above does nothing.
            when {
                lastVersionCode < 402L -> {
                    WelderexAppFileApi.deleteFileOrDir(WelderexAppFileApi.getFileStoragePath("data/") + "sw_gjxhdzd_10035.bianxi")  // 删掉辨析
                    WelderexAppFileApi.deleteFileOrDir(WelderexAppFileApi.getFileStoragePath("data/") + "sw_gjxhdzd_10035.ui_resources")
                }
                lastVersionCode < 403L -> {
                    WelderexAppFileApi.deleteFileOrDir(WelderexAppFileApi.getFileStoragePath("data/") + "sw_gjxhdzd_10035.bianxi") // 删掉辨析
                    WelderexAppFileApi.deleteFileOrDir(WelderexAppFileApi.getFileStoragePath("data/") + "sw_gjxhdzd_10035.sugg")
                }
                // Here the whole data/ directory goes, not single files.
                lastVersionCode < 407L -> {
                    WelderexAppFileApi.deleteFileOrDir(WelderexAppFileApi.getFileStoragePath("data/"))
                    PreferenceStore.put(false, "init_home_struct")
                    analyticsPutValue("sw_gjxhdzd_10010", "init_home_pupil_struct", false.toString())
                    analyticsPutValue("sw_gjxhdzd_10010", "home_struct_new_sort", "[daily,pupil,middle,word,idiom,ancientChinese,interpret,poetry]")
                    PreferenceStore.put("1", "local_json_need_update")
                    PreferenceStore.put("", "data_home_struct_order")
                    PreferenceStore.put("", "data_home_struct_id")
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    private object LogTagSupplier : () -> String {
        override fun invoke(): String {
            return FileMigrationHelper::class.java.simpleName
        }
    }
}
