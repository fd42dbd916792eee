/*
 * Reads values an earlier install may have left on the device: a client id and an android_id value
 * from two private SharedPreferences files, and a database file path. Each property is recomputed
 * on every access. getNewKey turns a path and a client id into a key string. Reads are logged
 * under logTag, and for the preference values only their presence is logged.
 */
package welderex.hub

import android.content.Context
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.log.api.WelderexLogApi

class LegacyDataHolder {

    companion object {

        /**
         * Gets the old client id of this device.
         *
         * @return the old client id
         */
        val oldClientId: String?
            get() {
                val sharedPreferences = BaseApplication.getInstance().getSharedPreferences(
                    "sw_gjxhdzd",
                    Context.MODE_PRIVATE
                )

                // Only whether the value exists is logged, so the id stays out of the log; this
                // reads the same preference a second time.
                WelderexLogApi.info(
                    logTag, "getOldClientId() clientid present = " + (sharedPreferences.getString(
                        "clientid",
                        null
                    ) != null)
                )

                // Returns null when no client id was stored.
                return sharedPreferences.getString("clientid", null)
            }

        val oldDbPath: String?
            get() {
                // Always returns a path, even when no file exists there; nothing here checks for
                // the file.
                val dbPath = WelderexAppFileApi.getFileStoragePath("database/") + "dictionary.db"
                WelderexLogApi.info(logTag, "getOldDbPath() dbPath = $dbPath")
                return dbPath
            }

        val secretkey: String?
            get() {
                val sharedpreferences = BaseApplication.getInstance().getSharedPreferences(
                    "DATA_BASE_PERSISTENCE",
                    Context.MODE_PRIVATE
                )
                WelderexLogApi.info(
                    logTag, "getSecretkey() android_id present = " + (sharedpreferences.getString(
                        "android_id",
                        null
                    ) != null)
                )
                // Returns null when no android_id was stored.
                return sharedpreferences.getString("android_id", null)
            }

        /**
         * Gets the log tag.
         *
         * @return the log tag
         */
        val logTag: String by lazy { LegacyDataHolder::class.java.simpleName }

        /**
         * Gets a new key.
         *
         * @return the key, or an empty string on failure
         */
        fun getNewKey(dbPath: String, clientId: String): String? {
            // Any exception from hashing is logged and swallowed, so callers get an empty string
            // rather than null or a throw and should check for empty before using the key.
            try {
                // Derives the key from a fixed salt and both values.
                return "n" + TextUtils2.md5("GNVZIRWRVYFUQIOASNOWGNJUHSKSLPHD" + dbPath + clientId)
            } catch (ex: java.lang.Exception) {
                WelderexLogApi.exception(
                    logTag,
                    ex
                )
            }

            return ""
        }
    }
}
