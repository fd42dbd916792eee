/*
 * Adds statistic label data to the request and, when a registration time is stored, adds it as a
 * yyyy-MM-dd date. The stored time comes from shared preferences. A logged-in user's time is read
 * from a key built from the user's uid; otherwise it is read from a fixed key.
 */
package com.welderex.framework.repo.network.api

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONArray
import org.json.JSONObject

class UploadAppStatisticDataHttpResult(private val labelData: JSONArray) : (JSONObject)-> Unit {

    override fun invoke(cdata: JSONObject) {
        cdata.put("cdata", labelData)

        // Registration time in seconds, stored per uid when logged in
        var regTime = WelderexAppAccountApi.getLoginUserInfo().run {
            if (WelderexAppAccountApi.isLogin(this)) {
                // The empty-string default means an unset preference yields "", which the length
                // check below skips.
                val uidCreated: String by AppSharedPreferenceApi("00682_" + this!!.uid, "")
                uidCreated
            } else {
                val cidCreated: String by AppSharedPreferenceApi("00681", "")
                cidCreated
            }
        }

        WelderexLogApi.debug(AppRequestApi.tag, "uploadAppStatisticData() regTime=$regTime")
        if (regTime.length > 0) {
            // The stored value is converted from seconds to milliseconds before formatting, so
            // "86400" becomes 86400000. Text that is not numeric makes toLong throw.
            cdata.put("regtime", WelderexAppEnvApi.getDateFormat(regTime.toLong() * 1000, "yyyy-MM-dd"))
        }
    }
}
