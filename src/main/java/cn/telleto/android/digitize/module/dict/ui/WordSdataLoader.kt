/*
 * Loads a dictionary entry's page data, first from the local word cache and then from the network.
 * A cached entry that is not overdue is rendered to HTML through RequestParser.buildWordPageHtml
 * and returned with state 1. Otherwise a JSON request is built from the login, cid, word id, type
 * and cached md5, and sent to one of two endpoints depending on authorization. The server's state
 * code picks the result, and every path without one ends in the -17 no-network bean.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.text.TextUtils
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.pojo.DictData
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBDictWordApi
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.network.RequestParser
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import cn.telleto.android.digitize.repo.user.UserAuthApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import org.json.JSONException
import org.json.JSONObject

/**
 * 词条 HTML 数据加载。
 */
internal fun loadWordSdata(wordExtraInfo: WordExtraInfo?): BaseRequestBean {
    var retData: BaseRequestBean? = null
    // A null word_uwid is queried as an empty string. The cached md5 is captured here, before
    // tmpData can be replaced, so it can be sent and later compared with the server's md5.
    var tmpData = DBDictWordApi.queryWordData(wordExtraInfo?.word_uwid ?: "", wordExtraInfo?.gtype)
    retData = tmpData
    val md5 = tmpData?.md5
    if (tmpData != null) {
        WelderexLogApi.nLog("缓存查词:" + wordExtraInfo?.word_uwid + " md5:" + md5)
        val isOverdue = tmpData.cacheDataOverdue
        // An overdue entry skips rendering but stays in tmpData and md5, so it can still be reused
        // at the md5 comparison below.
        if (!isOverdue) {
            val wordJsonData = JSONObject(tmpData.wordData)
            val htmlData = RequestParser.buildWordPageHtml(wordJsonData, wordExtraInfo)
            tmpData.wordData = htmlData
            if (!htmlData.isNullOrEmpty()) {
                // State 1 marks a usable result. An empty HTML result falls through to the network
                // path instead of returning.
                tmpData.state = 1
                return tmpData
            }
        }
    }

    // Network is checked only after the cache attempt, so a fresh cached entry loads offline.
    val hasNetwork = WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getApplication())
    if (!hasNetwork) {
        return BaseRequestBean(-17, BaseApplication.getApplication().getString(R.string.no_network))
    }

    val userData = WelderexAppAccountApi.loginUserInfo
    val jsonParam = JSONObject()
    // A uid of "0" is treated like no login, so uid and auth are left out and the request is
    // anonymous.
    if (userData != null && !userData.uid.isNullOrEmpty() && userData.uid != "0") {
        jsonParam.put("uid", userData.uid)
        jsonParam.put("auth", userData.auth)
    }
    val cid = WelderexAppRequestApi.getCid()
    // A missing cid is reported with the same -17 no-network result as a missing connection.
    if (cid.isNullOrEmpty()) {
        return BaseRequestBean(-17, BaseApplication.getApplication().getString(R.string.no_network))
    }
    jsonParam.put("cid", cid)
    jsonParam.put("q", wordExtraInfo?.word_uwid)
    val word_gtype = wordExtraInfo?.gtype ?: "10010"
    jsonParam.put("dtype", word_gtype)
    jsonParam.put("env", "appwebview")
    jsonParam.put("style", "dict")
    // md5 is sent only when a cached entry had one, so that the server's md5 can be compared
    // against it when the reply carries no detail.
    if (!TextUtils.isEmpty(md5)) {
        jsonParam.put("md5", md5)
    }
    RequestUrlFactory.addCommonParams(jsonParam)

    // The same grant value is sent in the request and used to look up the authorization order.
    val word_grant = if (wordExtraInfo?.gtype == "10035") "2562561" else "2562560"
    jsonParam.put("grant", word_grant)

    var authorizeOrderInfo = WelderexAppAuthApi.getOrderInfo(word_grant)
    val authorized = WelderexAppAuthApi.isAuthorize(authorizeOrderInfo, true)
    if (authorized) {
        WelderexLogApi.nLog("有权限网络查词(多字):" + wordExtraInfo?.word_uwid)
        // The !! relies on isAuthorize returning true only for a non-null order.
        jsonParam.put("cert", authorizeOrderInfo!!.cert)
    } else {
        WelderexLogApi.nLog("无权限网络查词(多字):" + wordExtraInfo?.word_uwid)
    }

    val ts = WelderexAppEnvApi.getTs()
    val url = if (authorized) {
        RequestUrlFactory.buildCmsUrl("paydict.php?", ts)
    } else {
        RequestUrlFactory.buildCcmsUrl("centerdict.php?", ts)
    }

    val cDate = jsonParam.toString()
    // Request only when the call limit allows it and the privacy policy has been accepted
    var ret: String? = null
    if (!url.isNullOrEmpty()) {
        // Both the call-limit check and the protocol check must pass. If either fails, ret stays
        // null and the function returns -17.
        if (!AppRequestApi.onApiCallLimitedCheck(url)) {
            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
        } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
        } else {
            val sData = WelderexRequestClient.requestNetData(url, cDate, true, true)
            if (!sData.isNullOrEmpty()) {
                ret = sData
                // A call is recorded as successful only when the response is non-empty.
                AppRequestApi.onApiCallSuccess(url)
            }
        }
    }
    if (!ret.isNullOrEmpty()) {
        try {
            val jsonObject = JSONObject(ret)
            val retMd5 = jsonObject.optString("md5")
            val state = jsonObject.optInt("state")
            val msg = jsonObject.optString("msg")
            val servertime = jsonObject.optString("servertime")
            when (state) {
                1 -> {
                    if (jsonObject.has("daily_limits")) {
                        val dailyLimit = jsonObject.optInt("daily_limits")
                        // The free limit is updated only when the reply includes daily_limits.
                        UserAuthApi.setFreeLimit(103, dailyLimit)
                    }
                    val srcData = jsonObject.optJSONObject("detail")
                    if (srcData != null && srcData.length() > 0) {
                        val strFromJsonObject = srcData.toString()
                        // A fresh detail replaces the cached entry. Its raw JSON is saved before
                        // being converted to HTML, so a later cache hit can parse it again.
                        tmpData = DictData()
                        retData = tmpData
                        tmpData.wordData = strFromJsonObject
                        tmpData.uwid = wordExtraInfo?.word_uwid
                        tmpData.key = ""
                        tmpData.dataVer = ""
                        tmpData.md5 = retMd5
                        tmpData.dtypeId = wordExtraInfo?.gtype
                        DBDictWordApi.saveWordData(tmpData)

                        val htmlData = RequestParser.buildWordPageHtml(srcData, wordExtraInfo)
                        if (!TextUtils.isEmpty(htmlData)) {
                            tmpData.wordData = htmlData
                            tmpData.state = 1
                            return tmpData
                        }
                    } else {
                        // Here tmpData is still the cached entry. For example, with cached md5 "a"
                        // and an empty detail with md5 "a", the cache is saved again and rendered.
                        // A different md5 falls through to -17.
                        if (tmpData != null && md5 != null && md5.equals(retMd5)) {
                            DBDictWordApi.saveWordData(tmpData)
                            val data = JSONObject(tmpData.wordData)
                            val htmlData = RequestParser.buildWordPageHtml(data, wordExtraInfo)
                            if (!htmlData.isNullOrEmpty()) {
                                tmpData.wordData = htmlData
                                tmpData.state = 1
                                return tmpData
                            }
                        }
                    }
                }
                -1 -> {
                    // After syncing the time, no second request is made here, and control falls
                    // through to -17.
                    RequestParser.syncServerTime(servertime)
                    WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                }
                2 -> {
                    // States 2 to 6 map to codes -12 to -16. For example, state 4 becomes -14,
                    // carrying the server's msg.
                    val retData = BaseRequestBean(-12, msg)
                    return retData
                }
                3 -> {
                    return BaseRequestBean(-13, msg)
                }
                4 -> {
                    return BaseRequestBean(-14, msg)
                }
                5 -> {
                    return BaseRequestBean(-15, msg)
                }
                6 -> {
                    return BaseRequestBean(-16, msg)
                }
            }
        } catch (e: JSONException) {
            // Malformed JSON is logged and then ends in the default -17 result.
            WelderexLogApi.exception(RequestApi.getTag(), e)
        }
    }

    // This default covers unknown states, state 1 without renderable data, and empty or blocked
    // responses.
    retData = BaseRequestBean(-17, BaseApplication.getApplication().getString(R.string.no_network))
    return retData
}
