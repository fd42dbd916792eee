/*
 * Adds login fields to a JSON object. It always writes the app grant as a one-element array, and
 * it adds uid and auth only for a logged-in user.
 */
package welderex.hub

import com.welderex.account.repo.network.pojo.AccountLoginBean
import com.welderex.framework.api.WelderexAppEnvApi
import kotlin.jvm.internal.Lambda
import org.json.JSONArray
import org.json.JSONObject

/**
 * 登录参数写入器
 */
class LoginParamsWriter(val loginResultBean: AccountLoginBean) : Lambda<Unit>(1), (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        cdata.put("grants", JSONArray().apply { put(WelderexAppEnvApi.getAppGrant()) })

        // Skips uid and auth when the user is missing, uid is null or empty, or uid is "0".
        if (!loginResultBean.user?.uid.isNullOrEmpty() && loginResultBean.user?.uid != "0"){
            cdata.put("uid", loginResultBean.user?.uid)
            cdata.put("auth", loginResultBean.user?.auth)
        }
    }

}
