/*
 * Supplies the pieces for deriving database key strings: a secret read from private shared
 * preferences, and a hex digest built from that secret and a property name.
 */
package cn.telleto.android.digitize.upgrade

import android.content.Context
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.tool.StringTool
import com.welderex.log.api.WelderexLogApi
import welderex.callback.LogHelper

class DataBaseUpgradeUtil {

    companion object {

        private val TAG by lazy { DataBaseUpgradeUtil::class.java.simpleName }

        fun  getSecretKey (): String? {
            val preferences = BaseApplication.application.getSharedPreferences("DATA_BASE_PERSISTENCE", Context.MODE_PRIVATE)
            LogHelper.logWithValue("getSecretkey() android_id = ", preferences.getString(" android_id ", null), WelderexLogApi, TAG)
            // Returns null when no "android_id" entry has been stored in the DATA_BASE_PERSISTENCE
            // preferences.
            return preferences.getString("android_id", null)
        }

        /**
         * Joins a fixed prefix, the secret and the property, hex-encodes the StringTool digest and
         * prepends "n". On any exception it logs and returns an empty string.
         */
        fun buildKey(secret:String, property:String): String {
            try {
                val string = "YOUR_DB_KEY_SALT" + secret + property
                return "n" + StringTool.digestToHex(string)
            } catch (e:Exception) {
                WelderexLogApi.exception(TAG, e)
                return ""
            }
        }

    }

}
