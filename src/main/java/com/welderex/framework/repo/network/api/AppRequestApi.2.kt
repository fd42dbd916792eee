package com.welderex.framework.repo.network.api

import android.content.Intent
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.constant.AppBaseConstant
import com.welderex.framework.repo.db.impl.AppDaoPageDuringImpl
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.OrderRequestBean
import com.welderex.framework.repo.network.pojo.PayReceiptNotifyBean
import com.welderex.framework.repo.network.pojo.ReNewBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.callback.HubUtils
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

class AppRequestApi {

    companion object {
        val tag: String by lazy { AppRequestApi::class.java.simpleName }
        val cache: MutableMap<String, Any?> = ConcurrentHashMap()

        /**
         * Matching is by substring including the "?", so only getcid.php and centerdict.php are
         * limited, and every other URL is always allowed. Both checks read the same freeCounter.
         */
        fun checkCallLimit(url: String): Boolean {
            return when {
                url.contains("getcid.php?") -> {
                    // 当前接口允许调用的次数小于10次
                    AppResourceBuilder.getInstance().freeCounter.get() < 10
                }

                url.contains("centerdict.php?") -> {
                    // 当前接口允许调用的次数小于100次
                    AppResourceBuilder.getInstance().freeCounter.get() < 100
                }

                else -> {
                    true
                }
            }
        }

        /**
         * URLs other than the two limited endpoints are not recorded.
         */
        fun recordApiCall(url:String) {
            when {
                url.contains("getcid.php?") -> {
                    // 记录当前接口已经被调用
                    AppResourceBuilder.getInstance().freeUwid()
                }

                url.contains("centerdict.php?") -> {
                    // 记录当前接口已经被调用
                    AppResourceBuilder.getInstance().freeUwid()
                }
            }
        }

        fun requestPayOrder(
            goodsIds: List<String?>?,
            subgoods: String?,
            payCtype: String?,
            technology: Boolean?,
            payData: JSONArray?,
            autoOrder: Boolean = false,
            orderSrc: String,
            tradingId: String
        ): OrderRequestBean {
            val jsonStr =
                requestApi(
                    "pay.", "order.php?",
                    orderHttpResult(
                        goodsIds,
                        subgoods,
                        payCtype,
                        payData,
                        technology,
                        autoOrder,
                        tradingId,
                        orderSrc
                    )
                )
            var orderBean: OrderRequestBean? = null
            var jsonBean: OrderRequestBean? = null
            // A null or empty response, unparsable JSON, or a missing or JSON-null "state" all end
            // in the state -17 fallback, so callers never receive null.
            if (jsonStr != null && jsonStr.isNotEmpty()) {
                var jsonObject: JSONObject? = null
                try {
                    jsonObject = JSONObject(jsonStr)
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag, e)
                }
                if (jsonObject != null && !jsonObject.isNull("state")) {
                    // A non-numeric state reads as 0 through optInt, which takes the non-order
                    // branch.
                    val state = jsonObject.optInt("state")
                    val msg = jsonObject.optString("msg")
                    orderBean = OrderRequestBean()

                    // 状态为1或4时附带订单数据
                    if (state == 1 || state == 4) {
                        orderBean.orderData = jsonObject
                        orderBean.state = state
                        orderBean.msg = msg
                        // optString returns an empty string when "order_id" is absent, so orderId
                        // is never null here.
                        orderBean.orderId = jsonObject.optString("order_id")
                        jsonBean = orderBean
                    } else {
                        orderBean.state = state
                        orderBean.msg = msg
                        orderBean.orderId = jsonObject.optString("order_id")
                        jsonBean = orderBean
                    }
                }
            }
            // jsonBean is set only when a "state" field was present. Otherwise the no-network
            // message with state -17 is returned.
            jsonBean?.let {
                return it
            } ?: run {
                jsonBean = OrderRequestBean()
                jsonBean!!.state = -17
                jsonBean!!.msg =
                    AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
            }
            return jsonBean!!
        }

