/*
 * Holds broadcast action names that embed WelderexAppEnvApi.atypeId, so each app variant gets its
 * own actions. The id is read once, when the object is first initialized.
 */
package cn.welderex.lib.welderex_lib_common_base.constant

import com.welderex.framework.api.WelderexAppEnvApi

object CommonBaseConstants {
    val syncCommonDataReceiver: String =
        "cn.dict.android.digitize.${WelderexAppEnvApi.atypeId}.sync.common.data.receiver"
    val syncStartDataReceiver: String =
        "cn.dict.android.digitize.${WelderexAppEnvApi.atypeId}.sync.start.data.receiver"
    val favoriteDataReceiver: String =
        "cn.dict.android.digitize.${WelderexAppEnvApi.atypeId}.favorite.data.receiver"
}
