package com.welderex.framework.repo.network.api

import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.DeviceAuthRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.callback.HubUtils
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class AppRequestApi {

    companion object {

        private val cache = ConcurrentHashMap<String, Any>()

        private val TAG by lazy { AppRequestApi::class.java.simpleName }

        fun deviceAuth(): DeviceAuthRequestBean {
            try {
                var sn = WelderexAppEnvApi.getDeviceSn()
                // Runs after appendCommonParams. JSONObject.put replaces existing keys, so this
                // "sn" wins over any common param with the same name.
                val httpResult: (JSONObject) -> Unit = { jsonObj: JSONObject ->
                    jsonObj.put("sn", sn)
                }
                val url = AppRequestUrlApi.buildApiUrl("passport.", "hw_activate.php?", WelderexAppEnvApi.ts)
                var obj: DeviceAuthRequestBean? = null
                try {
                    WelderexLogApi.debug(
                        TAG,
                        "jsonBeanRequest() T::class.java=${DeviceAuthRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    // A uid of "0" counts as not logged in, so no account fields are sent.
                    if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                    val cid = getCid()
                    // Without a cid no request is made. obj stays null and the result falls
                    // through to the -17 offline bean.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        AppRequestUrlApi.appendCommonParams(cdataJson)
                        httpResult(cdataJson)
                        val cdata = cdataJson.toString()
                        val response: DeviceAuthRequestBean? = if (url.isNullOrEmpty()) {
                            null
                        } else if (!onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            null
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            val data: DeviceAuthRequestBean? =
                                if (DeviceAuthRequestBean::class.java.equals(ByteArray::class.java)) {
                                    WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? DeviceAuthRequestBean
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (!sdata.isNullOrEmpty() && !DeviceAuthRequestBean::class.java.equals(String::class.java)) {
                                        try {
                                            if (sdata.isNotEmpty()) {
                                                // Parse failures are logged and turn into null
                                                // instead of throwing, so a malformed reply is
                                                // handled like no reply.
                                                runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(DeviceAuthRequestBean::class.java)
                                                        .nullSafe().fromJson(sdata)
                                                }.onFailure {
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi",
                                                        it,
                                                        "fromJson() jsonStr=$sdata type=${DeviceAuthRequestBean::class.java}"
                                                    )
                                                }.getOrNull()
                                            } else {
                                                null
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog("$TAG->requestServerData() url=$url sdata=$sdata")
                                            WelderexLogApi.exception(TAG, e)
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                }
                            // Only a response that parsed into a bean is recorded, so empty or
                            // unparsable replies do not count toward the call limit.
                            if (data != null) {
                                recordApiCall(url)
                            }
                            data
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            null
                        }
                        if (response != null) {
                            if (response.state != -1) {
                                obj = response
                            } else {
                                // Local clock is off: calibrate with the server time, then fall back to the offline result
                                val servertime = response.servertime?.toLongOrNull() ?: 0L
                                WelderexAppEnvApi.setServertime(servertime)
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                            }
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
                // From here beanObj is never null. Without a usable response it is a -17 bean with
                // the generic no-network message, which the -17 branch replaces.
                var beanObj: DeviceAuthRequestBean
                if (obj == null) {
                    beanObj = DeviceAuthRequestBean()
                    beanObj.state = -17
                    beanObj.msg = AppBaseApplication.getInstance()
                        .getString(R.string.hub_prompt_no_network)
                } else {
                    beanObj = obj
                }
                // Only state 1 counts as authorized. It stores pubkey, hdbkey, auth time and sn
                // under 1102 to 1105, with empty strings for missing keys.
                val deviceAuthStatus = beanObj.state == 1
                if (deviceAuthStatus) { //授权成功
                    AppDBPreferenceApi.putPreference(
                        1,
                        "1102",
                        beanObj.pubkey ?: ""
                    )
                    AppDBPreferenceApi.putPreference(
                        1,
                        "1103",
                        beanObj.hdbkey ?: ""
                    )
                    // The auth time comes from the server-calibrated clock, not the raw device
                    // clock.
                    beanObj.deviceAuthTime = WelderexAppEnvApi.getServertime()
                    AppDBPreferenceApi.putPreference(
                        1,
                        "1104",
                        beanObj.deviceAuthTime
                    )
                    AppDBPreferenceApi.putPreference(
                        1,
                        "1105",
                        sn
                    )
                    beanObj.deviceAuthStatus = true
                    // The account is saved only for serial-auth login and only when the server
                    // returned both uid and auth. The null checks make the !! below hold.
                    if (WelderexAppEnvApi.isLoginBySerialAuthDevices() && !beanObj.uid.isNullOrEmpty() && !beanObj.auth.isNullOrEmpty()) {
                        val mAuthPlatformInfo = AppAccountInfo(beanObj.uid!!, beanObj.auth!!)
                        WelderexAppAccountApi.saveUserInfo(mAuthPlatformInfo)
                    }
                } else if (beanObj.state > 0) {//非离线
                    if (beanObj.msg.isNullOrEmpty()) {
                        // Delegated read of the stored 1104 value, defaulting to 0L when nothing
                        // has been stored.
                        val deviceAuthTime: Long by AppDBPreferenceApi(
                            1,
                            "1104",
                            0L
                        )
                        beanObj.msg = AppBaseApplication.getInstance().getString(
                            if (deviceAuthTime == 0L) R.string.hub_prompt_device_auth_no_network else R.string.hub_prompt_device_auth_no_network_not_first
                        )
                    }
                    AppDBPreferenceApi.putPreference(
                        1,
                        "1102",
                        ""
                    )
                    AppDBPreferenceApi.putPreference(
                        1,
                        "1103",
                        ""
                    )
                    AppDBPreferenceApi.putPreference(
                        1,
                        "1104",
                        -1L
                    )
                } else if (beanObj.state == -17) {
                    val deviceAuthTime: Long by AppDBPreferenceApi(
                        1,
                        "1104",
                        0L
                    )
                    beanObj.msg = AppBaseApplication.getInstance().getString(
                        if (deviceAuthTime == 0L) R.string.hub_prompt_device_auth_no_network else R.string.hub_prompt_device_auth_no_network_not_first
                    )
                }
                return beanObj
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                // This runs on every exit, including the return inside the try and the fallback
                // below, so "00595" is always refreshed with the zero time, whether the call
                // succeeds or not.
                AppSharedPreferenceApi.putValue(
                    "00595",
                    WelderexAppEnvApi.getZeroTime()
                )
            }
            // Reached only when an exception escapes the outer try. The caller still gets an
            // offline result (-17), here always with the not-first wording.
            val response = DeviceAuthRequestBean()
            response.state = -17
            response.msg = AppBaseApplication.getInstance()
                .getString(R.string.hub_prompt_device_auth_no_network_not_first)
            return response
        }

        /**
         * Returns true only when the server answers with state 1. An empty sn, a missing cid, a
         * limited or unagreed call, a -1 clock response or any exception all give false.
         */
        fun clientAscribe(sn: String): Boolean {
            if(sn.isEmpty()) {
                WelderexLogApi.nLog("clientAscribe() failed oaid=$sn")
                return false
            }
            // Put after the common params, so "oaid" overrides a common param of the same name.
            val result: (JSONObject) -> Unit = { jsonObj: JSONObject ->
                jsonObj.put("oaid", sn)
            }
            val url =
                HubUtils.buildRequestUrl(WelderexAppEnvApi,AppRequestUrlApi,"uc.","clientascribe.php?")

            var obj: AppBaseRequestBean? = null
            try {
                WelderexLogApi.debug(
                    TAG,
                    "jsonBeanRequest() T::class.java=${AppBaseRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                val cdataJson = JSONObject()
                if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    cdataJson.put("uid", loginUserInfo.uid)
                    cdataJson.put("auth", loginUserInfo.auth)
                    cdataJson.put("mob", loginUserInfo.mobile)
                }
                val cid = getCid()
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    AppRequestUrlApi.appendCommonParams(cdataJson)
                    result(cdataJson)
                    val cdata = cdataJson.toString()
                    val response: AppBaseRequestBean? = if (url.isNullOrEmpty()) {
                        null
                    } else if (!onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        null
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        val data: AppBaseRequestBean? =
                            if (AppBaseRequestBean::class.java.equals(ByteArray::class.java)) {
                                WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? AppBaseRequestBean
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                if (!sdata.isNullOrEmpty() && !AppBaseRequestBean::class.java.equals(String::class.java)) {
                                    try {
                                        if (sdata.isNotEmpty()) {
                                            runCatching {
                                                WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java)
                                                    .nullSafe().fromJson(sdata)
                                            }.onFailure {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi",
                                                    it,
                                                    "fromJson() jsonStr=$sdata type=${AppBaseRequestBean::class.java}"
                                                )
                                            }.getOrNull()
                                        } else {
                                            null
                                        }
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog("$TAG->requestServerData() url=$url sdata=$sdata")
                                        WelderexLogApi.exception(TAG, e)
                                        null
                                    }
                                } else {
                                    null
                                }
                            }
                        if (data != null) {
                            recordApiCall(url)
                        }
                        data
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                        null
                    }
                    if (response != null) {
                        // As in deviceAuth, state -1 only calibrates the clock and the call still
                        // reports false.
                        if (response.state != -1) {
                            obj = response
                        } else {
                            // Local clock is off: calibrate with the server time, then fall back to the offline result
                            val servertime = response.servertime?.toLongOrNull() ?: 0L
                            WelderexAppEnvApi.setServertime(servertime)
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=${url}).")
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            // The fallback state -17 is not 1, so every failure path returns false.
            val beanObj = obj ?: AppBaseRequestBean().apply {
                state  = -17
                msg = AppBaseApplication.getInstance()
                    .getString(R.string.hub_prompt_no_network)
            }
            return beanObj.state == 1
        }
    }


}
