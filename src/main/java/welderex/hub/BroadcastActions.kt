/*
 * Builds broadcast action strings that embed WelderexAppEnvApi.atypeId, so the actions differ per
 * atypeId value; each is computed once when the object is first used.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi

object BroadcastActions {
    val favoriteAction = "cn.dict.android.digitize.${WelderexAppEnvApi.atypeId}.favorite.data.receiver"

    val syncCommonAction = "cn.dict.android.digitize.${WelderexAppEnvApi.atypeId}.sync.common.data.receiver"

    val syncStartAction =
        "cn.dict.android.digitize.${WelderexAppEnvApi.atypeId}.sync.start.data.receiver"
}
