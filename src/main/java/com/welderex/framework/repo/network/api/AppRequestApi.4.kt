package com.welderex.framework.repo.network.api

import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.AppTranslationDescInfo
import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.callback.UrlHelper
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

class AppRequestApi {

    companion object {
        // 日志标记
        val TAG: String by lazy { AppRequestApi::class.java.simpleName }

        // 翻译服务请求
        fun translateInfo(text: String, cached: Boolean): AppTranslationInfo {
            // Builds the translation body. With no selected translation, both languages are null.
            val transReq: (JSONObject) -> Unit = {
                val translation = WelderexAppEnvApi.getSelectedTranslationInfo()
                val from = if (!translation.isNullOrEmpty()) {
                    WelderexAppEnvApi.translationLangFrom(translation)
                } else {
                    null
                }
                val to = if (!translation.isNullOrEmpty()) {
                    WelderexAppEnvApi.translationLangTo(translation)
                } else {
                    null
                }
                it.put("Text", text)
                it.put("SourceLanguage", from)
                it.put("TargetLanguage", to)
            }

            // A null or empty URL skips the request and leads to the -17 default.
            val transUrl = UrlHelper.buildUrl(WelderexAppEnvApi, AppRequestUrlApi, "cms.", "translateGeneral.php?")
            // Resolves to the server's bean unless it is missing, unparsable or has state -1; any
            // of those, a missing cid or an exception falls through to a default bean with state
            // -17 and the no-network message. return@run leaves only this block, not
            // translateInfo.
            val transInfo: AppTranslationDescInfo = run {
                try {
                    WelderexLogApi.debug(
                        TAG,
                        "jsonBeanRequest() T::class.java=${AppTranslationDescInfo::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    if (loginUserInfo != null) {
                        val uid = loginUserInfo.getUid()
                        // User credentials are sent only for a non-empty uid other than "0";
                        // guests send none.
                        if (!uid.isNullOrEmpty() && loginUserInfo.getUid() != "0") {
                            cdataJson.put("uid", loginUserInfo.getUid())
                            cdataJson.put("auth", loginUserInfo.getAuth())
                            cdataJson.put("mob", loginUserInfo.getMobile())
                        }
                    }
                    // Without a cid no request is sent and the default -17 bean is returned.
                    val cid = getCid()
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        // Common params go in before transReq, so its Text, SourceLanguage and
                        // TargetLanguage replace any same-named common keys. With org.json a null
                        // from/to removes the key rather than sending null.
                        AppRequestUrlApi.appendCommonParams(cdataJson)
                        transReq(cdataJson)
                        val cdata = cdataJson.toString()
                        // The checks run in order: empty URL, call limit, protocol consent. If any
                        // fails, no network call is made.
                        val result: AppTranslationDescInfo? = if (transUrl.isNullOrEmpty()) {
                            null
                        } else if (!onApiCallLimitedCheck(transUrl)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$transUrl")
                            null
                        } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$transUrl")
                            null
                        } else {
                            val response = if (AppTranslationDescInfo::class.java.equals(ByteArray::class.java)) {
                                WelderexRequestClient.requestNetBuffer(transUrl, cdata, true, true) as? AppTranslationDescInfo
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(transUrl, cdata, true, true)
                                if (sdata.isNullOrEmpty() || AppTranslationDescInfo::class.java.equals(String::class.java)) {
                                    null
                                } else {
                                    try {
                                        if (sdata.isNotEmpty()) {
                                            // A parse failure is logged and yields null, which
                                            // leads to the default bean.
                                            val parsed = runCatching {
                                                WelderexAppJsonApi.moshi.adapter(AppTranslationDescInfo::class.java).nullSafe().fromJson(sdata)
                                            }
                                            parsed.exceptionOrNull()?.let {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi",
                                                    it,
                                                    "fromJson() jsonStr=$sdata type=${AppTranslationDescInfo::class.java}"
                                                )
                                            }
                                            parsed.getOrNull()
                                        } else {
                                            null
                                        }
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog("$TAG->requestServerData() url=$transUrl cdata=$cdata sdata=$sdata")
                                        WelderexLogApi.exception(TAG, e)
                                        null
                                    }
                                }
                            }
                            // Only a parsed, non-null response is recorded, so failed calls do not
                            // count toward the limit checked above.
                            if (response != null) {
                                recordApiCall(transUrl)
                            }
                            response
                        }
                        if (result is AppBaseRequestBean) {
                            // State -1 means the local clock was rejected. The server time is
                            // stored, but the call is not retried, so this request still ends with
                            // the -17 default.
                            if (result.getState() != -1) {
                                return@run result
                            }
                            // 本地时间异常时按服务器时间校准
                            WelderexAppEnvApi.setServertime(result.getServertime()?.toLongOrNull() ?: 0L)
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$transUrl).")
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
                // Needs a public no-arg constructor, and the type must extend AppBaseRequestBean
                // or the cast throws.
                val defaultInfo = AppTranslationDescInfo::class.java.newInstance()
                val bean = defaultInfo as AppBaseRequestBean
                bean.setState(-17)
                bean.setMsg(AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network))
                defaultInfo
            }

