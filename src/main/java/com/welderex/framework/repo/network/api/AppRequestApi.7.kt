package com.welderex.framework.repo.network.api

import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.constant.AppPushChannel
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.UploadRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import org.apache.commons.lang3.ArrayUtils
import org.json.JSONObject

/**
 * 客户端API接口集合
 */
class AppRequestApi {

    companion object {

        val TAG: String by lazy { AppRequestApi::class.java.simpleName }

        //region 文件上传业务

        fun uploadFileRequest(
            isImage: Boolean, file: ByteArray, extname: String, duration: Int
        ): UploadRequestBean {
            // Images and audio go to separate endpoints but share the same body layout. extname
            // and the duration, as a string, travel inside the JSON part.
            val path = if (isImage) "uploadimg.php?" else "uploadaudio.php?"
            val params: JSONObject.() -> Unit = {
                put("extname", extname)
                put("length", duration.toString())
            }
            // The URL may be null; the body is only built and sent when it is not.
            val url = AppRequestUrlApi.buildRequestUrl("uc.", path, WelderexAppEnvApi.ts)
            var response: UploadRequestBean? = null
            try {
                WelderexLogApi.debug(
                    TAG,
                    "jsonBeanDataUploadRequest() T::class.java=${UploadRequestBean::class.java}" +
                        " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                val cdataJson = JSONObject()
                if (loginUserInfo != null) {
                    val uid = loginUserInfo.uid
                    // A uid of "0" counts as not logged in, so uid, auth and mob are left out of
                    // the JSON.
                    if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                }
                // Without a client id nothing is sent, and the caller gets the -17 fallback.
                val cid = fetchClientId()
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    // Common params go in before the caller's params, so a key set in params
                    // replaces the common value, because JSONObject.put overwrites.
                    AppRequestUrlApi.appendCommonParams(cdataJson)
                    cdataJson.params()
                    var bean: UploadRequestBean? = null
                    // Without protocol agreement no request is made, and the result is the same
                    // -17 fallback used for a network failure.
                    if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the examplecorp privacy policy. url=$url")
                    } else if (url != null) {
                        val cdata = cdataJson.toString()
                        WelderexLogApi.info(TAG, "content\uff1a[length=${cdata.length}]")
                        // 请求体: 3字节长度头 + JSON 数据 + 文件数据
                        val length = cdata.length
                        val lengthHeader = ByteArray(3)
                        val lengthChars = CharArray(3)
                        // The header stores cdata.length big-endian in three bytes. For example,
                        // 300 gives 0x00 0x01 0x2C. Lengths of 0x1000000 or more keep only their
                        // low 24 bits.
                        lengthChars[0] = (length shr 16 and 0xff).toChar()
                        lengthChars[1] = (length shr 8 and 0xff).toChar()
                        lengthChars[2] = (length and 0xff).toChar()
                        for (i in 0 until 3) {
                            lengthHeader[i] = lengthChars[i].code.toByte()
                        }
                        // The JSON is encoded as UTF-8, while the header counts the characters of
                        // cdata.
                        val bytes = cdata.toByteArray(Charsets.UTF_8)
                        val requestBuffer = ArrayUtils.addAll(ArrayUtils.addAll(lengthHeader, *bytes), *file)
                        val responseBody = WelderexRequestClient.requestNetData(url, requestBuffer, true)
                        // An empty or null body leaves bean null, which leads to the -17 fallback.
                        if (!responseBody.isNullOrEmpty()) {
                            bean = if (responseBody.isNotEmpty()) {
                                val parsed = runCatching {
                                    WelderexAppJsonApi.moshi.adapter(UploadRequestBean::class.java).nullSafe()
                                        .fromJson(responseBody)
                                }
                                parsed.exceptionOrNull()?.let {
                                    WelderexLogApi.exception(
                                        "WelderexAppJsonApi", it,
                                        "fromJson() jsonStr=$responseBody type=${UploadRequestBean::class.java}"
                                    )
                                }
                                parsed.getOrNull()
                            } else {
                                null
                            }
                        }
                    }
                    if (bean != null) {
                        // A state of -1 stores the server time but leaves response null, so this
                        // call still returns the -17 fallback and makes no retry.
                        if (bean.state != -1) {
                            response = bean
                        } else {
                            // A missing or non-numeric servertime is stored as 0.
                            WelderexAppEnvApi.servertime = bean.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            // Every failed path ends here: no client id, no protocol agreement, a null URL, an
            // empty or unparsable body, state -1, or an exception. newInstance needs a public
            // no-arg constructor on the bean.
            return response ?: UploadRequestBean::class.java.newInstance().apply {
                state = -17
                msg = AppBaseApplication.instance.getString(R.string.hub_prompt_no_network)
            }
        }
        //endregion

        //region 客户端日志相关接口

        /**
         * 客户端日志上传
         */
        fun uploadClientLog(logdata: String?): Boolean {
            // Null or empty log data is never sent.
            if (logdata.isNullOrEmpty())
                return false
            // Returns false before the framework is initialized, so no request is made that early.
            if (!AppBaseApplication.isAppFrameworkInitialized)
                return false
            try {
                val cid = fetchClientId()
                // Without a client id the log is not sent and false is returned.
                if (cid.isNullOrEmpty())
                    return false
                val requestURL = AppRequestUrlApi.buildRequestUrl("log.", "clientlog.php?", WelderexAppEnvApi.ts)
                val responseBody = requestNetDataWithBody(requestURL, logdata.toByteArray(Charsets.UTF_8), true)
                if (responseBody != null) {
                    val resultObj = try {
                        JSONObject(responseBody)
                    } catch (e: Exception) {
                        WelderexLogApi.exception(TAG, e)
                        null
                    }
                    // A body that is not JSON gives a null state, and a missing "state" key gives
                    // 0. Both fall through to false.
                    val state = resultObj?.optInt("state")
                    if (state == 1) {
                        return true
                    }
                    // The server time is only recalibrated when the body parsed as JSON and its
                    // state is exactly -1.
                    if (resultObj != null && state == -1) {
                        val servertime = resultObj.optString("servertime")
                        WelderexAppEnvApi.servertime = servertime.toLongOrNull() ?: 0
                        WelderexLogApi.nLog("abnormal local time and calibrationTime.")
                        // A state of -1 means the local time was off. The server time is stored
                        // and the same log is sent again, and this repeats for as long as the
                        // server keeps answering -1.
                        return uploadClientLog(logdata)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return false
        }
        //endregion

        //region 上传客户端用户唯一用户标识，做投放对接渠道配置

        /**
         * 上传客户端归因标识
         * @param trackId 归因标识
         */
        fun uploadClientAttribution(trackId: String): Boolean {
            // An empty trackId is rejected before any URL is built or request made.
            if (trackId.isEmpty()) {
                WelderexLogApi.nLog("uploadClientAttribution() failed trackId=$trackId")
                return false
            }
            val params: JSONObject.() -> Unit = {
                put("trackid", trackId)
                put("type", "2")
            }
            val url = AppRequestUrlApi.buildRequestUrl("uc.", "clientaddidfa.php?", WelderexAppEnvApi.ts)
            var response: AppBaseRequestBean? = null
            try {
                WelderexLogApi.debug(
                    TAG,
                    "jsonBeanRequest() T::class.java=${AppBaseRequestBean::class.java}" +
                        " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                val cdataJson = JSONObject()
                if (loginUserInfo != null) {
                    val uid = loginUserInfo.uid
                    if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                }
                val cid = fetchClientId()
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    AppRequestUrlApi.appendCommonParams(cdataJson)
                    cdataJson.params()
                    val cdata = cdataJson.toString()
                    var bean: AppBaseRequestBean? = null
                    if (!url.isNullOrEmpty()) {
                        // The call limit is checked before sending, and recordApiCall runs only
                        // after a bean was parsed. Refused, failed or unparsable calls therefore
                        // do not count toward the limit.
                        if (!checkCallLimit(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                            if (AppBaseRequestBean::class.java.equals(ByteArray::class.java)) {
                                val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                bean = buffer as? AppBaseRequestBean
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                if (!sdata.isNullOrEmpty() && !AppBaseRequestBean::class.java.equals(String::class.java)) {
                                    // Parse errors are caught twice. runCatching logs them with
                                    // the raw body, and the outer catch maps anything else to
                                    // null.
                                    bean = try {
                                        if (sdata.isNotEmpty()) {
                                            val parsed = runCatching {
                                                WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe()
                                                    .fromJson(sdata)
                                            }
                                            parsed.exceptionOrNull()?.let {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi", it,
                                                    "fromJson() jsonStr=$sdata type=${AppBaseRequestBean::class.java}"
                                                )
                                            }
                                            parsed.getOrNull()
                                        } else {
                                            null
                                        }
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog("$TAG->requestServerData() url=$url sdata=$sdata")
                                        WelderexLogApi.exception(TAG, e)
                                        null
                                    }
                                }
                            }
                            if (bean != null) {
                                recordApiCall(url)
                            }
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the examplecorp privacy policy. url=$url")
                        }
                    }
                    // A state of -1 stores the server time and gives the -17 fallback, so this
                    // upload reports false and is not retried here.
                    if (bean != null) {
                        if (bean.state != -1) {
                            response = bean
                        } else {
                            WelderexAppEnvApi.servertime = bean.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            val result = response ?: AppBaseRequestBean::class.java.newInstance().apply {
                state = -17
                msg = AppBaseApplication.instance.getString(R.string.hub_prompt_no_network)
            }
            // Only state 1 counts as success. The -17 fallback and any other server state return
            // false.
            return result.state == 1
        }
        //endregion

        //region 上传客户端推送token，做消息推送对接渠道配置

        /**
         * 上传推送token ID
         *
         * @param token 上传推送的token
         * @param channel 消息通道
         */
        fun uploadPushToken(token: String?, channel: AppPushChannel): Boolean {
            val pipe = channel.pipe
            // token 为空时不上传
            if (token.isNullOrEmpty()) {
                WelderexLogApi.nLog("uploadPushToken() failed token=$token pipe=$pipe")
                return false
            }
            val params: JSONObject.() -> Unit = {
                put("token", token)
                put("pipe", pipe)
            }
            val url = AppRequestUrlApi.buildRequestUrl("uc.", "pushtoken.php?", WelderexAppEnvApi.ts)
            var response: AppBaseRequestBean? = null
            try {
                WelderexLogApi.debug(
                    TAG,
                    "jsonBeanRequest() T::class.java=${AppBaseRequestBean::class.java}" +
                        " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                val cdataJson = JSONObject()
                if (loginUserInfo != null) {
                    val uid = loginUserInfo.uid
                    if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                }
                val cid = fetchClientId()
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    AppRequestUrlApi.appendCommonParams(cdataJson)
                    cdataJson.params()
                    val cdata = cdataJson.toString()
                    var bean: AppBaseRequestBean? = null
                    if (!url.isNullOrEmpty()) {
                        // The same call limit applies to push tokens: it is checked before sending
                        // and recorded only after a bean was parsed.
                        if (!checkCallLimit(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                            if (AppBaseRequestBean::class.java.equals(ByteArray::class.java)) {
                                val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                bean = buffer as? AppBaseRequestBean
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                if (!sdata.isNullOrEmpty() && !AppBaseRequestBean::class.java.equals(String::class.java)) {
                                    bean = try {
                                        if (sdata.isNotEmpty()) {
                                            val parsed = runCatching {
                                                WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe()
                                                    .fromJson(sdata)
                                            }
                                            parsed.exceptionOrNull()?.let {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi", it,
                                                    "fromJson() jsonStr=$sdata type=${AppBaseRequestBean::class.java}"
                                                )
                                            }
                                            parsed.getOrNull()
                                        } else {
                                            null
                                        }
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog("$TAG->requestServerData() url=$url sdata=$sdata")
                                        WelderexLogApi.exception(TAG, e)
                                        null
                                    }
                                }
                            }
                            if (bean != null) {
                                recordApiCall(url)
                            }
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the examplecorp privacy policy. url=$url")
                        }
                    }
                    // A state of -1 stores the server time and leaves response null, so the caller
                    // sees false.
                    if (bean != null) {
                        if (bean.state != -1) {
                            response = bean
                        } else {
                            WelderexAppEnvApi.servertime = bean.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            val result = response ?: AppBaseRequestBean::class.java.newInstance().apply {
                state = -17
                msg = AppBaseApplication.instance.getString(R.string.hub_prompt_no_network)
            }
            // The logged result is the same value that is returned, true only for state 1.
            WelderexLogApi.nLog("uploadPushToken() token=$token pipe=$pipe result=${result.state == 1}")
            return result.state == 1
        }
        //endregion

    }
}
