package com.welderex.framework.repo.network.api

import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppTtsInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.callback.HubUrlUtils
import okhttp3.Headers
import org.json.JSONObject
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * process App's server data input and output, including Request, Response and network exception handling
 */
class AppRequestApi {

    companion object {

        val TAG: String by lazy {
            AppRequestApi::class.java.simpleName
        }
        private val cache: ConcurrentHashMap<Any, Any> = ConcurrentHashMap<Any, Any>()


        /**
         * use the locally cached tts audio if present, otherwise request the tts config from server
         * and download the audio
         * [text] content
         * [lang] language
         */
        fun getTtsInfo(text: String, lang: String?): AppTtsInfo {
            // The cache file name is the MD5 of the trimmed text plus the language, with a null
            // language counted as empty. Texts differing only in outer whitespace share one file,
            // and so do a null and an empty lang.
            val fileName: String? = WelderexAppStringApi.getMD5String(text.trim() + (lang ?: ""))
            var tts: AppTtsInfo? = null
            var audioPath: String =
                File(AppBaseApplication.instance.cacheDir, fileName!!).absolutePath
            val isFileExist: Boolean = WelderexAppFileApi.isFileExist(audioPath)
            var data: ByteArray? = null
            // A cache hit returns state 1 with the stored path and makes no network call.
            if (isFileExist) {
                tts = AppTtsInfo()
                tts.state = 1
                tts.audioTtsPath = audioPath
                return tts
            }
            // This runs after the common params are added, so "text" and "lang" replace any common
            // entries with the same key. An empty lang is left out of the request.
            val callback: (JSONObject) -> Unit = { cdataJson ->
                cdataJson.put("text", text)
                if (!lang.isNullOrEmpty()) cdataJson.put("lang", lang)
            }
            val url: String? = HubUrlUtils.buildRequestUrl(
                WelderexAppEnvApi, AppRequestUrlApi, "cms.", "getazureAudiotoken.php?"
            )
            tts = run request@{
                try {
                    val beanClass: Class<*> = AppTtsInfo::class.java
                    WelderexLogApi.debug(
                        TAG,
                        "jsonBeanRequest() T::class.java=$beanClass must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    if (loginUserInfo != null) {
                        // A uid of "0" counts as not logged in, so no credentials are sent for it.
                        if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }
                    }
                    val cid = getClientId()
                    // Without a client id no request is made, and the call ends in the state -17
                    // fallback below.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        AppRequestUrlApi.addCommonParams(cdataJson)
                        callback(cdataJson)
                        val cdata = cdataJson.toString()
                        // An empty url, a failed call-limit check or no privacy-policy consent
                        // each yield null without sending anything.
                        val response: AppTtsInfo? = if (url.isNullOrEmpty()) {
                            null
                        } else if (!onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            null
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            val parsed: AppTtsInfo? = if (beanClass == ByteArray::class.java) {
                                val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                buffer as? AppTtsInfo
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                if (!sdata.isNullOrEmpty() && beanClass != String::class.java) {
                                    try {
                                        if (sdata.isNotEmpty()) {
                                            val result = runCatching {
                                                val adapter = WelderexAppJsonApi.moshi
                                                    .adapter(AppTtsInfo::class.java)
                                                    .nullSafe()
                                                adapter.fromJson(sdata)
                                            }
                                            result.exceptionOrNull()?.let {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi",
                                                    it,
                                                    "fromJson() jsonStr=$sdata type=$beanClass"
                                                )
                                            }
                                            result.getOrNull()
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
                            // Only calls that parse to a bean are recorded, so failed calls do not
                            // count toward the limit checked above.
                            if (parsed != null) {
                                recordApiCall(url)
                            }
                            parsed
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            null
                        }
                        if (response != null) {
                            // State -1 only calibrates the clock with the server time (0 if
                            // unparseable). There is no retry, so it ends in the fallback too.
                            if (response.state != -1) return@request response
                            // state -1: local time is abnormal, calibrate with the server time
                            WelderexAppEnvApi.setServertime(response.servertime?.toLongOrNull() ?: 0L)
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
                // request failed: return a bean marked as no network
                val fallback = AppTtsInfo::class.java.newInstance()
                fallback.state = -17
                fallback.msg = AppBaseApplication.instance.getString(R.string.hub_prompt_no_network)
                fallback
            }
            if (tts!!.isSuccess) {
                if (tts!!.audioconfig != null && !tts!!.audioconfig!!.url.isNullOrEmpty()) {
                    val headerBuilder = Headers.Builder()
                    if (tts!!.audioconfig!!.header != null) {
                        for ((key, value) in tts!!.audioconfig!!.header!!) {
                            // A null header value is sent as an empty string.
                            headerBuilder.add(
                                key,
                                if (value != null) value else ""
                            )
                        }
                    }
                    val url2: String? = tts!!.audioconfig!!.url
                    val data2: String? =
                        if (tts!!.audioconfig!!.data != null) tts!!.audioconfig!!.data else ""
                    val head = headerBuilder.build()
                    data = requestNetBuffer(url2!!, data2!!, false, true, head)
                    // If the download returns nothing, audioPath stays the computed cache path.
                    // The file then does not exist, so the next call with the same text and lang
                    // asks the server again.
                    if (data != null) audioPath = WelderexAppFileApi.saveFile(audioPath, data!!)
                    WelderexLogApi.error(TAG, "ttsData=" + data?.size + " audioPath=" + audioPath)
                }
            }
            // The path is set on failure results too. Callers should check the state before
            // playing it.
            tts!!.audioTtsPath = audioPath
            return tts
        }
    }
}