        fun requestMallOrder(
            tradingId: String,
            state: Int,
            vrcode: String,
            payCtype: String
        ): OrderRequestBean {
            val jsonStr =
                requestApi(
                    "mall.", "mallorder.php?",
                    orderForGoodsHttpResult(
                        tradingId,
                        state,
                        vrcode,
                        payCtype
                    )
                )
            var orderBean: OrderRequestBean? = null
            var jsonBean: OrderRequestBean? = null
            if (jsonStr != null && jsonStr.isNotEmpty()) {
                var jsonObject: JSONObject? = null
                try {
                    jsonObject = JSONObject(jsonStr)
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag, e)
                }
                // Same rule as the pay order: only a response carrying "state" produces a bean
                // from the server data.
                if (jsonObject != null && !jsonObject.isNull("state")) {
                    val state = jsonObject.optInt("state")
                    val msg = jsonObject.optString("msg")
                    orderBean = OrderRequestBean()

                    // 状态为1或4时附带订单数据
                    if (state == 1 || state == 4) {
                        orderBean.orderData = jsonObject
                        orderBean.state = state
                        orderBean.msg = msg
                        orderBean.orderId = jsonObject.optString("order_id")
                        jsonBean = orderBean
                    } else {
                        orderBean.state = state
                        orderBean.msg = msg
                        orderBean.orderId = jsonObject.optString("order_id")
                        jsonBean = orderBean
                    }
                }
            }
            // No parsed bean means state -17 with the no-network message.
            jsonBean?.let {
                return it
            } ?: run {
                jsonBean = OrderRequestBean()
                jsonBean!!.state = -17
                jsonBean!!.msg =
                    AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
            }
            return jsonBean!!
        }

        fun notifyPayReceipt(payCtype: String, transactionId: String?, googsIds: List<String?>?, channelResp: String?, totalAmount: String?): PayReceiptNotifyBean? {
            // With neither a transaction id nor any goods id there is nothing to report, so no
            // request is made and null is returned instead of a fallback bean.
            if (transactionId.isNullOrEmpty() && (googsIds == null || googsIds.isEmpty())) {
                WelderexLogApi.eLog("$tag->receiptDataNotify() failed payCtype=$payCtype grant=$transactionId grants=$googsIds")
                return null
            }
            val api: String
            // The comparison is case-sensitive. Only "huaweipay" and "huawei_agreement" use the
            // huawei endpoint, and every other payCtype goes to the honor endpoint.
            api = if ("huaweipay".equals(payCtype) || "huawei_agreement".equals(payCtype)) {
                "receipt_huawei_notify.php?"
            } else {
                "receipt_honor_notify.php?"
            }
            return notifyPayReceipt(api,receiptDataNotifyCallback(channelResp, totalAmount, transactionId, googsIds))
        }

        fun notifyPayReceipt(api: String, onCallback: (JSONObject) -> Unit): PayReceiptNotifyBean? {
            var jsonBean: PayReceiptNotifyBean? = null
            // 1. 组装接口地址
            val jsonUrl: String =
                HubUtils.buildRequestUrl(WelderexAppEnvApi, AppRequestUrlApi, "pay.", api)
            try {
                WelderexLogApi.debug(
                    tag, "jsonBeanRequest() T::class.java=" + PayReceiptNotifyBean::class.java
                            + " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )

                //2. 增加用户授权信息
                var retObj: Any? = null
                val userAccount = WelderexAppAccountApi.loginUserInfo
                val jsonObject = JSONObject()
                // Account fields are attached only for a non-empty uid other than "0". Anonymous
                // requests carry just the client id and common parameters.
                if (userAccount != null && userAccount.uid?.isNotEmpty() == true && userAccount.uid != "0") {
                    jsonObject.put("uid", userAccount.uid)
                    jsonObject.put("auth", userAccount.auth)
                    jsonObject.put("mob", userAccount.mobile)
                }
                val hwwid = fetchClientId()
                // Without a client id nothing is sent and the method ends with the fallback bean.
                if (hwwid != null && hwwid.isNotEmpty()) {

                    //3. 增加请求设备唯一表示
                    jsonObject.put("cid", hwwid)

                    //4. 设置其他公共参数
                    AppRequestUrlApi.putCommonParams(jsonObject)

                    //5. 回调处理，增加自定义业务相关的参数
                    onCallback(jsonObject)

                    //6. 创建请求参数
                    val jsonStr = jsonObject.toString()

                    //7. 发送请求
                    if (jsonUrl.isNotEmpty()) {
                        // The request is sent only when the call limit allows it and the privacy
                        // protocol has been agreed to. Either refusal is only logged and yields
                        // the fallback bean.
                        if (!checkCallLimit(jsonUrl)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$jsonUrl")
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            if (PayReceiptNotifyBean::class.java.equals(ByteArray::class.java)) {
                                val buffer = WelderexRequestClient.requestNetBuffer(jsonUrl, jsonStr, true, true)
                                retObj = buffer as? PayReceiptNotifyBean
                            } else {
                                val serverData = WelderexRequestClient.requestNetData(jsonUrl, jsonStr, true, true)
                                if (serverData != null && serverData.isNotEmpty()
                                    && !PayReceiptNotifyBean::class.java.equals(String::class.java)
                                ) {
                                    retObj = try {
                                        if (serverData.isNotEmpty()) {
                                            runCatching {
                                                WelderexAppJsonApi.moshi.adapter(PayReceiptNotifyBean::class.java)
                                                    .nullSafe().fromJson(serverData)
                                            }.onFailure {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi", it,
                                                    "fromJson() type=" + PayReceiptNotifyBean::class.java
                                                )
                                            }.getOrNull()
                                        } else {
                                            null
                                        }
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog("$tag->requestServerData() url=$jsonUrl")
                                        WelderexLogApi.exception(tag, e)
                                        null
                                    }
                                }
                            }

                            //8. 记录当前接口成功调用
                            retObj?.let {
                                recordApiCall(jsonUrl)
                            }
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$jsonUrl")
                        }
                    }
                }
                if (retObj != null && retObj is AppBaseRequestBean) {
                    // Only a parsed bean whose state is not -1 returns from here. Every other
                    // outcome, including a -1 calibration response, falls through to the state -17
                    // fallback below.
                    if (retObj.state !=-1) {
                        return retObj as PayReceiptNotifyBean
                    } else {
                        // A servertime that is missing or not a whole number calibrates to 0. For
                        // example, "12345" becomes 12345 and "abc" becomes 0.
                        val calibrationTime = retObj.servertime
                        val serverTime = calibrationTime?.toLongOrNull() ?: 0L
                        WelderexAppEnvApi.servertime = serverTime
                        WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$jsonUrl).")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            // This fallback is what every path other than the early return produces.
            if (jsonBean == null) {
                jsonBean = PayReceiptNotifyBean()
                jsonBean.state = -17
                jsonBean.msg =
                    AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
            }
            return jsonBean
        }

        fun requestRenew(
            auth: String?,
            productId: String?,
            transactionId: String?
        ): ReNewBean {
            val renewFlag = auth?.isNotEmpty()
            // Renewal proceeds when the caller supplies a non-empty auth or a user is already
            // logged in. Otherwise it returns a bare state 1 bean and never touches the stored
            // account, sends no broadcast and starts no task.
            if (renewFlag == true || WelderexAppAccountApi.isLogin()) {
                val function: (JSONObject) -> Unit =
                    renewHttpResult(auth, productId, transactionId)
                val jsonUrl: String =
                    HubUtils.buildRequestUrl(WelderexAppEnvApi, AppRequestUrlApi, "passport.", "renew.php?")
                var data: Any? = null
                try {
                    WelderexLogApi.debug(
                        tag, "jsonBeanRequest() T::class.java=" + ReNewBean::class.java
                                + " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )

                    var retObj: Any? = null
                    val userAccount = WelderexAppAccountApi.loginUserInfo
                    val jsonObject = JSONObject()
                    if (userAccount != null && userAccount.uid?.isNotEmpty() == true && userAccount.uid != "0") {
                        jsonObject.put("uid", userAccount.uid)
                        jsonObject.put("auth", userAccount.auth)
                        jsonObject.put("mob", userAccount.mobile)
                    }
                    val hwwid = fetchClientId()
                    if (hwwid != null && hwwid.isNotEmpty()) {
                        jsonObject.put("cid", hwwid)
                        AppRequestUrlApi.putCommonParams(jsonObject)
                        function(jsonObject)
                        val jsonStr = jsonObject.toString()

                        if (jsonUrl.isNotEmpty()) {
                            if (!checkCallLimit(jsonUrl)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$jsonUrl")
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                if (ReNewBean::class.java.equals(ByteArray::class.java)) {
                                    val buffer = WelderexRequestClient.requestNetBuffer(jsonUrl, jsonStr, true, true)
                                    retObj = buffer as? ReNewBean
                                } else {
                                    val serverData = WelderexRequestClient.requestNetData(jsonUrl, jsonStr, true, true)
                                    if (serverData != null && serverData.isNotEmpty()
                                        && !ReNewBean::class.java.equals(String::class.java)
                                    ) {
                                        retObj = try {
                                            if (serverData.isNotEmpty()) {
                                                runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(ReNewBean::class.java)
                                                        .nullSafe().fromJson(serverData)
                                                }.onFailure {
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi", it,
                                                        "fromJson() type=" + ReNewBean::class.java
                                                    )
                                                }.getOrNull()
                                            } else {
                                                null
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog("$tag->requestServerData() url=$jsonUrl")
                                            WelderexLogApi.exception(tag, e)
                                            null
                                        }
                                    }
                                }
                                retObj?.let {
                                    recordApiCall(jsonUrl)
                                }
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$jsonUrl")
                            }
                        }
                    }
                    // A state -1 response leaves data null after calibrating servertime, so the
                    // caller gets the state -17 bean rather than the server reply.
                    if (retObj != null && retObj is AppBaseRequestBean) {
                        if (retObj.state != -1) {
                            data = retObj
                        } else {
                            val calibrationTime = retObj.servertime
                            val serverTime = calibrationTime?.toLongOrNull() ?: 0L
                            WelderexAppEnvApi.servertime = serverTime
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$jsonUrl).")
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag, e)
                }
                // Every failed or refused request becomes state -17 with the no-network message,
                // so the cast below always has a ReNewBean.
                if (data == null) {
                    val errorBean = ReNewBean()
                    errorBean.state = -17
                    errorBean.msg =
                        AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                    data = errorBean
                }
                val renewBean = data as ReNewBean
                // Only state 1 updates the saved account. Other states are returned untouched.
                if (renewBean.state == 1) {
                    val userInfoApi = WelderexAppAccountApi
                    val userInfo = userInfoApi.loginUserInfo
                    // Both uid and auth are overwritten with the response values before saving, so
                    // later requests carry the renewed credentials.
                    userInfo?.uid = renewBean.uid;
                    userInfo?.auth = renewBean.auth;
                    userInfoApi.saveUserInfo(userInfo);

                    // The stored value is servertime plus refresh times 1000. For example,
                    // servertime 5000 and refresh 60 store 65000. A refresh of zero or below
                    // leaves the previous value in place.
                    if (renewBean.refresh > 0) {
                        AppSharedPreferenceApi.putValue("0015", WelderexAppEnvApi.servertime + renewBean.refresh * 1000)
                    }

                    // Broadcast, user switch and the renew task run only when the caller passed an
                    // auth, not when renewal was triggered by an existing login.
                    if (auth != null && auth.isNotEmpty()) {
                        // 发送账号状态广播
                        AppBaseApplication.getInstance().sendBroadcast(Intent(
                            AppBaseConstant.getAccountStatusReceiver()).putExtra("user_is_login", true))
                        AppDaoPageDuringImpl.switchUser(
                            WelderexAppAccountApi.currentLoginUserUid
                        )
                        WelderexAppThreadApi.executeTask(renewTask())
                    }
                }
                return renewBean
            } else {
                //未登录不予处理。
                val renewBean = ReNewBean()
                renewBean.state = 1
                return renewBean
            }
        }
        
        /**
         * beginPrefix defaults to null and is passed to the URL builder unchanged, and the
         * callback adds the request-specific parameters.
         */
        fun requestApi(
            beginPrefix: String? = null,
            api: String,
            onCallback: (JSONObject) -> Unit
        ): String? {
            // 1. 组装接口地址
            val jsonUrl: String = HubUtils.buildRequestUrl(WelderexAppEnvApi, AppRequestUrlApi, beginPrefix, api)
            return requestServerData2(jsonUrl, onCallback);
        }
    }
}
