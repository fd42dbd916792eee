package com.welderex.framework.repo.network.api

import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.network.pojo.AliyunAccessTokenRequestBean
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.AppHcrRequestData
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.callback.HubUtils
import org.json.JSONObject

/**
 * app请求类
 */
class AppRequestApi {

    companion object {

        val TAG: String by lazy {
            "AppRequestApi"
        }

        /**
         * 通过笔画识别候选字
         * @see com.welderex.framework.repo.network.pojo.AppHcrRequestData
         * @return AppHcrRequestData 返回类型是[AppHcrRequestData]
         */
        fun getWordByStrokes(strokes: String): AppHcrRequestData {

            val httpResult: (JSONObject) -> Unit = { it.put("strokes", strokes) }
            val urlPath = "hcr.php?"
            val url = HubUtils.buildRequestUrl(WelderexAppEnvApi.Companion, AppRequestUrlApi.Companion, "cms.", urlPath)

            try {
                WelderexLogApi.debug(TAG, "jsonBeanRequest() T::class.java=${AppHcrRequestData::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()

                // 请求json数据
                val cdataJson = JSONObject()
                // A uid of "0" is treated as not logged in, so no credentials are sent for it.
                if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    cdataJson.put("uid", loginUserInfo.uid)
                    cdataJson.put("auth", loginUserInfo.auth)
                    cdataJson.put("mob", loginUserInfo.mobile)
                }

                val cid = getCid()
                // Without a cid no request is sent, and the method returns the -17 fallback.
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    // Common params go in before the request-specific fields. JSONObject.put
                    // replaces existing keys, so the fields added after them win on a clash.
                    AppRequestUrlApi.putCommonParams(cdataJson)
                    httpResult.invoke(cdataJson)
                    val cdata = cdataJson.toString()

                    val result: AppHcrRequestData? = if (url.isNullOrEmpty()) {
                        null
                    } else if (!onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        null
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                        // This type is not ByteArray, so this comparison is false and the text
                        // path below is the one taken. Likewise, the String check on the text path
                        // is always passed.
                        val data: AppHcrRequestData? = if (AppHcrRequestData::class.java.equals(ByteArray::class.java)) {
                            val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                            buffer as? AppHcrRequestData
                        } else {
                            val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                            if (!sdata.isNullOrEmpty() && !AppHcrRequestData::class.java.equals(String::class.java)) {
                                try {
                                    if (sdata.isNotEmpty()) {
                                        // runCatching logs and swallows parse errors, so a
                                        // malformed reply yields null rather than reaching the
                                        // outer catch.
                                        val parsed = runCatching {
                                            val adapter = WelderexAppJsonApi.moshi.adapter(AppHcrRequestData::class.java).nullSafe()
                                            adapter.fromJson(sdata)
                                        }
                                        parsed.exceptionOrNull()?.let {
                                            WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$sdata type=${AppHcrRequestData::class.java}")
                                        }
                                        parsed.getOrNull()
                                    } else {
                                        null
                                    }
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog("$TAG->requestServerData() url=$url cdata=$cdata sdata=$sdata")
                                    WelderexLogApi.exception(TAG, e)
                                    null
                                }
                            } else {
                                null
                            }
                        }
                        if (data != null) {
                            onApiCallSuccess(url)
                        }
                        data
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                        null
                    }

                    if (result is AppBaseRequestBean) {
                        // State -1 is not returned to the caller. After calibrating the clock,
                        // execution falls through to the -17 fallback and no retry is made.
                        if (result.state != -1) {
                            return result
                        }
                        // state 为 -1 表示本地时间异常,用服务器时间校准
                        val servertime = result.servertime
                        // A missing or non-numeric servertime stores 0. With servertime 0 the
                        // expiry check in initAliyunToken compares against 0, so any stored token
                        // then counts as unexpired.
                        WelderexAppEnvApi.servertime = servertime?.toLongOrNull() ?: 0L
                        WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }

            // 请求失败时返回无网络提示
            val bean = AppHcrRequestData::class.java.newInstance() as AppBaseRequestBean
            // Every case not returned above ends here: empty url, missing cid, call limit refused,
            // protocol not agreed, empty or unparseable reply, state -1 or an exception. All of
            // them are reported as the no-network prompt. The newInstance call above needs a
            // public no-argument constructor.
            bean.state = -17
            bean.msg = AppBaseApplication.getAppContext().getString(R.string.hub_prompt_no_network)
            return bean as AppHcrRequestData
        }

        /**
         * 获取阿里云token
         * @return String 返回类型是[String]
         */
        fun initAliyunToken(isDevice: Boolean): String? {

            // Each read or write of these delegated properties goes through shared preferences. A
            // missing entry reads as the default, which the check below treats as having no token.
            var aliyunAccessToken: String by AppSharedPreferenceApi("00371", "")
            var aliyunAccessTokenExpireTime: Long by AppSharedPreferenceApi("0038", 0L)

            // Expiry is stored in seconds and servertime is in milliseconds. For example,
            // servertime 1_700_000_000_000 becomes 1_700_000_000, and a stored expiry of
            // 1_699_999_000 forces a refresh.
            WelderexLogApi.nLog("getAliyunToken() aliyunAccessToken=${if (aliyunAccessToken.isEmpty()) "" else "******"} aliyunAccessTokenExpireTime=${aliyunAccessTokenExpireTime} servertime=${WelderexAppEnvApi.servertime / 1000}")

            // TOKEN过期时间判断: servertime 单位是毫秒, 过期时间单位是秒
            if (aliyunAccessToken.isEmpty() || aliyunAccessTokenExpireTime < WelderexAppEnvApi.servertime / 1000) {

                // isDevice only selects the host prefix. The request body is built the same way in
                // both cases.
                val prefixNumberName = if (isDevice) "devices." else "cms."
                // This lambda adds no fields, so the body holds only credentials, cid and common
                // params.
                val httpResult: ((JSONObject) -> Unit)? = { }
                val urlPath = "nls.php?"
                val url = HubUtils.buildRequestUrl(WelderexAppEnvApi.Companion, AppRequestUrlApi.Companion, prefixNumberName, urlPath)

                val response: AliyunAccessTokenRequestBean = run request@{
                    try {
                        WelderexLogApi.debug(TAG, "jsonBeanRequest() T::class.java=${AliyunAccessTokenRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
                        val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()

                        // 请求json数据
                        val cdataJson = JSONObject()
                        if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }

                        val cid = getCid()
                        if (!cid.isNullOrEmpty()) {
                            cdataJson.put("cid", cid)
                            AppRequestUrlApi.putCommonParams(cdataJson)
                            httpResult?.invoke(cdataJson)
                            val cdata = cdataJson.toString()

                            val result: AliyunAccessTokenRequestBean? = if (url.isNullOrEmpty()) {
                                null
                            } else if (!onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                                null
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                                val data: AliyunAccessTokenRequestBean? = if (AliyunAccessTokenRequestBean::class.java.equals(ByteArray::class.java)) {
                                    val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                    buffer as? AliyunAccessTokenRequestBean
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (!sdata.isNullOrEmpty() && !AliyunAccessTokenRequestBean::class.java.equals(String::class.java)) {
                                        try {
                                            if (sdata.isNotEmpty()) {
                                                val parsed = runCatching {
                                                    val adapter = WelderexAppJsonApi.moshi.adapter(AliyunAccessTokenRequestBean::class.java).nullSafe()
                                                    adapter.fromJson(sdata)
                                                }
                                                parsed.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$sdata type=${AliyunAccessTokenRequestBean::class.java}")
                                                }
                                                parsed.getOrNull()
                                            } else {
                                                null
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog("$TAG->requestServerData() url=$url cdata=$cdata sdata=$sdata")
                                            WelderexLogApi.exception(TAG, e)
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                }
                                if (data != null) {
                                    onApiCallSuccess(url)
                                }
                                data
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                                null
                            }

                            if (result is AppBaseRequestBean) {
                                if (result.state != -1) {
                                    // This label exits only the run block, not initAliyunToken, so
                                    // the state and token checks below still run on the response.
                                    return@request result
                                }
                                // state 为 -1 表示本地时间异常,用服务器时间校准
                                val servertime = result.servertime
                                WelderexAppEnvApi.servertime = servertime?.toLongOrNull() ?: 0L
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(TAG, e)
                    }

                    // 请求失败时返回无网络提示
                    val bean = AliyunAccessTokenRequestBean::class.java.newInstance() as AppBaseRequestBean
                    bean.state = -17
                    bean.msg = AppBaseApplication.getAppContext().getString(R.string.hub_prompt_no_network)
                    bean as AliyunAccessTokenRequestBean
                }

                // The token and its expiry are saved only for state 1 with a non-empty id. Any
                // other reply returns null and leaves the cached values as they were.
                if (response.state == 1) {
                    val id = response.token?.id
                    if (!id.isNullOrEmpty()) {
                        // 保存阿里云TOKEN
                        aliyunAccessToken = response.token!!.id!!
                        // 保存阿里云TOKEN过期时间
                        aliyunAccessTokenExpireTime = response.token!!.expireTime
                        return aliyunAccessToken
                    }
                }
                return null
            }

            // The cached token is returned without any network call while it has not expired.
            return aliyunAccessToken
        }

    }

}
