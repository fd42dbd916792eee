/*
 * Fills cdata with a grants array holding the app grant, plus the user's uid and auth when the
 * login result has a real user.
 */
package com.welderex.account.repo.network.api

import com.welderex.account.repo.network.pojo.AccountLoginBean
import com.welderex.framework.api.WelderexAppEnvApi
import org.json.JSONArray
import org.json.JSONObject

internal class LoginAndAuthResultRequest(
    private val loginResult: AccountLoginBean
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        val grantsArray = JSONArray()
        grantsArray.put(WelderexAppEnvApi.appGrant)
        cdata.put("grants", grantsArray)
        // A null, empty or "0" uid skips both uid and auth.
        if (!(loginResult.user?.uid.isNullOrEmpty() || loginResult.user?.uid == "0")) {
            cdata.put("uid", loginResult.user?.uid)
            cdata.put("auth", loginResult.user?.auth)
        }
    }
}
