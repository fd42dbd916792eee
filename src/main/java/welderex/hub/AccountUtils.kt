/*
 * Keeps the signed-in account's uid and auth, treating uid "0" and auth "-1" as empty values.
 * getAccountInfo returns the info held in AppResourceBuilder when there is one. Otherwise it reads
 * the first database row with a real auth, falls back to the encrypted backups written by
 * saveBackup, and hands the result to AppResourceBuilder. isLoggedIn and isValidAccount accept a
 * usable auth, or failing that, backups that are not placeholders.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase
import com.welderex.framework.repo.io.api.AppResourceBuilder

class AccountUtils {

    companion object {

        private val tag by lazy {
            AccountUtils::class.java.simpleName
        }

        /** 备份点个人信息："00001" 存 uid，"00002" 存 auth */
        fun saveBackup(uid: String?, auth: String?) {
            // Any missing or placeholder field resets both entries. For example, uid "42" with
            // auth "-1" stores "0" and "-1", so a half-valid pair is never kept.
            if (uid.isNullOrEmpty() || uid == "0" ||
                auth.isNullOrEmpty() || auth == "-1"
            ) {
                SettingDelegate.put("00001", "0")
                SettingDelegate.put("00002", "-1")
            } else {
                // Both values go through the same encrypt call with AppNativeApi.e(). A null
                // encrypt result is stored as an empty string.
                SettingDelegate.put("00001", WelderexLogApi.encrypt(uid, AppNativeApi.e()) ?: "")
                SettingDelegate.put("00002", WelderexLogApi.encrypt(auth, AppNativeApi.e()) ?: "")
            }
        }

        fun getUid2(): String = getAccountInfo().uid ?: "0"

        /**
         * Returns the held info as-is when present. Otherwise it starts from the placeholders and
         * fills them in from the database and then the backups.
         */
        fun getAccountInfo(): AppAccountInfo {
            var info = AppResourceBuilder.accountInfo
            if (info == null) {
                info = AppAccountInfo()
                info.uid = "0"
                info.auth = "-1"
                try {
                    val db: SQLiteDatabase? = DatabaseProvider.getDatabase(false)
                    // Only rows whose auth is not "-1" are selected, and only the first of those
                    // is read.
                    val cursor = db?.rawQuery("select * from table_framework_user_0000 where auth!=?", arrayOf("-1"))
                    WelderexAppDBApi.safeQuery(cursor) {
                        val indexAuth = it.getColumnIndex("auth")
                        val indexUid = it.getColumnIndex("account_id")
                        val indexUConfig = it.getColumnIndex("u_config")
                        if (it.moveToFirst()) {
                            info.auth = it.getString(indexAuth)
                            info.uid = it.getString(indexUid)
                            info.uConfig = it.getString(indexUConfig)
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    WelderexLogApi.exception(LogTagHolder.exceptionTag.value, ex)
                }
                // The auth is masked in the log unless it is still the placeholder.
                WelderexLogApi.info(tag, "getuserInfo() uid=" + info.uid + " auth=" + (if (info.auth == "-1") info.auth else "***"))
                // Backups are consulted when either field is still a placeholder. Each backup is
                // decrypted only if it differs from its own placeholder.
                if (info.uid == "0" || info.auth == "-1") {
                    val backUpUid by SettingDelegate("00001", "0")
                    if (backUpUid != "0") info.uid = WelderexLogApi.decrypt(backUpUid, AppNativeApi.e())
                    val backUpAuth by SettingDelegate("00002", "-1")
                    if (backUpAuth != "-1") info.auth = WelderexLogApi.decrypt(backUpAuth, AppNativeApi.e())
                }
                AppResourceBuilder.getInstance().setAccountInfo(info)
            }
            return info
        }

        /** 是否登录 */
        fun isLoggedIn(): Boolean {
            val info = getAccountInfo()
            // A real auth is enough. Otherwise both stored backups must be non-empty and differ
            // from "0" and "-1" respectively.
            return if (info.auth.isNullOrEmpty() || info.auth == "-1") {
                val backUpUid by SettingDelegate("00001", "0")
                val backUpAuth by SettingDelegate("00002", "-1")
                if (backUpUid.isNullOrEmpty() || backUpUid == "0")
                    false
                else if (backUpAuth.isNullOrEmpty() || backUpAuth == "-1")
                    false
                else true
            } else true
        }

        /** 是否登录 */
        fun isValidAccount(info: AppAccountInfo?): Boolean {
            // Applies the same rule as isLoggedIn to a supplied info. A null info is judged by the
            // backups alone.
            return if (info == null || info.auth.isNullOrEmpty() || info.auth == "-1") {
                val backUpUid by SettingDelegate("00001", "0")
                val backUpAuth by SettingDelegate("00002", "-1")
                if (backUpUid.isNullOrEmpty() || backUpUid == "0")
                    false
                else if (backUpAuth.isNullOrEmpty() || backUpAuth == "-1")
                    false
                else
                    true
            } else true
        }
    }
}
