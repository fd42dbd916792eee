/*
 * Fills a request JSON object in place with the app grant, the order certificate when authorised,
 * an optional "getinfo" action, and uid and auth for a real user id.
 */
package com.welderex.framework.repo.network.api

import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.json.JSONObject

internal class ExperienceHttpResult(
    private val isOnlyQuery: Boolean,
    private val uid: String?,
    private val auth: String?
): (JSONObject) -> Unit{
    override fun invoke(cdata: JSONObject) {
        val authApi = WelderexAppAuthApi
        val envApi = WelderexAppEnvApi
        val info = authApi.getOrderInfo(envApi.getAppGrant())
        if(authApi.isAuthorize(info)) {
            cdata.put("cert", info!!.cert)
        }
        cdata.put("grant", envApi.getAppGrant())
        if (isOnlyQuery) {
            cdata.put("act", "getinfo")
        }
        // A null, empty or "0" uid sends neither uid nor auth. With org.json, putting a null auth
        // removes that key.
        if (uid.isNullOrEmpty().not() && uid != "0") {
            cdata.put("uid", uid)
            cdata.put("auth", auth)
        }
    }
}
