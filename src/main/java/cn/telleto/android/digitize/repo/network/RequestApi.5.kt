package cn.telleto.android.digitize.repo.network

import cn.telleto.android.digitize.pojo.LimitBean
import cn.telleto.android.digitize.pojo.SvgDataBean
import cn.telleto.android.digitize.repo.database.api.DBCommonStarApi
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.utils.UrlParse
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.api.AppDBPromotionApi
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.operation.api.AppPromotionApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import org.json.JSONObject

class RequestApi {
    companion object {
        /**
         * Inside the companion `this` is the companion object, so the tag is "Companion", not
         * "RequestApi".
         */
        private val TAG: String by lazy { this::class.java.simpleName }

        fun getTag(): String {
            return TAG
        }

        /**
         * 获取SVG图形数据,本地已有且不强制刷新时直接使用本地数据
         */
        fun getSvgData(resId: String?, refresh: Boolean): String? {
            var result: String? = null
            if (resId == null) return null
            try {
                val originSvgPair: Pair<String?, String?>? = DBHomeModuleApi.loadProductResource("svgs/${resId}")
                val originMd5 = originSvgPair?.first
                result = originSvgPair?.second
                // result already holds the cached svg, so every later failure path returns it.
                if (!result.isNullOrEmpty() && !refresh) return result
                // Runs after the common params, so "md5" and "name" override any same-named keys.
                // org.json drops a key put with null, so "md5" is omitted when nothing is stored.
                val svgDataParams: (JSONObject) -> Unit = { cdataJson ->
                    cdataJson.put("md5", originMd5)
                    cdataJson.put("name", resId)
                }
                val url = AppRequestUrlApi.buildUrl("cms.", "getsvg.php?", WelderexAppEnvApi.ts)
                var response: Any? = null
                // 请求成功且服务端时间正常时为true,否则使用无网络的默认结果
                var received = false
                try {
                    WelderexLogApi.debug(
                        AppRequestApi.getTag(),
                        "jsonBeanRequest() T::class.java=${SvgDataBean::class.java}" +
                                " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    if (loginUserInfo != null) {
                        // A uid of "0" is treated as not logged in, so no credentials are sent.
                        if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }
                    }
                    val cid = AppRequestApi.getCid()
                    // Without a cid no request is made and received stays false, so the fallback
                    // result is used.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        AppRequestUrlApi.addCommonParams(cdataJson)
                        svgDataParams(cdataJson)
                        val cdata = cdataJson.toString()
                        if (!url.isNullOrEmpty()) {
                            if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=${url}")
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                                if (SvgDataBean::class.java.equals(ByteArray::class.java)) {
                                    val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                    response = buffer as? SvgDataBean
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (!sdata.isNullOrEmpty() && !SvgDataBean::class.java.equals(String::class.java)) {
                                        response = try {
                                            val parsed = runCatching {
                                                WelderexAppJsonApi.moshi.adapter(SvgDataBean::class.java).nullSafe()
                                                    .fromJson(sdata)
                                            }
                                            parsed.exceptionOrNull()?.let {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi", it,
                                                    "fromJson() jsonStr=${sdata} type=${SvgDataBean::class.java}"
                                                )
                                            }
                                            parsed.getOrNull()
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog(
                                                "${AppRequestApi.getTag()}->requestServerData() url=${url} sdata=${sdata}"
                                            )
                                            WelderexLogApi.exception(AppRequestApi.getTag(), e)
                                            null
                                        }
                                    }
                                }
                                // Only a parsed, non-null response is reported as a successful
                                // call.
                                if (response != null) {
                                    AppRequestApi.onApiCallSuccess(url)
                                }
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the examplesoft privacy policy. url=${url}")
                            }
                        }
                        val baseBean = response as? AppBaseRequestBean
                        if (baseBean != null) {
                            // Any state except -1 counts as received, including error states.
                            // These then fail the state check below and leave the cache untouched.
                            if (baseBean.state != -1) {
                                received = true
                            } else {
                                // State -1 flags abnormal local time. The server time is stored
                                // for calibration, with 0 when missing or unparsable, and the
                                // fallback result is used.
                                WelderexAppEnvApi.servertime = baseBean.servertime?.toLongOrNull() ?: 0L
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=${url}).")
                            }
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppRequestApi.getTag(), e)
                }
                if (!received) {
                    // Requires SvgDataBean to have a no-arg constructor and to extend
                    // AppBaseRequestBean. A failure here goes to the outer catch and returns the
                    // cached result.
                    val fallback = SvgDataBean::class.java.newInstance() as AppBaseRequestBean
                    fallback.state = -17
                    fallback.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                    response = fallback
                }
                // Never null here: a missing or rejected response was replaced by the fallback
                // above.
                val bean = response as SvgDataBean
                // Only state 1 with a non-empty svg overwrites the cache. Otherwise result keeps
                // the cached value, so a failed refresh still returns the old svg.
                if (bean.state == 1 && !bean.svg.isNullOrEmpty()) {
                    DBHomeModuleApi.saveProductResource("svgs/${resId}", bean.md5, bean.svg!!.toByteArray())
                    result = bean.svg
                }
            } catch (e: Exception) {
                // Any exception returns whatever result holds at that point.
                WelderexLogApi.exception(TAG, e)
            }
            return result
        }

        /**
         * 请求网页使用的PHP接口数据
         */
        fun getWebPhpRequest(remainUrl: String): String {
            try {
                WelderexLogApi.info(TAG, "getWebPhpRequest:${remainUrl}")
                // Keeps the last path segment. For "a/b/hdapplottery.php?x=1" this gives
                // "hdapplottery.php?x=1" before the query is cut. Without "/" the index is -1 + 1
                // = 0, so the whole string is used.
                var url = remainUrl.substring(remainUrl.lastIndexOf("/") + 1)
                // 去掉URL的参数部分
                if (url.contains("?")) url = url.substring(0, url.indexOf("?"))
                val paramsMap: MutableMap<String, String> = UrlParse.parseUrlParams(remainUrl)
                val paramJson = if (paramsMap.isNotEmpty()) {
                    val params = paramsMap["params"]
                    // Invalid JSON in "params" throws, which ends in the empty-string return.
                    if (params != null) JSONObject(params) else JSONObject()
                } else JSONObject()
                val url2 = if (url == "hdapplottery.php") {
                    "coupon."
                } else "datacenter."
                // Defaults are sent only when the URL has no query. Otherwise every query pair is
                // copied, including the raw "params" string, and it overrides same-named keys
                // parsed from "params".
                if (paramsMap.isEmpty()) {
                    paramJson.put("starNum", DBCommonStarApi.getStarTotalCount2()) //我的星标数量
                    paramJson.put("signDay", WelderexAppEnvApi.totalCheckInDays) // 累计签到天数
                } else {
                    val keys = paramsMap.keys
                    for (key in keys) {
                        paramJson.put(key, paramsMap[key])
                    }
                }
                val sp = AppPromotionApi.getAppShowPromotion(9)
                // A null nid removes the key rather than sending null.
                paramJson.put("nid", sp?.nid)
                val httpResult = WelderexAppRequestApi.stringRequest(url2, "${url}?") { cdataJson: JSONObject ->
                    val paramKeys = paramJson.keys()
                    while (paramKeys.hasNext()) {
                        val key = paramKeys.next()
                        cdataJson.put(key, paramJson.opt(key))
                    }
                }
                return httpResult
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return ""
        }

        /**
        获取限制信息
         */
        fun requestLimits() {
            try {
                val paramJson = JSONObject()
                WelderexAppAccountApi.getLoginUserInfo()?.run {
                    // return@run leaves only this block, so a guest user still requests with cid
                    // alone.
                    if (uid.isNullOrEmpty() || uid == "0") return@run
                    paramJson.put("uid", uid)
                    paramJson.put("auth", auth)
                }
                val cidTemp = WelderexAppRequestApi.cid
                // Without a cid no request is made at all.
                if (cidTemp.isNullOrEmpty()) return
                paramJson.put("cid", cidTemp)
                paramJson.put("dtype", 10035)
                RequestUrlFactory.addCommonParams(paramJson)
                val ts = WelderexAppEnvApi.ts
                val url = RequestUrlFactory.buildGrantUrl("limits.php?", ts)
                val cdata = paramJson.toString()
                var response: Any? = null
                if (!url.isNullOrEmpty()) {
                    if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=${url}")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the examplesoft privacy policy. url=${url}")
                    } else {
                        if (LimitBean::class.java.equals(ByteArray::class.java)) {
                            val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                            response = buffer as? LimitBean
                        } else {
                            val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                            if (!sdata.isNullOrEmpty() && !LimitBean::class.java.equals(String::class.java)) {
                                try {
                                    val parsed = runCatching {
                                        WelderexAppJsonApi.moshi.adapter(LimitBean::class.java).nullSafe().fromJson(sdata)
                                    }
                                    parsed.exceptionOrNull()?.let {
                                        WelderexLogApi.exception(
                                            "WelderexAppJsonApi", it,
                                            "fromJson() jsonStr=${sdata} type=${LimitBean::class.java}"
                                        )
                                    }
                                    if (parsed.isSuccess) {
                                        response = parsed.getOrNull()
                                    }
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog(
                                        "${AppRequestApi.getTag()}->requestServerData() url=${url} sdata=${sdata}"
                                    )
                                    WelderexLogApi.exception(AppRequestApi.getTag(), e)
                                }
                            }
                        }
                        if (response != null) {
                            AppRequestApi.onApiCallSuccess(url)
                        }
                    }
                }
                // Null when there is no url, the limit check or protocol check fails, the body is
                // empty, or parsing fails. In all these cases nothing is applied.
                val bean = response as LimitBean?
                if (bean == null) return
                if(bean.state == 1) {
                    RequestParser.applyLimitInfo(bean.limited_list)
                    SharedPreferenceApi.saveValue("118", bean.is_ext)
                    return
                }
                // Only syncs server time. No request is repeated here, and states other than 1 and
                // -1 are ignored.
                if (bean.state == -1) {
                    val servertimeTemp = bean.servertime
                    RequestParser.syncServerTime(servertimeTemp)
                    WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                    return
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }

        /**
         * 下载对应页面产品所需的图片资源数据
         */
        fun downloadProductResources(pageType: String?) {
            if (pageType == null) return
            val dtypeIds = ArrayList<String>()
            // An unknown pageType leaves the list empty, but requestPricePage is still called.
            when(pageType) {
                "hongbaopages" ->{
                    dtypeIds.add("1")
                }
                "pages" ->{
                    dtypeIds.add("10010")
                }
                "npages" ->{
                    AppDBPromotionApi.loadAllAdInfos()?.forEach {
                        // A positive mainnid is preferred. A null condition or a mainnid of 0 or
                        // less falls back to nid.
                        if ((it.condition?.mainnid ?: 0) > 0){
                            dtypeIds.add(it.condition!!.mainnid.toString())
                        }else{
                            dtypeIds.add(it.nid.toString())
                        }
                    }
                }
            }
            // Runs before the downloads and receives the same ids, possibly an empty list.
            requestPricePage(pageType, dtypeIds)
            // 逐个下载所需的资源数据
            dtypeIds.forEach {typeId ->
                WelderexLogApi.error(TAG, "downloadProductResources() dtype=${typeId}")
                // Downloads run one at a time in list order.
                downloadProductResources3(typeId)
            }
        }

    }
}
