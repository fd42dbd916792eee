package com.welderex.framework.repo.network.api

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import org.json.JSONObject

internal class AppRequestApi {

    companion object {

        val TAG by lazy { AppRequestApi::class.simpleName!! }

        /**
         * Returns the raw response body only when it is non-empty and not a state -1 rejection.
         * Otherwise, including when any exception is thrown, it returns null.
         */
        fun requestServerData2(
            url: String,
            onAddCommonParams: ((JSONObject) -> Unit)?
        ): String? {
            try {
                val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                val cdataObj = JSONObject()
                if (loginUserInfo != null) {
                    val uid = loginUserInfo.uid
                    // A uid of "0" is treated as not logged in, so credentials are only sent for a
                    // real uid.
                    if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataObj.put("uid", loginUserInfo.uid)
                        cdataObj.put("auth", loginUserInfo.auth)
                        cdataObj.put("mob", loginUserInfo.mobile)
                    }
                }
                fetchClientId().let {
                    // Without a client id no request is made and the result is null.
                    if (!it.isNullOrEmpty()) {
                        cdataObj.put("cid", it)
                        AppRequestUrlApi.putCommonParams(cdataObj)
                        // Runs after the shared parameters are added, so the callback can
                        // overwrite any of them.
                        onAddCommonParams?.invoke(cdataObj)
                        val cdata = cdataObj.toString()
                        var str: String? = null
                        if (url.isNotEmpty()) {
                            if (!onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the acme privacy policy. url=$url")
                            } else {
                                str = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    ?.takeIf { data -> data.isNotEmpty() }
                                if (null != str) {
                                    onApiCall(url)
                                }
                            }
                        }
                        if (null != str) {
                            val b: AppBaseRequestBean? = if (str.isNotEmpty()) {
                                runCatching {
                                    WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java)
                                        .nullSafe()
                                        .fromJson(str)
                                }.onFailure { e ->
                                    WelderexLogApi.exception(
                                        "WelderexAppJsonApi", e,
                                        "fromJson() jsonStr=$str type=${AppBaseRequestBean::class.java}"
                                    )
                                }.getOrNull()
                            } else {
                                null
                            }
                            // A body that fails to parse is still returned. Only an explicit state
                            // of -1 is rejected, and a missing or non-numeric servertime is stored
                            // as 0.
                            if (b == null || b.state != -1) {
                                return str
                            }
                            // The server rejected the local time: take over its time and return no result
                            WelderexAppEnvApi.servertime = b.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return null
        }
    }
}
