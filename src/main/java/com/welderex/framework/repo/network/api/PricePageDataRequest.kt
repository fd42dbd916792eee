/*
 * Builds the price-page request and returns the parsed AppPricePageBean. It gathers login fields,
 * cid and common params into one cdata JSON, then adds a per-type md5 object from onCustomCData.
 * It posts this to the pay price_page endpoint and parses the reply with Moshi. A fetched bean is
 * returned only when its state is not -1. Every other path returns a fresh bean with state -17 and
 * the no-network message.
 */
package com.welderex.framework.repo.network.api

import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.impl.AppDaoResourceImpl
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.AppPricePageBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.callback.HubUtils
import org.json.JSONObject

class PricePageDataRequest(
    private val dtypeIds: List<String>/* 匹配的ID列表 */,
    private val pageType: String /* 页面类型标识 */
) {
    /**
     * The early return happens only for a parsed bean whose state is not -1. A null result, a
     * state of -1 or any thrown exception falls through to the fallback bean at the end.
     */
    suspend operator fun invoke(): AppPricePageBean {
        // This runs only after cid is known. It nests an object under pageType that maps each
        // dtype id to an md5. For example, ids ["a","b"] where only "a" has a local record give
        // {"a":"<md5>","b":""}, or "b" takes the dictionary md5 if one exists.
        val onCustomCData: (JSONObject) -> Unit = { cdata ->
            val pageObj = JSONObject()
            dtypeIds.forEach { value ->
                var md5: String? = null
                // The id is used as both lookup arguments. The dictionary is consulted only when
                // this lookup returns null, so a local record always wins even if its md5 is
                // empty.
                AppDaoResourceImpl.getResourceDataByKey(value, value)?.let { pojo ->
                    /**
                     * 优先获取本地资源 信息，然后获取词典数据
                     */
                    md5 = pojo.resValueMd5
                } ?: run {
                    /* 查看词典 */
                    WelderexAppLexiconApi.getADict("${WelderexAppEnvApi.getAtypeName()}.purchases")?.searchByKeyForBuffer("${value}_md5")
                        ?.let { data ->
                            md5 = String(data)
                        }
                }
                // A null or empty md5 is written as "", so every id still appears as a key.
                pageObj.put(value, md5.takeIf { it.isNullOrEmpty().not() } ?: "")
            }/* 每个type要么能在资源库匹配出md5，要么为空串 */
            cdata.put(pageType, pageObj)
        }
        // The URL may come back null or empty, and then the request below yields null and the
        // fallback bean is returned.
        val url = HubUtils.buildRequestUrl(
            WelderexAppEnvApi,
            AppRequestUrlApi,
            "pay.",
            "price_page.php?"
        )
        try {
            WelderexLogApi.debug(
                AppRequestApi.tag,
                "jsonBeanRequest() T::class.java=${AppPricePageBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
            )
            val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
            val cdataJson = JSONObject()
            if (loginUserInfo != null) {
                // User fields are sent only for a non-empty uid other than "0".
                if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    cdataJson.put("uid", loginUserInfo.uid)
                    cdataJson.put("auth", loginUserInfo.auth)
                    cdataJson.put("mob", loginUserInfo.mobile)
                }
            }
            val cid = AppRequestApi.getCid()
            // Without a cid no request is made and the fallback bean is returned.
            if (!cid.isNullOrEmpty()) {
                cdataJson.put("cid", cid)
                AppRequestUrlApi.putCommonParams(cdataJson)
                // The page object is put after the common params, so it replaces any common param
                // stored under the same pageType key.
                onCustomCData(cdataJson)
                val cdata = cdataJson.toString()
                val result: AppPricePageBean? = when {
                    url.isNullOrEmpty() -> null
                    // The limit check comes before the network call; if it fails, nothing is sent.
                    !AppRequestApi.onApiCallLimitedCheck(url) -> {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        null
                    }
                    WelderexAppEnvApi.isAgreeWelderexProtocol() -> {
                        val bean: AppPricePageBean? = if (AppPricePageBean::class.java == ByteArray::class.java) {
                            WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? AppPricePageBean
                        } else {
                            // Parse failures are logged and give null, so they also lead to the
                            // fallback bean.
                            val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                            if (!sdata.isNullOrEmpty() && AppPricePageBean::class.java != String::class.java) {
                                try {
                                    runCatching {
                                        WelderexAppJsonApi.moshi.adapter(AppPricePageBean::class.java).nullSafe()
                                            .fromJson(sdata)
                                    }.onFailure { e ->
                                        WelderexLogApi.exception(
                                            "WelderexAppJsonApi",
                                            e,
                                            "fromJson() jsonStr=$sdata type=${AppPricePageBean::class.java}"
                                        )
                                    }.getOrNull()
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog("${AppRequestApi.tag}->requestServerData() url=$url sdata=$sdata")
                                    WelderexLogApi.exception(AppRequestApi.tag, e)
                                    null
                                }
                            } else {
                                null
                            }
                        }
                        // Only calls that produced a parsed bean are recorded for the limit check.
                        if (bean != null) {
                            AppRequestApi.recordApiCall(url)
                        }
                        bean
                    }
                    else -> {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                        null
                    }
                }
                if (result is AppBaseRequestBean) {
                    // A state of -1 means the server judged local time abnormal. The server time
                    // is then stored (0 when missing or non-numeric) and the fallback bean is
                    // returned instead of this result.
                    if (result.state != -1) {
                        return result
                    }
                    /* 服务端判定本地时间异常，使用服务端时间校准 */
                    WelderexAppEnvApi.setServertime(result.servertime?.toLongOrNull() ?: 0L)
                    WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(AppRequestApi.tag, e)
        }
        /* 请求失败时返回带有无网络提示的对象 */
        val bean = AppPricePageBean::class.java.newInstance()
        val baseBean = bean as AppBaseRequestBean
        baseBean.state = -17
        baseBean.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
        return bean
    }
}
