package com.welderex.framework.repo.network.api

import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.OrderRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.callback.HubUtils
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class AppRequestApi {

    companion object {

        val TAG: String by lazy { AppRequestApi::class.java.simpleName }

        val apiCallRecords = ConcurrentHashMap<String, Long>()

        /*******************其他******************/
        //请求api
        inline fun <reified T : AppBaseRequestBean> jsonBeanRequest(
            url: String?, noinline cdata: (JSONObject) -> Unit
        ): T {
            // Every failure path (no cid, state -1, network or parse error, caught exception) ends
            // as null, which becomes a fresh T with state -17 and the no-network message. T
            // therefore needs a public no-arg constructor, or newInstance throws outside this try.
            return try {
                // 加入基础参数&返回结果
                WelderexLogApi.debug(
                    TAG, "jsonBeanRequest() T::class.java=${T::class.java} must be child" +
                            " of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
                val cdataJson = JSONObject()
                WelderexAppAccountApi.getLoginUserInfo().also {
                    // A uid of "0" counts as not logged in, so no uid, auth or mob is sent.
                    if (it != null && it.uid.isNullOrEmpty().not() && "0" != it.uid) {
                        cdataJson.put("uid", it.uid)
                        cdataJson.put("auth", it.auth)
                        cdataJson.put("mob", it.mobile)
                    }
                }
                val cid = fetchClientId()
                // Without a client id no request is sent at all.
                if (cid == null || cid.isEmpty()) {
                    null // 客户端信息非法,不执行下边业务
                } else {
                    cdataJson.put("cid", cid)
                    AppRequestUrlApi.putCommonParams(cdataJson)
                    // The caller's block runs after the login, cid and common params are added, so
                    // any key it puts with the same name replaces those values.
                    cdata.invoke(cdataJson)
                    // 发起请求
                    requestServerData<T>(url, cdataJson.toString()).let { body ->
                        // 本地时间异常:校准服务器时间,本次结果按错误数据处理
                        if (body != null && body.state == -1) {
                            // The server reports state -1 when the local clock is off. Its
                            // servertime is stored for calibration, falling back to 0 when missing
                            // or non-numeric, and this response is still treated as an error.
                            WelderexAppEnvApi.servertime = body.servertime?.toLongOrNull()
                                ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                            null
                        } else {
                            body
                        }
                    }
                }
            } catch (e: Exception) {
                // 错误统一处理
                WelderexLogApi.exception(TAG, e)
                null
            } ?: T::class.java.newInstance().apply {
                //将其加工为对应的错误数据
                state = -17
                msg = AppBaseApplication.getApp().getString(R.string.hub_prompt_no_network)
            }
        }

        // 校验调用限制与隐私协议后发起请求,按T的类型返回字节、字符串或解析后的json对象
        inline fun <reified T> requestServerData(url: String?, cdataStr: String): T? {
            if (url.isNullOrEmpty()) {
                return null
            }
            if (!checkCallLimit(url)) {
                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                return null
            }
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                return null
            }
            // T picks the transport. ByteArray reads the raw buffer, String returns the text as
            // is, and any other type is parsed by Moshi.
            val result: T? = if (T::class.java == ByteArray::class.java) {
                WelderexRequestClient.requestNetBuffer(url, cdataStr, true, true) as? T
            } else {
                val sdata = WelderexRequestClient.requestNetData(url, cdataStr, true, true)
                if (sdata.isNullOrEmpty()) {
                    null
                } else if (T::class.java == String::class.java) {
                    sdata as? T
                } else {
                    try {
                        if (sdata.isEmpty()) {
                            null
                        } else {
                            runCatching {
                                // nullSafe makes a literal JSON null body give null instead of
                                // throwing.
                                WelderexAppJsonApi.moshi.adapter(T::class.java).nullSafe().fromJson(sdata)
                            }.onFailure {
                                WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$sdata type=${T::class.java}")
                            }.getOrNull()
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.eLog("$TAG->requestServerData() url=$url sdata=$sdata")
                        WelderexLogApi.exception(TAG, e)
                        null
                    }
                }
            }
            // Only non-null results are recorded, so failed, empty or unparseable responses do not
            // count toward the call limit.
            if (result != null) {
                recordApiCall(url)
            }
            return result
        }

        //请求字节码
        fun requestBuffer(url: String, cdata: ((JSONObject) -> Unit)?): ByteArray? {
            return try {
                // 加入基础参必数&返回结果
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                val cdataJson = JSONObject()
                loginUserInfo?.run {
                    if (!this.uid.isNullOrEmpty() && "0" != this.uid) {
                        cdataJson.put("uid", this.uid)
                        cdataJson.put("auth", this.auth)
                        cdataJson.put("mob", this.mobile)
                    }
                }
                val cid = fetchClientId()
                if (cid.isNullOrEmpty()) {
                    return null // 客户端信息非法,不执行下边业务
                }
                cdataJson.put("cid", cid)
                AppRequestUrlApi.putCommonParams(cdataJson)
                cdata?.invoke(cdataJson)

                // 发起请求
                requestServerData<ByteArray>(url, cdataJson.toString())
            } catch (e: Exception) {
                // 记录日志
                WelderexLogApi.exception(TAG, e)
                null
            }
        }

        //取消订单
        fun cancelOrder(orderId: String?): AppBaseRequestBean {
            // A missing order id returns the same -17 error bean as a failed request, without
            // calling the server.
            if (orderId.isNullOrEmpty()) {
                return OrderRequestBean().apply {
                    state = -17
                    msg = AppBaseApplication.getApp().getString(R.string.hub_prompt_no_network)
                }
            }
            // 发起请求
            return if (WelderexAppEnvApi.isWelderexMallOrder(orderId)) jsonBeanRequest<AppBaseRequestBean>(
                HubUtils.buildServerUrl(
                    WelderexAppEnvApi.Companion,
                    AppRequestUrlApi.Companion,
                    "mall.",
                    "mallorder.php?"
                )
            ) { it.put("orderid", orderId) } else jsonBeanRequest<AppBaseRequestBean>(
                HubUtils.buildServerUrl(
                    WelderexAppEnvApi.Companion,
                    AppRequestUrlApi.Companion,
                    "pay.",
                    "order.php?"
                )
            ) { it.put("orderid", orderId) }
        }
    }
}
