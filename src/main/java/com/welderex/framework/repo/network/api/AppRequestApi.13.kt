package com.welderex.framework.repo.network.api

import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.api.AppDBFeedbackApi
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.db.api.AppDBPromotionApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.db.pojo.AppFeedbackInfo
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.FeedbackRequestBean
import com.welderex.framework.repo.network.pojo.GenCouponBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.squareup.moshi.JsonAdapter
import org.json.JSONArray
import org.json.JSONObject

class AppRequestApi {
    companion object {
        val TAG by lazy { AppRequestApi::class.java.simpleName }

        /**
         * Sends feedback and stores the conversation locally when state is 1. Any exception,
         * including one while saving, returns a -17 network error.
         */
        fun feedback(content: String?, quoteTimeId: Long?): AppBaseRequestBean {
            try {
                // isFee decides both whether content is sent and whether a local copy of it is
                // saved on success.
                val isFee = !(content.isNullOrEmpty())
                val httpResult: (JSONObject) -> Unit = { cdataJson ->
                    if (isFee) {
                        cdataJson.put("content", content)
                    }
                    if (quoteTimeId != null) {
                        // A request with only qtime and no content still goes out; only the local
                        // save of the user's own text is skipped.
                        cdataJson.put("qtime", quoteTimeId)
                    }
                }
                // An empty URL skips the request and ends in the -17 result.
                val url = AppRequestUrlApi.buildApiUrl("uc.", "feedback.php?", WelderexAppEnvApi.ts)
                val result: FeedbackRequestBean = run jsonBeanRequest@{
                    try {
                        WelderexLogApi.debug(
                            TAG,
                            "jsonBeanRequest() T::class.java=${FeedbackRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                        )
                        val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.loginUserInfo
                        val cdataJson = JSONObject()
                        // A uid of "0" counts as logged out, so no credentials are sent.
                        if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            // With org.json, putting a null value removes the key, so a null auth
                            // or mobile is simply omitted.
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }
                        val cid = getCid()
                        // Without a cid nothing is sent, and the caller gets the -17 network
                        // error.
                        if (!cid.isNullOrEmpty()) {
                            cdataJson.put("cid", cid)
                            // Common params go in first, so the per-call fields written by
                            // httpResult replace any common key with the same name.
                            AppRequestUrlApi.appendCommonParams(cdataJson)
                            httpResult(cdataJson)
                            val cdata = cdataJson.toString()
                            val response: FeedbackRequestBean? = if (!url.isNullOrEmpty()) {
                                // The rate-limit check comes before the privacy-consent check. The
                                // call is recorded only when a parsed response exists, so empty or
                                // unparsable replies do not count toward the limit.
                                if (!onApiCallLimitedCheck(url)) {
                                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                                    null
                                } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                                    val serverData: FeedbackRequestBean? =
                                        if (FeedbackRequestBean::class.java.equals(ByteArray::class.java)) {
                                            WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? FeedbackRequestBean
                                        } else {
                                            val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                            if (!sdata.isNullOrEmpty() && !FeedbackRequestBean::class.java.equals(String::class.java)) {
                                                try {
                                                    if (sdata.isNotEmpty()) {
                                                        // A parse failure is logged and gives null, which is
                                                        // handled the same as an empty reply.
                                                        runCatching {
                                                            val adapter: JsonAdapter<FeedbackRequestBean> =
                                                                WelderexAppJsonApi.moshi.adapter(FeedbackRequestBean::class.java).nullSafe()
                                                            adapter.fromJson(sdata)
                                                        }.onFailure {
                                                            WelderexLogApi.exception(
                                                                "WelderexAppJsonApi", it,
                                                                "fromJson() jsonStr=$sdata type=${FeedbackRequestBean::class.java}"
                                                            )
                                                        }.getOrNull()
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
                                    if (serverData != null) {
                                        recordApiCall(url)
                                    }
                                    serverData
                                } else {
                                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                                    null
                                }
                            } else {
                                null
                            }
                            if (response != null) {
                                // State -1 is not returned. The clock is calibrated, and then the
                                // call falls through to the -17 result without retrying.
                                if (response.state != -1) {
                                    return@jsonBeanRequest response
                                }
                                // State -1: local clock is off, calibrate with the server time
                                WelderexAppEnvApi.servertime = response.servertime?.toLongOrNull() ?: 0L
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(TAG, e)
                    }
                    // No usable response: report a network error
                    val noNetwork = FeedbackRequestBean::class.java.newInstance()
                    noNetwork.state = -17
                    noNetwork.msg = AppBaseApplication.instance.getString(R.string.hub_prompt_no_network)
                    noNetwork
                }
                if (result.state == 1) {
                    if (isFee) {
                        val feedback = AppFeedbackInfo()
                        feedback.message_type = 1
                        // servertime is in milliseconds and is stored in seconds. For example,
                        // 12345678 becomes 12345.
                        feedback.message_time = WelderexAppEnvApi.servertime / 1000L
                        feedback.message_content = content
                        // The user's own message is saved with true and server messages with
                        // false.
                        AppDBFeedbackApi.saveFeedback(feedback, true)
                    }
                    if (!(result.messages.isNullOrEmpty())) {
                        result.messages!!.forEach { entity ->
                            val feedback = AppFeedbackInfo()
                            // Each server message value carries its type in the first character
                            // and its text from index 2, with one separator character skipped. For
                            // example, "c:hi" gives type "c" and content "hi". A value shorter
                            // than two characters throws, and the outer catch then returns -17
                            // even though the server answered, keeping any messages already saved.
                            val messageType = entity.value.substring(0, 1)
                            val messageContent = entity.value.substring(2)
                            // "c" maps to 1, the same type as the user's own message saved above.
                            // An unknown letter leaves message_type at its default.
                            when (messageType) {
                                "a" -> feedback.message_type = 3
                                "c" -> feedback.message_type = 1
                                "s" -> feedback.message_type = 2
                            }
                            // The map key is the message time. A non-numeric key throws
                            // NumberFormatException, which ends in the same -17 result.
                            feedback.message_time = entity.key.toLong()
                            feedback.message_content = messageContent
                            AppDBFeedbackApi.saveFeedback(feedback, false)
                        }
                        // The callback fires only when the server returned messages, not for a
                        // bare successful send.
                        AppBaseApplication.instance.onResumedCallback?.invoke()
                    }
                }
                return result
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                return AppBaseRequestBean(-17, AppBaseApplication.instance.getString(R.string.hub_prompt_no_network))
            }
        }

        /**
         * Unlike feedback(), this has no outer catch. An exception after the request, such as from
         * the database, reaches the caller.
         */
        fun genCoupon(nid: String?, username: String?, email: String?, missioninfo: MutableList<Double>?, isMidAutumn: Boolean?): GenCouponBean {
            val genCouponResult: (JSONObject) -> Unit = { cdataJson ->
                cdataJson.put("nid", nid)
                cdataJson.put("username", username)
                if (isMidAutumn == true) {
                    // The flag is sent only for true; null and false both omit the key.
                    cdataJson.put("midautumn", 1)
                }
                cdataJson.put("email", email)
                if (missioninfo != null) {
                    cdataJson.put("missioninfo", JSONArray(missioninfo))
                }
            }
            val url = AppRequestUrlApi.buildApiUrl("grant.", "addexpgethongbao.php?", WelderexAppEnvApi.ts)
            val result: GenCouponBean = run jsonBeanRequest@{
                try {
                    WelderexLogApi.debug(
                        TAG,
                        "jsonBeanRequest() T::class.java=${GenCouponBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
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
                        AppRequestUrlApi.appendCommonParams(cdataJson)
                        genCouponResult(cdataJson)
                        val cdata = cdataJson.toString()
                        val response: GenCouponBean? = if (!url.isNullOrEmpty()) {
                            if (!onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                                null
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                                val serverData: GenCouponBean? =
                                    if (GenCouponBean::class.java.equals(ByteArray::class.java)) {
                                        WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? GenCouponBean
                                    } else {
                                        val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                        if (!sdata.isNullOrEmpty() && !GenCouponBean::class.java.equals(String::class.java)) {
                                            try {
                                                if (sdata.isNotEmpty()) {
                                                    runCatching {
                                                        val adapter: JsonAdapter<GenCouponBean> =
                                                            WelderexAppJsonApi.moshi.adapter(GenCouponBean::class.java).nullSafe()
                                                        adapter.fromJson(sdata)
                                                    }.onFailure {
                                                        WelderexLogApi.exception(
                                                            "WelderexAppJsonApi", it,
                                                            "fromJson() jsonStr=$sdata type=${GenCouponBean::class.java}"
                                                        )
                                                    }.getOrNull()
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
                                if (serverData != null) {
                                    recordApiCall(url)
                                }
                                serverData
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                                null
                            }
                        } else {
                            null
                        }
                        if (response != null) {
                            if (response.state != -1) {
                                return@jsonBeanRequest response
                            }
                            // State -1: local clock is off, calibrate with the server time
                            WelderexAppEnvApi.servertime = response.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
                // No usable response: report a network error
                val resultNoNetwork = GenCouponBean::class.java.newInstance()
                resultNoNetwork.state = -17
                resultNoNetwork.msg = AppBaseApplication.instance.getString(R.string.hub_prompt_no_network)
                resultNoNetwork
            }
            if (result.isSuccess) {
                WelderexLogApi.dLog("[EVENT] genCoupon() success")
                result.nid = nid
                // With no promotion found, list items get null apply fields while the top-level
                // ones keep their parsed values.
                val adInfo: AppPromotionInfo? = AppDBPromotionApi.findAdInfo(nid)
                // Each item and the result are tagged with the requested nid, not one read from
                // the response.
                for (it in result.list.orEmpty()) {
                    it.nid = nid
                    it.applylist = adInfo?.condition?.applylist
                    it.applyall = adInfo?.condition?.applyall
                    it.couponname = adInfo?.condition?.couponname
                }
                if (adInfo != null) {
                    result.applylist = adInfo.condition?.applylist
                    result.applyall = adInfo.condition?.applyall
                    result.couponname = adInfo.condition?.couponname
                }
                // Serialization happens after the enrichment, so the stored copy includes the nid
                // and condition fields. A failure stores null.
                val dataJson = runCatching {
                    val adapter: JsonAdapter<GenCouponBean> =
                        WelderexAppJsonApi.moshi.adapter(GenCouponBean::class.java).nullSafe()
                    adapter.toJson(result)
                }.onFailure {
                    WelderexLogApi.exception("WelderexAppJsonApi", it)
                }.getOrNull()
                // Every success overwrites the previous stored result under this key.
                AppDBPreferenceApi.putPreference(0, "1203", dataJson)
            }
            return result
        }
    }
}
