package com.welderex.framework.repo.network.api

import com.google.gson.Gson
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.framework.repo.extension.toJsonObject
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.network.constant.AppUrlConstant
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.AppVodInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.callback.HubUtils
import org.json.JSONObject

class AppRequestApi {
    companion object {

        /**
         * 用户标签上报
         */
        fun uploadUserLabel2() {
            try {
                val userTagJson = WelderexAppEnvApi.userTagData
                WelderexLogApi.debug(tag, "uploadUserLabel() userTagData=$userTagJson")
                // 获取资源构建器实例
                AppResourceBuilder.getInstance()

                //解析 年级/批次
                val userTagInfo = Gson().fromJson<AppUserLabelInfo>(userTagJson, AppUserLabelInfo::class.java)
                // Gson returns null for a null or empty string, so both checks are needed before
                // the parsed fields are used.
                if (userTagJson.isNullOrEmpty() || userTagInfo == null) {
                    WelderexLogApi.eLog("uploadUserLabel() failed userTagData is null")
                    return
                }
                // The entry year is stored before any request is made, so it is kept even when the
                // upload below is skipped or fails.
                WelderexAppEnvApi.appEntryYear = userTagInfo.entryOfYear

                // Profile fields are added only when present; a grade of 0 or less is left out.
                // The settings object is always sent with recharge_xiaoepai set to 0.
                val updateProgress: (JSONObject) -> Unit = { cdata: JSONObject ->
                    userTagInfo.also {
                        if (!it.gender.isNullOrEmpty()) {
                            cdata.put("gender", it.gender)
                        }

                        if (it.schoolClassGrade > 0) {
                            cdata.put("grade", it.schoolClassGrade)
                        }

                        if (!it.stage.isNullOrEmpty()) {
                            cdata.put("stage", it.stage)
                        }

                        if (!it.entryOfYear.isNullOrEmpty()) {
                            cdata.put("entry_of_year", it.entryOfYear)
                        }

                        val settings = JSONObject()
                        settings.put("recharge_xiaoepai", 0)
                        cdata.put("settings", settings)
                    }
                }


                val requestJson = AppRequestUrlApi.buildUrl("uc.", "ui_collection.php?", WelderexAppEnvApi.ts)
                try {
                    WelderexLogApi.debug(
                        tag,
                        "jsonBeanRequest() T::class.java=${AppBaseRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.loginUserInfo
                    val cdataJson = JSONObject()
                    // A uid of "0" counts as logged out, so uid, auth and mob are sent only for a
                    // real account.
                    if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                    val cid = getCid()
                    // Without a cid nothing is sent and no callback or result is produced.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        // Common params go in first, so keys put by the callback on the next line
                        // replace any common key of the same name.
                        AppRequestUrlApi.fillCommonParams(cdataJson)
                        updateProgress.invoke(cdataJson)
                        val cdata = cdataJson.toString()
                        var resultBean: AppBaseRequestBean? = null
                        if (!requestJson.isNullOrEmpty()) {
                            // When the limit check fails, resultBean stays null and the call is
                            // not recorded.
                            if (!onApiCallLimitedCheck(requestJson)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$requestJson")
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                                // AppBaseRequestBean is not ByteArray, so the string request below
                                // is the path taken.
                                if (AppBaseRequestBean::class.java.equals(ByteArray::class.java)) {
                                    val buffer = WelderexRequestClient.requestNetBuffer(requestJson, cdata, true, true)
                                    resultBean = buffer as? AppBaseRequestBean
                                } else {
                                    val resultStr = WelderexRequestClient.requestNetData(requestJson, cdata, true, true)
                                    if (!resultStr.isNullOrEmpty() && !AppBaseRequestBean::class.java.equals(String::class.java)) {
                                        try {
                                            // runCatching turns a parse failure into null after
                                            // logging it, so the outer catch only sees errors from
                                            // outside the parse.
                                            resultBean = if (resultStr.isNotEmpty()) {
                                                runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java)
                                                        .nullSafe()
                                                        .fromJson(resultStr)
                                                }.onFailure {
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi", it,
                                                        "fromJson() jsonStr=$resultStr type=${AppBaseRequestBean::class.java}"
                                                    )
                                                }.getOrNull()
                                            } else {
                                                null
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog("$tag->requestServerData() url=$requestJson sdata=$resultStr")
                                            WelderexLogApi.exception(tag, e)
                                            resultBean = null
                                        }
                                    }
                                }
                                // Only responses that parsed are passed to recordApiCall.
                                if (resultBean != null) {
                                    recordApiCall(requestJson)
                                }
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$requestJson")
                            }
                        }
                        resultBean?.also {
                            // Any state other than -1 ends the upload here. State -1 means the
                            // local clock is off, so the server time is stored instead.
                            if (it.state != -1) {
                                return
                            }
                            //异常系统时间，校准
                            WelderexAppEnvApi.servertime = it.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=${requestJson}).")
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag, e)
                }
                AppBaseRequestBean::class.java.newInstance().also { t: AppBaseRequestBean ->
                    t.state = -17
                    t.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }


        /**
         * 获取课件播放鉴权地址
         */
        fun getVod(ticket: String?,
                   vodId: String?,
                   uSecret: String?,
                   hlsEncrypt: String?): String? {
            // Both vodId and hlsEncrypt are required. ticket and uSecret may be null; org.json
            // drops a key whose value is put as null, so those keys are simply left out.
            if (vodId.isNullOrEmpty() || hlsEncrypt.isNullOrEmpty()) {
                return null
            }
            val callback: (JSONObject) -> Unit = { cdata: JSONObject ->
                cdata.put("vid", vodId)
                cdata.put("hls_encrypt", hlsEncrypt)
                cdata.put("usecret", uSecret)
                cdata.put("ticket", ticket)
            }
            return requestApi("cms.", "vod.php?", callback)
        }


        /**
         * 获取课件播放实信息地址
         */
        fun getVodInfo(ticket: String?,
                       vid: String?,
                       secret: String?,
                       extra: String?): AppVodInfo? {

            // Unlike getVod there is no guard here, so null arguments just leave their keys out of
            // the body.
            val updateProgress: (JSONObject) -> Unit = { cdata: JSONObject ->
                cdata.put("vid", vid)
                cdata.put("extra", extra)
                cdata.put("secret", secret)
                cdata.put("ticket", ticket)
            }
            val requestJson = HubUtils.buildRequestUrl(
                WelderexAppEnvApi,
                AppRequestUrlApi, "cms.", "vod.php?"
            )

            try {
                WelderexLogApi.debug(
                    tag,
                    "jsonBeanRequest() T::class.java=${AppVodInfo::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.loginUserInfo
                val cdataJson = JSONObject()
                if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    cdataJson.put("uid", loginUserInfo.uid)
                    cdataJson.put("auth", loginUserInfo.auth)
                    cdataJson.put("mob", loginUserInfo.mobile)
                }
                val cid = getCid()
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    AppRequestUrlApi.fillCommonParams(cdataJson)
                    updateProgress.invoke(cdataJson)
                    val cdata = cdataJson.toString()
                    var res: AppVodInfo? = null
                    if (!requestJson.isNullOrEmpty()) {
                        if (!onApiCallLimitedCheck(requestJson)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$requestJson")
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                            if (AppVodInfo::class.java.equals(ByteArray::class.java)) {
                                val buffer = WelderexRequestClient.requestNetBuffer(requestJson, cdata, true, true)
                                res = buffer as? AppVodInfo
                            } else {
                                val resultStr = WelderexRequestClient.requestNetData(requestJson, cdata, true, true)
                                if (!resultStr.isNullOrEmpty() && !AppVodInfo::class.java.equals(String::class.java)) {
                                    try {
                                        res = if (resultStr.isNotEmpty()) {
                                            runCatching {
                                                WelderexAppJsonApi.moshi.adapter(AppVodInfo::class.java)
                                                    .nullSafe()
                                                    .fromJson(resultStr)
                                            }.onFailure {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi", it,
                                                    "fromJson() jsonStr=$resultStr type=${AppVodInfo::class.java}"
                                                )
                                            }.getOrNull()
                                        } else {
                                            null
                                        }
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog("$tag->requestServerData() url=$requestJson sdata=$resultStr")
                                        WelderexLogApi.exception(tag, e)
                                        res = null
                                    }
                                }
                            }
                            if (res != null) {
                                recordApiCall(requestJson)
                            }
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$requestJson")
                        }
                    }
                    res?.let {
                        // Any state other than -1 is returned as is. State -1 calibrates the
                        // server time, then falls through to the fallback below; a missing or
                        // non-numeric servertime is stored as 0.
                        if (it.state != -1) {
                            return it
                        }
                        //异常系统时间，校准
                        WelderexAppEnvApi.servertime = it.servertime?.toLongOrNull() ?: 0L
                        WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=${requestJson}).")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            // Every path that does not return a parsed response ends here. That includes no cid, a
            // failed limit check, no consent, an empty or unparsable reply, state -1 or an
            // exception. The result has state -17 and the no-network message. newInstance needs a
            // public no-arg constructor on AppVodInfo.
            return AppVodInfo::class.java.newInstance().also { t: AppVodInfo ->
                t.state = -17
                t.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
            }
        }


        /**
         * 获取AI相关接口数据
         */
        fun aiStreamRequest(
            isGrammarPointsLogic: Boolean,
            agentWorkflow: AppUrlConstant.AppAgentWorkflow,
            postData: String?,
            onSuccess: ((Boolean, responseBody: String?, result: Any?) -> Unit),
            onFailure: ((Throwable) -> Unit),
            onCallId: ((callId: Any?) -> Unit)?,
            onUpdateProgress: ((JSONObject) -> Unit)?
        ) {
            //第1步 判断业务逻辑
            if (isGrammarPointsLogic) {
                // 流式请求
                val dataCollector: (JSONObject) -> Unit = onUpdateProgress ?: { cdata: JSONObject ->
                    cdata.put("data", postData)
                }
                // Stays null until the stream call is started at the end of this branch.
                var callId: Any? = null
                // 回传一个可读取本次请求句柄的函数
                onCallId?.invoke { callId }
                // Chunks go to onSuccess with result always null. Any error goes to onFailure
                // instead.
                val onStreamResult = { isFinished: Boolean, data: String?, error: Throwable? ->
                    if (error != null) {
                        onFailure.invoke(error)
                    } else {
                        onSuccess.invoke(isFinished, data, null)
                    }
                }
                val url = AppRequestUrlApi.buildUrl("agentify.", agentWorkflow.api, WelderexAppEnvApi.ts)
                var call: Any? = null
                try {
                    val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.loginUserInfo
                    val cdataJson = JSONObject()
                    if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                    val cid = getCid()
                    // With no cid, or when building the request throws, neither onSuccess nor
                    // onFailure is called.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        AppRequestUrlApi.fillCommonParams(cdataJson)
                        // A supplied onUpdateProgress replaces the default collector, so postData
                        // is sent only if that callback puts it.
                        dataCollector.invoke(cdataJson)
                        call = WelderexRequestClient.streamRequestNetData(
                            url, cdataJson.toString(), true, true, null, onStreamResult, onFailure
                        )
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag, e)
                }
                callId = call
            } else {
                var requestJson: String?
                var responseJson: JSONObject?
                var errorMsgStr1: String?

                val grammarPointsData: (JSONObject) -> Unit = { cdata: JSONObject ->
                    cdata.put("data", postData)
                }
                // The non-streaming path ignores onUpdateProgress and onCallId.
                requestJson = requestApi("agentify.", agentWorkflow.api, grammarPointsData)
                responseJson = requestJson?.toJsonObject()

                val responseState = responseJson?.optInt("state")
                // Only state 1 counts as success. optInt gives 0 when state is absent, so a reply
                // without it fails. For example, {"state":0,"msg":"x"} gives
                // IllegalStateException("x"), and a null reply gives one with an empty message.
                if (responseState == null || responseState != 1) {
                    // Returns the invalid data.
                    errorMsgStr1 = responseJson?.optString("msg") ?: ""
                    onFailure.invoke(IllegalStateException(errorMsgStr1))
                } else {
                    // Return the data.
                    onSuccess.invoke(true, requestJson, null)
                }
            }
        }


    }
}
