package com.welderex.framework.repo.network.api

import android.os.Build
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.network.pojo.AppPersonalDataInfo
import com.welderex.framework.repo.network.pojo.AppPricePageBean
import com.welderex.framework.repo.network.pojo.CidRequestBean
import com.welderex.framework.repo.network.pojo.WebSocketWssInfo
import com.welderex.framework.repo.system.AppMetaDataApi
import com.welderex.framework.repo.system.AppStringApi
import com.welderex.framework.repo.system.AppVersionApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AppRequestApi {
    companion object {

        val TAG: String by lazy { AppRequestApi::class.java.simpleName }

        private val cache = ConcurrentHashMap<String, Any>()

        /**
         * 请求cid
         */
        @Synchronized
        fun fetchClientId(): String? {
            // Returns the stored client id without a request; the whole method is synchronized, so
            // concurrent callers wait here rather than each asking the server for an id.
            try {
                val clientId = WelderexAppEnvApi.clientId
                if (!clientId.isNullOrEmpty()) {
                    return clientId
                }

                val cd = JSONObject()
                val atypeId = WelderexAppEnvApi.atypeId
                val chn = AppMetaDataApi.getMetaData("UMENG_CHANNEL")
                // The token is derived from the same pf value, atypeId and channel that are sent
                // in the body below.
                val token = AppStringApi.md5("n" + atypeId + chn + "dct")
                // If UTF-8 encoding is reported unsupported, the raw release string is sent
                // unencoded.
                val systemVersion = try {
                    URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    WelderexLogApi.exception(TAG, e)
                    Build.VERSION.RELEASE
                }
                cd.put("pf", "n")
                cd.put("dtype", atypeId)
                cd.put("chn", chn)
                cd.put("token", token)
                cd.put("ADID", WelderexAppEnvApi.welderexDeviceUUID)
                cd.put("ver", AppVersionApi.getVersionName())
                cd.put("mod", Build.MODEL)
                cd.put("os", systemVersion)
                // JSONObject.put replaces an existing key, so "dtype" ends up as the string form
                // of atypeId, not the value put a few lines above.
                cd.put("dtype", WelderexAppEnvApi.atypeId.toString())
                cd.put("atype", WelderexAppEnvApi.atypeId.toString())
                cd.put("app_type", "s")
                val device_name = AppMetaDataApi.getSystemProperty("ro.product.name", "")
                cd.put("device_name", device_name)
                cd.put("deviceType", WelderexAppUiApi.getDeviceType())

                val baseApiUrl = AppRequestUrlApi.getRequestUrl("uc.", "getcid.php?", WelderexAppEnvApi.ts)
                val echoData = cd.toString()
                var jsonBean: CidRequestBean? = null
                // Nothing is sent unless the call-limit check passes and the user has agreed to
                // the privacy protocol; otherwise jsonBean stays null and the method returns null.
                if (!baseApiUrl.isNullOrEmpty()) {
                    if (!onApiCallLimitedCheck(baseApiUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$baseApiUrl")
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                        val sdata = WelderexRequestClient.requestNetData(baseApiUrl, echoData, true, true)
                        if (!sdata.isNullOrEmpty()) {
                            try {
                                jsonBean = runCatching {
                                    WelderexAppJsonApi.moshi.adapter(CidRequestBean::class.java).nullSafe().fromJson(sdata)
                                }.onFailure {
                                    WelderexLogApi.exception(
                                        "WelderexAppJsonApi", it,
                                        "fromJson() jsonStr=$sdata type=${CidRequestBean::class.java}"
                                    )
                                }.getOrNull()
                            } catch (e: Exception) {
                                WelderexLogApi.eLog("$TAG->requestServerData() url=$baseApiUrl cdata=$echoData sdata=$sdata")
                                WelderexLogApi.exception(TAG, e)
                                jsonBean = null
                            }
                        }
                        // A call counts as successful only when the response parsed into a bean,
                        // whatever its state.
                        if (jsonBean != null) {
                            onApiCallSuccess(baseApiUrl)
                        }
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$baseApiUrl")
                    }
                }

                if (jsonBean != null) {
                    when {
                        jsonBean.state == 1 -> {
                            val cid = jsonBean.cid
                            // A state of 1 with an empty cid falls through and returns null
                            // without storing anything.
                            if (!cid.isNullOrEmpty()) {
                                // The request timestamp is saved together with the new client id.
                                AppSharedPreferenceApi.putValue("00681", WelderexAppEnvApi.ts)
                                WelderexAppEnvApi.clientId = jsonBean.cid
                                return WelderexAppEnvApi.clientId
                            }
                        }
                        jsonBean.state == -1 -> {
                            // Local time is off: calibrate with the server time and ask again
                            WelderexAppEnvApi.servertime = jsonBean.servertime?.toLongOrNull()?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() domain=uc. api=getcid.php?).")
                            // The retry rebuilds the whole request. It recurses again each time
                            // the server answers -1.
                            return fetchClientId()
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }

            return null
        }

        suspend fun getPricePageResource(pageType: String?, dtypeIds: List<Int?>?) {
            if (dtypeIds == null || dtypeIds.isEmpty()) {
                WelderexLogApi.nLog("pricePage() failed pageType=$pageType dtypeIds is null")
                return
            }

            // The four steps run one after another on the IO dispatcher, each starting only after
            // the previous one has finished.
            val resultBean: AppPricePageBean? = withContext(Dispatchers.IO) {
                pricePageData(dtypeIds, pageType)
            }

            withContext(Dispatchers.IO) {
                pricePageResult(resultBean)
            }

            // This holder carries the collected price data from pricePageCollect into
            // pricePageFinish.
            val priceList = Ref.ObjectRef<Any?>()
            withContext(Dispatchers.IO) {
                pricePageCollect(dtypeIds, priceList)
            }

            withContext(Dispatchers.IO) {
                pricePageFinish(priceList)
            }
        }

        fun getPromotionPersonalData(action: String?, nid: String?): AppPersonalDataInfo? {
            var infoBean: AppPersonalDataInfo? = null
            // A null or empty action returns null without a request.
            if (action.isNullOrEmpty()) {
                WelderexLogApi.nLog("getPromotionPersonalData() failed action=$action nid=$nid")
                return null
            }
            val response = requestApi("pay.", "personal_data.php?") {
                promotionPersonalDataResult(action, nid)
            }
            if (!response.isNullOrEmpty()) {
                try {
                    val objectApiBean = JSONObject(response)
                    // Missing fields take the optX defaults, for example state 0 when "state" is
                    // absent. Malformed JSON is logged and returns null.
                    infoBean = AppPersonalDataInfo()
                    infoBean.state = objectApiBean.optInt("state")
                    infoBean.msg = objectApiBean.optString("msg")
                    infoBean.clientData = objectApiBean.optJSONObject("client_data")
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
            return infoBean
        }

        fun getWebSocketUri(
            chan: String?,
            force: HashMap<String, Any>?
        ): WebSocketWssInfo? {
            return try {
                // Applied after the common params, so chan and force entries overwrite common keys
                // with the same name. A "chan" key in force also overwrites chan.
                val wssInfo: (JSONObject) -> Unit = { cd ->
                    chan?.let {
                        cd.put("chan", it)
                    }
                    force?.let {
                        for ((key, value) in force) {
                            cd.put(key, value)
                        }
                    }
                }
                val baseApiUrl = AppRequestUrlApi.getRequestUrl("hduc.", "get_need_url.php?", WelderexAppEnvApi.ts)
                val hubResponseBean: WebSocketWssInfo = run {
                    try {
                        WelderexLogApi.debug(
                            TAG,
                            "jsonBeanRequest() T::class.java=${WebSocketWssInfo::class.java}" +
                                " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                        )
                        val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.loginUserInfo
                        val cdataJson = JSONObject()
                        if (loginUserInfo != null) {
                            val uid = loginUserInfo.uid
                            // Login fields are sent only for a real uid; an empty uid or "0" means
                            // anonymous.
                            if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                                cdataJson.put("uid", loginUserInfo.uid)
                                cdataJson.put("auth", loginUserInfo.auth)
                                cdataJson.put("mob", loginUserInfo.mobile)
                            }
                        }
                        val cid = fetchClientId()
                        // Without a client id no request is made, and the caller gets the failed
                        // bean with state -17.
                        if (!cid.isNullOrEmpty()) {
                            cdataJson.put("cid", cid)
                            AppRequestUrlApi.putCommonParams(cdataJson)
                            wssInfo.invoke(cdataJson)
                            val echoData = cdataJson.toString()
                            var responseBean: WebSocketWssInfo? = null
                            if (!baseApiUrl.isNullOrEmpty()) {
                                if (!onApiCallLimitedCheck(baseApiUrl)) {
                                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$baseApiUrl")
                                } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                                    val sdata = WelderexRequestClient.requestNetData(baseApiUrl, echoData, true, true)
                                    if (!sdata.isNullOrEmpty()) {
                                        try {
                                            responseBean = runCatching {
                                                WelderexAppJsonApi.moshi.adapter(WebSocketWssInfo::class.java).nullSafe()
                                                    .fromJson(sdata)
                                            }.onFailure {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi", it,
                                                    "fromJson() jsonStr=$sdata type=${WebSocketWssInfo::class.java}"
                                                )
                                            }.getOrNull()
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog("$TAG->requestServerData() url=$baseApiUrl sdata=$sdata")
                                            WelderexLogApi.exception(TAG, e)
                                            responseBean = null
                                        }
                                    }
                                    if (responseBean != null) {
                                        onApiCallSuccess(baseApiUrl)
                                    }
                                } else {
                                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$baseApiUrl")
                                }
                            }
                            if (responseBean != null) {
                                if (responseBean.state != -1) {
                                    // Leaves the run block with the server's bean; every other
                                    // path falls through to the failed bean.
                                    return@run responseBean
                                }
                                // Local time is off: calibrate with the server time
                                WelderexAppEnvApi.servertime = responseBean.servertime?.toLongOrNull()?: 0L
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$baseApiUrl).")
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(TAG, e)
                    }
                    // No usable response: an empty bean marked as having no network
                    val failedBean = WebSocketWssInfo::class.java.newInstance()
                    failedBean.state = -17
                    failedBean.msg = AppBaseApplication.getContext().getString(R.string.hub_prompt_no_network)
                    failedBean
                }
                val chan = hubResponseBean.chan
                // An empty chan leaves the previously stored WebSocket URI in place.
                if (!chan.isNullOrEmpty()) {
                    WelderexAppEnvApi.webSocketUri = hubResponseBean.chan
                }
                hubResponseBean
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }
        }
    }
}