            // A mutable holder, so the nlpReq lambda can read the text set in this block.
            val trans = Ref.ObjectRef<String?>()
            // The first call returns a URL, not the text; the translated text is fetched from that
            // URL in this second step.
            if (transInfo.isSuccess() && !transInfo.getUrl().isNullOrEmpty()) {
                try {
                    // Sent with an empty body; a null reply leaves the translation null.
                    val sdata = requestServerText(transInfo.getUrl()!!, "", false, false, null)
                    if (sdata != null) {
                        // Non-JSON text throws here, is caught below, and leaves the translation
                        // null. A missing Data object also leaves it null, while a missing
                        // Translated gives "".
                        val jsonResp = JSONObject(sdata)
                        val code = jsonResp.optString("Code")
                        WelderexLogApi.nLog("translateInfo() trans url=${transInfo.getUrl()} code=$code")
                        val allDatas = jsonResp.optJSONObject("Data")
                        trans.element = allDatas?.optString("Translated")
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }

            var list: java.util.ArrayList<AppTranslationInfo.SplitInfo>? = null
            // Segmentation runs only for uncached requests with a non-empty translation; otherwise
            // the split list stays null.
            if (!cached && !trans.element.isNullOrEmpty()) {
                val nlpReq: (JSONObject) -> Unit = {
                    var lang = "Auto"
                    val transLang = transInfo.getLang() ?: ""
                    val num = transLang.indexOf('-')
                    var scene = "NORMAL_SENTENCE"
                    if (0 < num) {
                        // The language prefix before '-' is used, e.g. "en-US" has '-' at index 2
                        // and gives "en". With no '-' or a leading '-', "Auto" is kept.
                        lang = transLang.substring(0, num)
                    }
                    if (-1 != AppTranslationLangEnum.SC.lang.compareTo(transLang, ignoreCase = true)) {
                        scene = if (num < text.length) {
                            "AUXILIARY_TOOL"
                        } else {
                            "AUXILIARY_WORD"
                        }
                    }

                    WelderexLogApi.nLog("translateInfo() nlp text=${text} trans=${trans.element} lang=$lang")

                    if (text.isNotEmpty()) {
                        it.put("InputText", text)
                        it.put("Trans", trans.element)
                        it.put("Scene", scene)
                        it.put("Source", lang)
                    }
                }

                val nlpUrl = UrlHelper.buildUrl(WelderexAppEnvApi, AppRequestUrlApi, "cms.", "nlp.php?")
                // Same fallback rules as the translation request: state -1 or any failure gives
                // the -17 default.
                val nlpInfo: AppTranslationDescInfo = run {
                    try {
                        WelderexLogApi.debug(
                            TAG,
                            "jsonBeanRequest() T::class.java=${AppTranslationDescInfo::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                        )
                        val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                        val cdataJson = JSONObject()
                        if (loginUserInfo != null) {
                            val uid = loginUserInfo.getUid()
                            if (!uid.isNullOrEmpty() && loginUserInfo.getUid() != "0") {
                                cdataJson.put("uid", loginUserInfo.getUid())
                                cdataJson.put("auth", loginUserInfo.getAuth())
                                cdataJson.put("mob", loginUserInfo.getMobile())
                            }
                        }
                        val cid = getCid()
                        if (!cid.isNullOrEmpty()) {
                            cdataJson.put("cid", cid)
                            AppRequestUrlApi.appendCommonParams(cdataJson)
                            nlpReq(cdataJson)
                            val cdata = cdataJson.toString()
                            val result: AppTranslationDescInfo? = if (nlpUrl.isNullOrEmpty()) {
                                null
                            } else if (!onApiCallLimitedCheck(nlpUrl)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$nlpUrl")
                                null
                            } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$nlpUrl")
                                null
                            } else {
                                val response = if (AppTranslationDescInfo::class.java.equals(ByteArray::class.java)) {
                                    WelderexRequestClient.requestNetBuffer(nlpUrl, cdata, true, true) as? AppTranslationDescInfo
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(nlpUrl, cdata, true, true)
                                    if (sdata.isNullOrEmpty() || AppTranslationDescInfo::class.java.equals(String::class.java)) {
                                        null
                                    } else {
                                        try {
                                            if (sdata.isNotEmpty()) {
                                                val parsed = runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(AppTranslationDescInfo::class.java).nullSafe().fromJson(sdata)
                                                }
                                                parsed.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi",
                                                        it,
                                                        "fromJson() jsonStr=$sdata type=${AppTranslationDescInfo::class.java}"
                                                    )
                                                }
                                                parsed.getOrNull()
                                            } else {
                                                null
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog("$TAG->requestServerData() url=$nlpUrl cdata=$cdata sdata=$sdata")
                                            WelderexLogApi.exception(TAG, e)
                                            null
                                        }
                                    }
                                }
                                if (response != null) {
                                    recordApiCall(nlpUrl)
                                }
                                response
                            }
                            if (result is AppBaseRequestBean) {
                                if (result.getState() != -1) {
                                    return@run result
                                }
                                // 本地时间异常时按服务器时间校准
                                WelderexAppEnvApi.setServertime(result.getServertime()?.toLongOrNull() ?: 0L)
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$nlpUrl).")
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(TAG, e)
                    }
                    val defaultInfo = AppTranslationDescInfo::class.java.newInstance()
                    val bean = defaultInfo as AppBaseRequestBean
                    bean.setState(-17)
                    bean.setMsg(AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network))
                    defaultInfo
                }

                // As above, the NLP call returns a URL, and the segmentation result is fetched
                // from it.
                if (nlpInfo.isSuccess() && !nlpInfo.getUrl().isNullOrEmpty()) {
                    try {
                        WelderexLogApi.nLog("translateInfo() nlp url=${transInfo.getUrl()}")
                        val sdata = requestServerText(nlpInfo.getUrl()!!, "", false, false, null)
                        // An empty response leaves jsonResp null, so the list below stays empty
                        // but not null.
                        val jsonResp = if (!sdata.isNullOrEmpty()) JSONObject(sdata) else null
                        val response = jsonResp?.optJSONObject("Response")
                        // From here the list is non-null even if nothing is parsed. A null list in
                        // the result means segmentation was skipped or failed before this point.
                        list = java.util.ArrayList<AppTranslationInfo.SplitInfo>()
                        val splits:HashMap<String, String> = HashMap<String, String>()
                        val list1: JSONArray? = response?.optJSONArray("BasicParticiples")
                        list1?.let {
                            for (ii in 0 until it.length()) {
                                val obj = it.optJSONObject(ii)
                                // A null entry passes a null Pos to the mapping; the entry is then
                                // dropped because its word is null.
                                val pos = AppResourceBuilder.instance.getTranslationPosMapping2(obj?.optString("Pos"))
                                val word = obj?.optString("Word")
                                if (!word.isNullOrEmpty()) {
                                    val splitInfo = AppTranslationInfo.SplitInfo()
                                    // Records basic words so that compound entries repeating them
                                    // can be skipped.
                                    splits[word] = pos
                                    splitInfo.setPos(pos)
                                    splitInfo.setWord(word)
                                    splitInfo.setPhrases(false)
                                    list.add(splitInfo)
                                }
                            }
                        }
                        val list2: JSONArray? = response?.optJSONArray("CompoundParticiples")
                        list2?.let {
                            for (ii in 0 until it.length()) {
                                val obj = it.optJSONObject(ii)
                                if (obj == null) continue
                                val word = obj.optString("Word")
                                val pos = AppResourceBuilder.instance.getTranslationPosMapping2(obj.optString("Pos"))
                                if (!word.isNullOrEmpty()) {
                                    // A compound entry is skipped when its word is already a basic
                                    // word and its pos equals the pos of any basic entry, not only
                                    // that word's own.
                                    if (splits.containsKey(word) && splits.containsValue(pos)) continue
                                    val splitInfo = AppTranslationInfo.SplitInfo()
                                    splitInfo.setPos(pos)
                                    splitInfo.setWord(word)
                                    splitInfo.setPhrases(true)
                                    list.add(splitInfo)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(TAG, e)
                    }
                }
            }

            // State and message come only from the translation request; NLP failures never change
            // them.
            return AppTranslationInfo().also {
                it.setState(transInfo.getState())
                it.setMsg(transInfo.getMsg())
                val translation = AppTranslationInfo.TranslationData()
                translation.setTargetText(trans.element)
                translation.setSource(transInfo.getLang())
                translation.setSplitlist(list)
                it.setData(translation)
            }
        }
    }
}
