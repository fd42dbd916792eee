/*
 * Resolves one dictionary entry for a WordExtraInfo into a BaseRequestBean, first from the local
 * DictData cache and otherwise from the server. A fresh cached row is passed through
 * DictDataHelper.filterWordData and returned with state 1. A stale row still lends its md5, so the
 * server can answer with an empty detail when the entry is unchanged. The network request picks
 * the paid or the central endpoint by authorization, and must pass a per-URL call limiter and a
 * protocol-consent check. Server states 2 to 6 become -12 to -16 carrying the server message, and
 * every other failure ends as -17 with the no_network string.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.pojo.DictData
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.network.NetworkRepository
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.ApiCallLimiter
import welderex.hub.DictDataDao
import welderex.hub.DictDataHelper
import cn.telleto.android.digitize.repo.user.UserAuthApi
import welderex.hub.RequestUrlBuilder
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds only the nullable request info. invoke does database and network work and gets the
 * response back as a plain return value, so the call blocks the thread it runs on.
 */
class WordDataLoader(private val info: WordExtraInfo?) {
    operator fun invoke(): BaseRequestBean {
        val uwid = info?.getWord_uwid() ?: ""
        // md5 stays null unless a cached row exists; it is later sent so the server can report
        // that the entry is unchanged.
        var md5: String? = null
        val po: DictData? = DictDataDao.queryDictData(uwid, info?.getGtype())
        if (po != null) {
            md5 = po.md5
            WelderexLogApi.nLog("缓存查词:" + info?.getWord_uwid() + " md5:" + md5)
            // Only a row not marked overdue is served from the cache. An overdue row falls through
            // to the network but keeps md5 and po for the unchanged-entry branch below.
            if (!po.getCacheDataOverdue()) {
                // Unparseable cached JSON ends the lookup with -17 at once, without trying the
                // network.
                val wordJson = try {
                    JSONObject(po.getWordData() ?: "")
                } catch (e: JSONException) {
                    WelderexLogApi.exception(NetworkRepository.TAG, e)
                    return BaseRequestBean(-17, BaseApplication.instance.getString(R.string.no_network))
                }
                val filteredData = DictDataHelper.filterWordData(wordJson, info)
                // An empty filter result counts as a miss, and the lookup continues to the network
                // request.
                if (!filteredData.isNullOrEmpty()) {
                    po.wordData = filteredData
                    po.setState(1)
                    return po
                }
            }
        }
        // Without connectivity the result is -17; a fresh cache hit above never reaches this
        // check.
        if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.instance)) {
            return BaseRequestBean(-17, BaseApplication.instance.getString(R.string.no_network))
        }
        val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
        val requestObject = JSONObject()
        // Account fields are added only for a logged-in user whose uid is non-empty and not "0";
        // otherwise the request is sent without uid and auth.
        if (loginUserInfo != null && !loginUserInfo.getUid().isNullOrEmpty() && (loginUserInfo.getUid() != "0")) {
            requestObject.put("uid", loginUserInfo.getUid())
            requestObject.put("auth", loginUserInfo.getAuth())
        }
        // A missing cid aborts with -17 before anything is sent.
        val cid = NetworkRepository.cid
        if (cid.isNullOrEmpty()) {
            return BaseRequestBean(-17, BaseApplication.instance.getString(R.string.no_network))
        }
        requestObject.put("cid", cid)
        requestObject.put("q", info?.getWord_uwid())
        // dtype falls back to 10010 when info or its gtype is null.
        requestObject.put("dtype", info?.getGtype() ?: "10010")
        requestObject.put("env", "appwebview")
        requestObject.put("style", "dict")
        if (!TextUtils.isEmpty(md5)) {
            requestObject.put("md5", md5)
        }
        RequestUrlBuilder.appendCommonParams(requestObject)
        // Grant 2562561 is used for gtype 10035 and 2562560 for every other value. The same grant
        // selects the order whose authorization decides the endpoint.
        val grant = if (info?.getGtype() == "10035") "2562561" else "2562560"
        requestObject.put("grant", grant)
        val orderInfo: AppOrderInfo? = WelderexAppAuthApi.getOrderInfo(grant)
        val isAuthorize: Boolean = WelderexAppAuthApi.isAuthorize(orderInfo, true)
        // When authorized, the order's cert is attached and the request goes to paydict.php;
        // otherwise it goes to centerdict.php without a cert.
        if (isAuthorize) {
            WelderexLogApi.nLog("有权限网络查词(多字):" + info?.getWord_uwid())
            requestObject.put("cert", orderInfo!!.getCert())
        } else {
            WelderexLogApi.nLog("无权限网络查词(多字):" + info?.getWord_uwid())
        }
        val timestamp = WelderexAppEnvApi.getTs()
        val requestUrl = if (isAuthorize) {
            RequestUrlBuilder.buildPayUrl("paydict.php?", timestamp)
        } else {
            RequestUrlBuilder.buildCenterUrl("centerdict.php?", timestamp)
        }
        val requestBody = requestObject.toString()
        var content: String? = null
        if (!requestUrl.isNullOrEmpty()) {
            // A denied limiter check or missing protocol consent leaves content null, which ends
            // at the final -17 return. A call is recorded in the limiter only after a non-empty
            // response.
            if (!ApiCallLimiter.onApiCallLimitedCheck(requestUrl)) {
                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$requestUrl")
            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                val result = WelderexRequestClient.requestNetData(requestUrl, requestBody, true, true)
                if (!result.isNullOrEmpty()) {
                    content = result
                    ApiCallLimiter.recordApiCall(requestUrl)
                }
            } else {
                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$requestUrl")
            }
        }
        if (!content.isNullOrEmpty()) {
            try {
                val baseJson = JSONObject(content)
                val serverMd5 = baseJson.optString("md5")
                val state = baseJson.optInt("state")
                val msg = baseJson.optString("msg")
                val st = baseJson.optString("servertime")
                // State 1 is success, -1 asks for a clock correction, and 2 to 6 map to -12 to
                // -16. Unknown states, and state 1 with nothing usable, fall through to -17.
                when (state) {
                    1 -> {
                        // daily_limits, when present, updates the free quota under 103 that
                        // WordPageFragment compares with today's history count.
                        if (baseJson.has("daily_limits")) {
                            val daily_limits = baseJson.optInt("daily_limits")
                            UserAuthApi.setFreeLimit(103, daily_limits)
                        }
                        val jsonDetail = baseJson.optJSONObject("detail")
                        if (jsonDetail != null && jsonDetail.length() > 0) {
                            val detail = jsonDetail.toString()
                            // The unfiltered detail is saved first, so the cache keeps the whole
                            // entry and the filter is reapplied on every read.
                            val data = DictData()
                            data.setWordData(detail)   //网络查词详情,用于缓存
                            data.setUwid(info?.getWord_uwid())
                            data.setKey("")
                            data.setDataVer("")
                            data.setMd5(serverMd5)
                            data.setDtypeId(info?.getGtype())
                            DictDataDao.saveDictData(data)
                            val jsonData = DictDataHelper.filterWordData(jsonDetail, info)
                            if (!TextUtils.isEmpty(jsonData)) {
                                data.setWordData(jsonData)    //网络查词过滤数据后
                                data.setState(1)
                                return data    //网络查词成功
                            }
                        } else {
                            // An empty detail with a matching md5 means the cached entry is still
                            // current, so the row is saved again and served from the cache.
                            // Without a cached row, or with a different md5, the result is -17.
                            if (po != null && md5 != null && md5 == serverMd5) {
                                DictDataDao.saveDictData(po)
                                val wordJson = JSONObject(po.getWordData())
                                val jsonData = DictDataHelper.filterWordData(wordJson, info)
                                if (!jsonData.isNullOrEmpty()) {
                                    po.wordData = jsonData
                                    po.setState(1)
                                    return po    // 本地缓存查词成功
                                }
                            }
                        }
                    }
                    -1 -> {
                        // After the clock is calibrated from servertime the method does not retry;
                        // it returns -17 at the end.
                        DictDataHelper.calibrateTime(st)
                        WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                    }
                    2 -> return BaseRequestBean(-12, msg)
                    3 -> return BaseRequestBean(-13, msg)
                    4 -> return BaseRequestBean(-14, msg)
                    5 -> return BaseRequestBean(-15, msg)
                    6 -> return BaseRequestBean(-16, msg)
                    else -> {
                    }
                }
            } catch (e: JSONException) {
                // A malformed response body is logged and also ends as -17.
                WelderexLogApi.exception(NetworkRepository.TAG, e)
            }
        }
        return BaseRequestBean(-17, BaseApplication.instance.getString(R.string.no_network))
    }
}
