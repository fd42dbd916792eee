/*
 * Cleans up stored files and resets preferences after an app update, based on the version code
 * recorded before this install. migrateFileOnUpdate compares that last version code with fixed
 * thresholds and runs at most one branch. Each branch deletes files under the storage "data/"
 * directory, and the 403 to 406 range also writes flags through two preference APIs. Any exception
 * is logged and swallowed, so the caller carries on.
 */
package cn.telleto.android.digitize.upgrade

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.log.api.WelderexLogApi

/**
 * 安装升级时，文件的处理，资源恢复
 */
object AppUpgradeUtil {

    private val TAG by lazy { AppUpgradeUtil::class.java.simpleName }

    fun migrateFileOnUpdate(application: BaseApplication) {
        try {
            // The branches are exclusive: a last version of 300 takes only the first branch, 402
            // only the second, and 405 only the third, while 407 or higher takes none.
            val lastVersionCode = WelderexAppEnvApi.getLastVersionCode()
            WelderexLogApi.nLog("migrateFileOnUpdate lastVersionCode=$lastVersionCode currentVersion=${WelderexAppEnvApi.getVersionCode()}")

            if (lastVersionCode < 402L) {
                WelderexAppFileApi.deleteFileOrDir(WelderexAppFileApi.getFileStoragePath("data/") + "sw_gjxhdzd_10035.bianxi")
                WelderexAppFileApi.deleteFileOrDir(WelderexAppFileApi.getFileStoragePath("data/") + "sw_gjxhdzd_10035.ui_resources")
            } else if (lastVersionCode < 403L) {
                WelderexAppFileApi.deleteFileOrDir(WelderexAppFileApi.getFileStoragePath("data/") + "sw_gjxhdzd_10035.bianxi")
                WelderexAppFileApi.deleteFileOrDir(WelderexAppFileApi.getFileStoragePath("data/") + "sw_gjxhdzd_10035.sugg")
            } else if (lastVersionCode < 407L) {
                // 更新应用，清空所有数据
                WelderexAppFileApi.deleteFileOrDir(WelderexAppFileApi.getFileStoragePath("data/"))
                // Because the whole data directory is gone, these writes mark both home structures
                // as not initialised, set local_json_need_update to "1", store a fixed sort order
                // and empty the two stored home structure strings.
                DBOpenPreferenceApi.putPreferenceValue(false, "init_home_struct")
                DBPreferenceApi.putPreferenceValue(false, "init_home_pupil_struct")
                DBPreferenceApi.putPreferenceValue("[daily,pupil,middle,word,idiom,ancientChinese,interpret,poetry]", "home_struct_new_sort")
                DBOpenPreferenceApi.putPreferenceValue("1", "local_json_need_update")
                DBOpenPreferenceApi.putPreferenceValue(String(), "data_home_struct_order")
                DBOpenPreferenceApi.putPreferenceValue(String(), "data_home_struct_id")
            }
        } catch (e: Exception) {
            // Failures are only logged, and any deletions or writes already made stay in place.
            WelderexLogApi.exception(TAG, e)
        }
    }

}
