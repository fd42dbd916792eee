package com.welderex.framework.repo.network.api

import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppLearningApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.db.impl.AppDaoResourceImpl
import com.welderex.framework.repo.extension.isJsonString
import com.welderex.framework.repo.extension.toJsonObject
import com.welderex.framework.repo.module.api.AppModuleApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.welderex.framework.repo.network.listener.WelderexFileDownloadListener
import com.welderex.request.pojo.WelderexResponseInfo
import okhttp3.Headers
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import android.content.Intent
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.constant.AppBaseConstant
import com.welderex.framework.repo.db.impl.AppDaoPageDuringImpl
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.network.pojo.OrderRequestBean
import com.welderex.framework.repo.network.pojo.PayReceiptNotifyBean
import com.welderex.framework.repo.network.pojo.ReNewBean
import welderex.callback.HubUtils
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.network.pojo.AppTranslationDescInfo
import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import kotlin.jvm.internal.Ref
import java.util.ArrayList
import java.util.HashMap
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.repo.network.pojo.AppTtsInfo
import java.io.File
import android.content.ContentValues
import com.welderex.framework.repo.extension.toJsonString
import com.welderex.framework.repo.network.pojo.AppUpdateBean
import com.welderex.framework.constant.AppPushChannel
import com.welderex.framework.repo.network.pojo.UploadRequestBean
import org.apache.commons.lang3.ArrayUtils
import com.google.gson.Gson
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.framework.repo.network.constant.AppUrlConstant
import com.welderex.framework.repo.network.pojo.AppVodInfo
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.api.AppDBDataSyncApi
import com.welderex.framework.repo.db.api.AppDBOrderApi
import com.welderex.framework.repo.db.impl.AppDaoDataVersionImpl
import com.welderex.framework.repo.network.pojo.VerifyRequestBean
import org.sqlite.database.sqlite.SQLiteDatabase
import com.welderex.framework.repo.network.pojo.DeviceAuthRequestBean
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.framework.repo.network.pojo.DevicesRequestBean
import com.welderex.request.api.WelderexRequestDns
import com.welderex.framework.repo.db.api.AppDBFeedbackApi
import com.welderex.framework.repo.db.api.AppDBPromotionApi
import com.welderex.framework.repo.db.pojo.AppFeedbackInfo
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.network.pojo.FeedbackRequestBean
import com.welderex.framework.repo.network.pojo.GenCouponBean
import com.squareup.moshi.JsonAdapter
import android.os.Build
import com.welderex.framework.repo.network.pojo.AppPersonalDataInfo
import com.welderex.framework.repo.network.pojo.AppPricePageBean
import com.welderex.framework.repo.network.pojo.CidRequestBean
import com.welderex.framework.repo.network.pojo.WebSocketWssInfo
import com.welderex.framework.repo.system.AppMetaDataApi
import com.welderex.framework.repo.system.AppStringApi
import com.welderex.framework.repo.system.AppVersionApi
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.welderex.framework.repo.network.pojo.AliyunAccessTokenRequestBean
import com.welderex.framework.repo.network.pojo.AppHcrRequestData

class AppRequestApi {

    companion object {

        val TAG: String by lazy { AppRequestApi::class.java.simpleName }
        val tag: String by lazy { AppRequestApi::class.java.simpleName }
        val cache: MutableMap<String, Any?> = ConcurrentHashMap()
        val apiCallRecords = ConcurrentHashMap<String, Long>()
        /** File downloads running now, by url, so that they can be cancelled. */
        val downloadCalls = ConcurrentHashMap<String, okhttp3.Call>()

        // <editor-fold desc="价格版本信息">

        private fun getPriceDetailsGad(): JSONObject {
            val appid = WelderexAppEnvApi.getAtypeId().toString()
            val product_id = WelderexAppEnvApi.getGtypeId().toString()
            val jsonObject = JSONObject()
            jsonObject.put("appid", appid)
            jsonObject.put("product_id", product_id)
            return jsonObject
        }

        private fun getPriceDetailsSdata(): JSONObject {
            val gad = getPriceDetailsGad()
            val sdata = JSONObject()
            sdata.put("gad", gad)
            return sdata
        }

        @JvmStatic
        fun updatePriceDetails() {
            try {
                val startTime = System.currentTimeMillis()
                val resultJson = requestApi("pay.", "price_details.php?") { getPriceDetailsSdata() }
                if (resultJson != null && resultJson.length > 2) {
                    val jsonObject = if (resultJson.isJsonString()) JSONObject(resultJson) else null
                    if (null != jsonObject) {
                        AppModuleApi.updateAppModulesPriceInfo(jsonObject)
                    }
                }
                val costTime = System.currentTimeMillis() - startTime
                WelderexLogApi.dLog("priceDetails() update data time=$costTime")
            } catch (e: Throwable) {
                WelderexLogApi.exception(tag, e)
            }
        }

        // </editor-fold>

        // <editor-fold desc="请求接口路由">

        @JvmStatic
        fun requestNetDataV5(url: String, data: ByteArray): WelderexResponseInfo? {
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                // 用户没有同意隐私政策
                WelderexLogApi.wLog("[protocol] user has not agreed to the norvale privacy policy. url=$url")
                return null
            }
            return WelderexRequestClient.requestNetDataV5(url, data)
        }

        @JvmOverloads
        @JvmStatic
        fun requestNetDataWithHeaders(`in`: String, region: String, withSign: Boolean, isGet: Boolean, headers: Headers?): String? {
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                // 用户没有同意隐私政策
                WelderexLogApi.wLog("[protocol] user has not agreed to the norvale privacy policy. url=$`in`")
                return null
            }
            return WelderexRequestClient.requestNetData(`in`, region, withSign, isGet, headers)
        }

        @JvmOverloads
        @JvmStatic
        fun requestNetDataWithBody(`in`: String, data: ByteArray, encode: Boolean): String? {
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                // 用户没有同意隐私政策
                WelderexLogApi.wLog("[protocol] user has not agreed to the norvale privacy policy. url=$`in`")
                return null
            }
            return WelderexRequestClient.requestNetData(`in`, data, encode)
        }

        @JvmOverloads
        @JvmStatic
        fun requestNetBuffer(`in`: String, region: String, withSign: Boolean, isGet: Boolean, headers: Headers): ByteArray? {
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                // 用户没有同意隐私政策
                WelderexLogApi.wLog("[protocol] user has not agreed to the norvale privacy policy. url=$`in`")
                return null
            }
            return WelderexRequestClient.requestNetBuffer(`in`, region, withSign, isGet, headers)
        }

        // </editor-fold>

        // <editor-fold desc="打卡营">

        @JvmStatic
        fun checkInCampClockIn2(nid: String?, checkInDays: Int): AppBaseRequestBean {
            val cache = WelderexAppAccountApi.getLoginUserInfo()
            val isLogin = WelderexAppAccountApi.isLogin(cache)
            WelderexLogApi.iLog("checkInCampClockIn() nid=$nid isLogin=$isLogin checkInDays=$checkInDays")
            if (!isLogin) {
                val msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_please_login_first)
                return AppBaseRequestBean(-12, msg)
            }
            try {
                val resultJson = requestApi("datacenter.", "recitewords.php?", CheckInClockInCdata(nid, checkInDays))
                if (null != resultJson) {
                    val json = resultJson.toJsonObject()
                    val state = json?.optInt("state")
                    val msg = json?.optString("msg")
                    if (null != json && null != state && 1 == state) {
                        val jsonObject = json.optJSONObject("statusinfo")
                        if (null != jsonObject) {
                            WelderexAppLearningApi.setCheckInCampRegisterInfo(jsonObject)
                        }
                        val qwUrl = json.optString("qwUrl")
                        if (null != qwUrl && qwUrl.isNotEmpty()) {
                            val key = "1217_" + cache!!.uid
                            AppDBPreferenceApi.putPreference(0, key, qwUrl)
                        }
                        WelderexAppRequestApi.auth()
                        return AppBaseRequestBean(state, msg)
                    }
                }
            } catch (e: Throwable) {
                WelderexLogApi.exception(tag, e)
            }
            val msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
            return AppBaseRequestBean(-17, msg)
        }

        @JvmStatic
        fun checkInCampRequestRegisterData2(nid: String?): String? {
            val cache = WelderexAppAccountApi.getLoginUserInfo()
            val isLogin = WelderexAppAccountApi.isLogin(cache)
            WelderexLogApi.iLog("checkInCampRequestRegisterData() nid=$nid isLogin=$isLogin")
            try {
                // 执行请求
                val resultJson = requestApi("datacenter.", "recitewords.php?", CheckInStatusCdata(nid))
                if (null != resultJson) {
                    val json = resultJson.toJsonObject()
                    val state = json?.optInt("state")
                    if (null != json && null != state && 1 == state && null != cache) {
                        // 记录注册信息
                        val jsonObject = json.optJSONObject("statusinfo")
                        val key = "1216_" + cache.uid
                        AppDBPreferenceApi.putPreference<String>(0, key, jsonObject?.toString())
                        // json 扩展信息写入
                        val qwUrl = json.optString("qwUrl")
                        if (null != qwUrl && qwUrl.isNotEmpty()) {
                            val key2 = "1217_" + cache.uid
                            AppDBPreferenceApi.putPreference(0, key2, qwUrl)
                        }
                    }
                }
                return resultJson
            } catch (e: Throwable) {
                WelderexLogApi.exception(tag, e)
            }
            val msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
            val requestBean = AppBaseRequestBean(-17, msg)
            // 将结果转为 json 字符串
            val jsonResult = runCatching {
                WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe().toJson(requestBean)
            }
            jsonResult.exceptionOrNull()?.let { WelderexLogApi.exception("WelderexAppJsonApi", it) }
            return jsonResult.getOrNull()
        }

        @JvmStatic
        fun checkInCampUpdateGrade2(gid: String?, grade: String): String? {
            val cache = WelderexAppAccountApi.getLoginUserInfo()
            val isLogin = WelderexAppAccountApi.isLogin(cache)
            WelderexLogApi.iLog("checkInCampUpdateGrade() nid=$gid isLogin=$isLogin")
            if (!isLogin) {
                val msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_please_login_first)
                val requestBean = AppBaseRequestBean(-12, msg)
                // 将结果转为 json 字符串
                val jsonResult = runCatching {
                    WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe().toJson(requestBean)
                }
                jsonResult.exceptionOrNull()?.let { WelderexLogApi.exception("WelderexAppJsonApi", it) }
                return jsonResult.getOrNull()
            }
            try {
                val resultJson = requestApi("datacenter.", "recitewords.php?", CheckInUpdateGradeCdata(gid, grade))
                if (null != resultJson) {
                    val json = resultJson.toJsonObject()
                    val state = json?.optInt("state")
                    if (null != json && null != state && 1 == state) {
                        // 更新报名信息缓存
                        val jsonObject = json.optJSONObject("statusinfo")
                        if (null != jsonObject) {
                            WelderexAppLearningApi.setCheckInCampRegisterInfo(jsonObject)
                        }
                        val list_id = json.optString("list_id")
                        if (null != list_id && list_id.isNotEmpty()) {
                            // 把 list_id 和年级写入报名信息
                            val registerInfo = WelderexAppLearningApi.getCheckInCampRegisterInfo()
                            if (null != registerInfo) {
                                registerInfo.put("list_id", list_id)
                                registerInfo.put("grade", grade)
                                WelderexAppLearningApi.setCheckInCampRegisterInfo(registerInfo)
                            }
                        }
                        // json 扩展信息写入
                        val qwUrl = json.optString("qwUrl")
                        if (null != qwUrl && qwUrl.isNotEmpty()) {
                            val key = "1217_" + cache!!.uid
                            AppDBPreferenceApi.putPreference(0, key, qwUrl)
                        }
                    }
                }
                return resultJson
            } catch (e: Throwable) {
                WelderexLogApi.exception(tag, e)
            }
            val msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
            val requestBean = AppBaseRequestBean(-17, msg)
            // 将结果转为 json 字符串
            val jsonResult = runCatching {
                WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe().toJson(requestBean)
            }
            jsonResult.exceptionOrNull()?.let { WelderexLogApi.exception("WelderexAppJsonApi", it) }
            return jsonResult.getOrNull()
        }

        // </editor-fold>

        // <editor-fold desc="结构混合更新">

        @JvmStatic
        fun combineUpdate2(categoricalKey: String, function: ((String?, String, Boolean) -> Unit)?): Boolean {
            var hasUpdate = false
            val submit = JSONObject()
            val ordinalValue = WelderexAppEnvApi.getGtypeId().toString()
            try {
                val startTime = System.currentTimeMillis()
                val keys = AppModuleApi.getAllOriginalModuleDtypes()
                WelderexLogApi.debug(tag, "combineUpdate() cached dtypes=$keys")
                val tableName = AppModuleApi.getModuleTableName(ordinalValue)
                val datas = AppDaoResourceImpl.filterResourceDatasByKeys(tableName, keys)
                if (!datas.isEmpty()) {
                    for (data in datas) {
                        val rawData = JSONObject(data)
                        val dtype = rawData.optString("dtype")
                        val version = rawData.optString("v")
                        if (null != dtype && dtype.isNotEmpty() && null != version && version.isNotEmpty()) {
                            WelderexLogApi.dLog("combineUpdate() dtype=$dtype version=$version")
                            submit.put(dtype, version)
                        }
                    }
                } else {
                    WelderexLogApi.eLog("combineUpdate() cached dtypes=$keys is null")
                }
                val costTime = System.currentTimeMillis() - startTime
                WelderexLogApi.dLog("combineUpdate() dtypes=$keys cache structure data time=$costTime")
            } catch (e: Throwable) {
                WelderexLogApi.exception(tag, e)
            }

            try {
                val startTime = System.currentTimeMillis()
                val resultJson = requestApi("cms.", "combine_update.php?", CombineUpdateSdata(submit, categoricalKey))
                if (resultJson != null && resultJson.length > 2 && resultJson.isJsonString()) {
                    val result = JSONObject(resultJson)
                    val updates = result.keys()
                    while (updates.hasNext()) {
                        when (updates.next()) {
                            // module order data
                            "order" -> result.optJSONArray("order")?.apply {
                                hasUpdate = true
                                AppModuleApi.updateModuleTypesOrder(ordinalValue, this)
                            }
                            // lesson data
                            "lesson" -> result.optJSONObject("lesson")?.apply {
                                hasUpdate = true
                                AppModuleApi.updateModuleLessonData(ordinalValue, this)
                            }
                            // items data
                            "items" -> result.optJSONObject("items")?.apply {
                                hasUpdate = true
                                AppModuleApi.updateModuleItemsData(ordinalValue, this, function)
                            }
                            // reading data
                            "reading" -> result.optJSONObject("reading")?.apply {
                                hasUpdate = true
                                AppModuleApi.updateModuleReadingData(ordinalValue, this)
                            }
                        }
                    }
                }
                val costTime = System.currentTimeMillis() - startTime
                WelderexLogApi.dLog("combineUpdate() update structure hasUpdate=$hasUpdate data time=$costTime")
            } catch (e: Throwable) {
                WelderexLogApi.exception(tag, e)
            }
            return hasUpdate
        }

        // </editor-fold>

        /**
         * Matching is by substring including the "?", so only getcid.php and centerdict.php are
         * limited, and every other URL is always allowed. Both checks read the same freeCounter.
         */
        fun checkCallLimit(url: String): Boolean {
            return when {
                url.contains("getcid.php?") -> {
                    // 当前接口允许调用的次数小于10次
                    AppResourceBuilder.freeCounter.get() < 10
                }

                url.contains("centerdict.php?") -> {
                    // 当前接口允许调用的次数小于100次
                    AppResourceBuilder.freeCounter.get() < 100
                }

                else -> {
                    true
                }
            }
        }

        fun onApiCallLimitedCheck(url: String): Boolean = checkCallLimit(url)

        fun onApiCallSuccess(url: String) = recordApiCall(url)

        /**
         * The client id, fetched from the server when none is stored yet.
         */
        fun getCid(): String? = fetchClientId()

        /**
         * URLs other than the two limited endpoints are not recorded.
         */
        fun recordApiCall(url:String) {
            when {
                url.contains("getcid.php?") -> {
                    // 记录当前接口已经被调用
                    AppResourceBuilder.freeUwid()
                }

                url.contains("centerdict.php?") -> {
                    // 记录当前接口已经被调用
                    AppResourceBuilder.freeUwid()
                }
            }
        }

        fun requestPayOrder(
            goodsIds: List<String>,
            subgoods: String,
            payCtype: String?,
            technology: Boolean?,
            payData: JSONArray?,
            autoOrder: Boolean = false,
            orderSrc: String?,
            tradingId: String?
        ): OrderRequestBean {
            val jsonStr =
                requestApi(
                    "pay.", "order.php?",
                    OrderHttpResult(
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
                    OrderForGoodsHttpResult(
                        payCtype,
                        tradingId,
                        state,
                        vrcode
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

        fun notifyPayReceipt(payCtype: String, transactionId: String?, googsIds: List<String>?, channelResp: String?, totalAmount: String): PayReceiptNotifyBean? {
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
            return notifyPayReceipt(api,ReceiptDataNotifyHttpResult(totalAmount, channelResp, transactionId, googsIds))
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
                    RenewHttpResult(auth, productId, transactionId)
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
                        AppDaoPageDuringImpl.updatePageDuraingDataToUser(
                            WelderexAppAccountApi.currentLoginUserUid
                        )
                        WelderexAppThreadApi.executeTask(RenewSyncAction)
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
            val jsonUrl: String = HubUtils.buildRequestUrl(WelderexAppEnvApi, AppRequestUrlApi, beginPrefix.orEmpty(), api)
            return requestServerData2(jsonUrl, onCallback);
        }

        /**
         * Returns the raw response body only when it is non-empty and not a state -1 rejection.
         * Otherwise, including when any exception is thrown, it returns null.
         */
        fun requestServerData2(
            url: String,
            onAddCommonParams: ((JSONObject) -> Unit)?
        ): String? {
            try {
                val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                val cdataObj = JSONObject()
                if (loginUserInfo != null) {
                    val uid = loginUserInfo.uid
                    // A uid of "0" is treated as not logged in, so credentials are only sent for a
                    // real uid.
                    if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataObj.put("uid", loginUserInfo.uid)
                        cdataObj.put("auth", loginUserInfo.auth)
                        cdataObj.put("mob", loginUserInfo.mobile)
                    }
                }
                fetchClientId().let {
                    // Without a client id no request is made and the result is null.
                    if (!it.isNullOrEmpty()) {
                        cdataObj.put("cid", it)
                        AppRequestUrlApi.putCommonParams(cdataObj)
                        // Runs after the shared parameters are added, so the callback can
                        // overwrite any of them.
                        onAddCommonParams?.invoke(cdataObj)
                        val cdata = cdataObj.toString()
                        var str: String? = null
                        if (url.isNotEmpty()) {
                            if (!onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the acme privacy policy. url=$url")
                            } else {
                                str = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    ?.takeIf { data -> data.isNotEmpty() }
                                if (null != str) {
                                    onApiCallSuccess(url)
                                }
                            }
                        }
                        if (null != str) {
                            val b: AppBaseRequestBean? = if (str.isNotEmpty()) {
                                runCatching {
                                    WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java)
                                        .nullSafe()
                                        .fromJson(str)
                                }.onFailure { e ->
                                    WelderexLogApi.exception(
                                        "WelderexAppJsonApi", e,
                                        "fromJson() jsonStr=$str type=${AppBaseRequestBean::class.java}"
                                    )
                                }.getOrNull()
                            } else {
                                null
                            }
                            // A body that fails to parse is still returned. Only an explicit state
                            // of -1 is rejected, and a missing or non-numeric servertime is stored
                            // as 0.
                            if (b == null || b.state != -1) {
                                return str
                            }
                            // The server rejected the local time: take over its time and return no result
                            WelderexAppEnvApi.servertime = b.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return null
        }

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
            val transUrl = HubUtils.buildRequestUrl(WelderexAppEnvApi, AppRequestUrlApi, "cms.", "translateGeneral.php?")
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
                        val uid = loginUserInfo.uid
                        // User credentials are sent only for a non-empty uid other than "0";
                        // guests send none.
                        if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }
                    }
                    // Without a cid no request is sent and the default -17 bean is returned.
                    val cid = getCid()
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        // Common params go in before transReq, so its Text, SourceLanguage and
                        // TargetLanguage replace any same-named common keys. With org.json a null
                        // from/to removes the key rather than sending null.
                        AppRequestUrlApi.putCommonParams(cdataJson)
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
                    val sdata = requestNetDataWithHeaders(transInfo.getUrl()!!, "", false, false, null)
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
                    if (transLang.startsWith(AppTranslationLangEnum.SC.lang, ignoreCase = true)) {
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

                val nlpUrl = HubUtils.buildRequestUrl(WelderexAppEnvApi, AppRequestUrlApi, "cms.", "nlp.php?")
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
                            val uid = loginUserInfo.uid
                            if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                                cdataJson.put("uid", loginUserInfo.uid)
                                cdataJson.put("auth", loginUserInfo.auth)
                                cdataJson.put("mob", loginUserInfo.mobile)
                            }
                        }
                        val cid = getCid()
                        if (!cid.isNullOrEmpty()) {
                            cdataJson.put("cid", cid)
                            AppRequestUrlApi.putCommonParams(cdataJson)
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
                        val sdata = requestNetDataWithHeaders(nlpInfo.getUrl()!!, "", false, false, null)
                        // An empty response leaves jsonResp null, so the list below stays empty
                        // but not null.
                        val jsonResp = if (!sdata.isNullOrEmpty()) JSONObject(sdata) else null
                        val response = jsonResp?.optJSONObject("Response")
                        // From here the list is non-null even if nothing is parsed. A null list in
                        // the result means segmentation was skipped or failed before this point.
                        list = java.util.ArrayList<AppTranslationInfo.SplitInfo>()
                        val splits:HashMap<String, String?> = HashMap<String, String?>()
                        val list1: JSONArray? = response?.optJSONArray("BasicParticiples")
                        list1?.let {
                            for (ii in 0 until it.length()) {
                                val obj = it.optJSONObject(ii)
                                // A null entry passes a null Pos to the mapping; the entry is then
                                // dropped because its word is null.
                                val pos = AppResourceBuilder.getTranslationPosMapping2(obj?.optString("Pos"))
                                val word = obj?.optString("Word")
                                if (!word.isNullOrEmpty()) {
                                    val splitInfo = AppTranslationInfo.SplitInfo()
                                    // Records basic words so that compound entries repeating them
                                    // can be skipped.
                                    splits[word] = pos
                                    splitInfo.Pos = pos
                                    splitInfo.Word = word
                                    splitInfo.isPhrases = false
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
                                val pos = AppResourceBuilder.getTranslationPosMapping2(obj.optString("Pos"))
                                if (!word.isNullOrEmpty()) {
                                    // A compound entry is skipped when its word is already a basic
                                    // word and its pos equals that word's own pos.
                                    if (splits.containsKey(word) && splits[word] == pos) continue
                                    val splitInfo = AppTranslationInfo.SplitInfo()
                                    splitInfo.Pos = pos
                                    splitInfo.Word = word
                                    splitInfo.isPhrases = true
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
                translation.TargetText = trans.element
                translation.Source = transInfo.getLang()
                translation.splitlist = list
                it.data = translation
            }
        }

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
            var audioPath: String? =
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
            val url: String? = HubUtils.buildRequestUrl(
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
                    val cid = fetchClientId()
                    // Without a client id no request is made, and the call ends in the state -17
                    // fallback below.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        AppRequestUrlApi.putCommonParams(cdataJson)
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

        fun uploadAppStatistics(jsonArray: JSONArray?): Boolean {
            val httpResult: (JSONObject) -> Unit = { it.put("data", jsonArray) }
            val url = HubUtils.buildRequestUrl(WelderexAppEnvApi.Companion, AppRequestUrlApi.Companion, "log.", "applog.php?")
            // Only state 1 counts as success, so the -17 fallback returns false.
            return request<AppBaseRequestBean>(url, httpResult).state == 1
        }

        // Any failure, as well as a state of -1 (local clock off), ends in a fresh bean with state -17.
        @Suppress("UNCHECKED_CAST")
        private inline fun <reified T : Any> request(url: String?,
                                                     noinline jsonBCallback: ((jsonBean: JSONObject) -> Unit)? = null): T {
            try {
                val result = jsonBeanRequest<T>(url, jsonBCallback)
                // A null from jsonBeanRequest (no client id, empty URL, call limit hit, protocol
                // not agreed, or parse failure) also reaches the fallback below.
                val bean = result as? AppBaseRequestBean
                if (bean != null) {
                    if (bean.state != -1) {
                        return bean as T
                    }
                    // A missing or unparsable server time is stored as 0.
                    WelderexAppEnvApi.servertime = bean.servertime?.toLongOrNull() ?: 0L
                    WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            // T must be AppBaseRequestBean or a subclass with a public no-arg constructor, because
            // the fallback is built by reflection here, outside the try block.
            return (T::class.java.newInstance() as AppBaseRequestBean).apply {
                state = -17
                msg = AppBaseApplication.application.getString(R.string.hub_prompt_no_network)
            } as T
        }

        private inline fun <reified T : Any> jsonBeanRequest(url: String?,
                                                             noinline jsonBCallback: ((jsonBean: JSONObject) -> Unit)? = null): T? {
            WelderexLogApi.debug(tag, "jsonBeanRequest() T::class.java=${T::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
            // 生成json数据;
            val userInfo = WelderexAppAccountApi.loginUserInfo
            val jsonBean = JSONObject()
            // A uid of "0" counts as not logged in, so no account fields are sent.
            if (userInfo != null && !userInfo.uid.isNullOrEmpty() && userInfo.uid != "0") {
                jsonBean.put("uid", userInfo.uid)
                jsonBean.put("auth", userInfo.auth)
                jsonBean.put("mob", userInfo.mobile)
            }
            // Requests are refused without a client id, even before the URL is checked.
            val cid = fetchClientId()
            if (cid.isNullOrEmpty()) {
                return null
            }
            jsonBean.put("cid", cid)
            AppRequestUrlApi.putCommonParams(jsonBean)
            // Runs after the common params are added, so the callback's keys win over common
            // params with the same name.
            jsonBCallback?.invoke(jsonBean)
            val cdata = jsonBean.toString()
            if (url.isNullOrEmpty()) {
                return null
            }
            // The call-limit check runs before the protocol check, and only a non-null parsed
            // result is recorded against the URL.
            if (!checkCallLimit(url)) {
                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=" + url)
                return null
            }
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=" + url)
                return null
            }
            val resultBean: T? = if (T::class.java == ByteArray::class.java) {
                WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? T
            } else {
                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                if (!sdata.isNullOrEmpty() && T::class.java != String::class.java) {
                    try {
                        // Parse errors are logged and turned into null here, so callers see the
                        // -17 fallback rather than an exception.
                        runCatching {
                            WelderexAppJsonApi.moshi.adapter(T::class.java).nullSafe().fromJson(sdata)
                        }.onFailure {
                            WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$sdata type=${T::class.java}")
                        }.getOrNull()
                    } catch (e: Exception) {
                        WelderexLogApi.eLog(tag + "->requestServerData() url=" + url + " sdata=" + sdata)
                        WelderexLogApi.exception(tag, e)
                        null
                    }
                } else null
            }
            if (resultBean != null) {
                recordApiCall(url)
            }
            return resultBean
        }

        fun fetchAppUpdate() {
            val httpResult: (JSONObject) -> Unit = { }
            val url = HubUtils.buildRequestUrl(WelderexAppEnvApi.Companion, AppRequestUrlApi.Companion, "datacenter.", "update.php?")
            val res = request<AppUpdateBean>(url, httpResult)
            // On any other state, including the -17 fallback, stored config stays as it was.
            if (res.state == 1) {
                val configReferenceContentValues = ContentValues()
                configReferenceContentValues.put("0027", res.app?.jycs ?: false)
                configReferenceContentValues.put("00679", res.app?.huaweipay ?: false)
                configReferenceContentValues.put("0016", res.app?.mailreg ?: false)
                configReferenceContentValues.put("0017", res.app?.flash_disabled_ts ?: 0L)
                val flash_disabled_ts = res.app?.flash_disabled_ts ?: 0L
                WelderexLogApi.nLog("checkAccountSupport flash_disabled_ts=$flash_disabled_ts servertime=${WelderexAppEnvApi.servertime}")
                // flash_disabled_ts is in seconds and servertime in milliseconds. For example,
                // servertime 1,700,000,000,000 ms gives 1,700,000,000 s, so any ts below that
                // turns 0018 off. If servertime is 0, a ts of 0 leaves 0018 untouched.
                if (flash_disabled_ts < WelderexAppEnvApi.servertime / 1000) {
                    configReferenceContentValues.put("0018", false)
                }

                //log设置;
                val logLevelSplit: List<String>? = res.app?.log_mask?.split(",")
                if (logLevelSplit != null) {
                    // Once log_mask is present, all six flags start false and only the listed
                    // levels are turned back on. Unknown names are ignored, and an empty mask
                    // splits to [""], which switches everything off. For example, "DEBUG,ERROR"
                    // sets only 00330 and 00334.
                    if (logLevelSplit.isNotEmpty()) {
                        configReferenceContentValues.put("00330", false)
                        configReferenceContentValues.put("00331", false)
                        configReferenceContentValues.put("00332", false)
                        configReferenceContentValues.put("00333", false)
                        configReferenceContentValues.put("00334", false)
                        configReferenceContentValues.put("00335", false)
                    }
                    for (level in logLevelSplit) {
                        when (level) {
                            "NOTICE" -> configReferenceContentValues.put("00332", true)
                            "INFO" -> configReferenceContentValues.put("00331", true)
                            "USER" -> configReferenceContentValues.put("00333", true)
                            "DEBUG" -> configReferenceContentValues.put("00330", true)
                            "ERROR" -> configReferenceContentValues.put("00334", true)
                            "FATAL" -> configReferenceContentValues.put("00335", true)
                            else -> {}
                        }
                    }
                    // The master switch comes from local preference 0050, not from the server
                    // response.
                    val logEnabled: Boolean by AppSharedPreferenceApi("0050", false)
                    // These values are read back from the unsaved batch. They are never null here
                    // because all six keys were put above.
                    WelderexLogApi.enableDebug(logEnabled,
                        configReferenceContentValues.getAsBoolean("00330"),
                        configReferenceContentValues.getAsBoolean("00331"),
                        configReferenceContentValues.getAsBoolean("00332"),
                        configReferenceContentValues.getAsBoolean("00333"),
                        configReferenceContentValues.getAsBoolean("00334"),
                        configReferenceContentValues.getAsBoolean("00335"))
                }

                //商城相关;
                configReferenceContentValues.put("006770", res.app?.mall ?: true)
                val mallkefu = res.app?.mallkefu ?: ""
                configReferenceContentValues.put("006771", mallkefu)
                val mallclosecontent = res.app?.mallclosecontent ?: ""
                configReferenceContentValues.put("006772", mallclosecontent)
                val corpId = res.app?.corpId ?: ""
                configReferenceContentValues.put("006780", corpId)
                val wxUrl = res.app?.wxUrl ?: ""
                configReferenceContentValues.put("006781", wxUrl)
                // All shared-preference keys are written in one batch. The emulator settings go to
                // the DB store instead.
                AppSharedPreferenceApi.saveContentValues(configReferenceContentValues)

                //是否模拟器环境;
                AppDBPreferenceApi.putPreference(0, "1106", res.app?.emulatorSupported ?: true)
                //模拟器特征;
                AppDBPreferenceApi.putPreference(0, "1107", res.app?.emulatorIdentifier?.toJsonString() ?: "")
            }
        }

        //region 文件上传业务

        fun uploadFileRequest(
            isImage: Boolean, file: ByteArray, extname: String, duration: Int
        ): UploadRequestBean {
            // Images and audio go to separate endpoints but share the same body layout. extname
            // and the duration, as a string, travel inside the JSON part.
            val path = if (isImage) "uploadimg.php?" else "uploadaudio.php?"
            val params: JSONObject.() -> Unit = {
                put("extname", extname)
                put("length", duration.toString())
            }
            // The URL may be null; the body is only built and sent when it is not.
            val url = AppRequestUrlApi.buildApiUrl("uc.", path, WelderexAppEnvApi.ts)
            var response: UploadRequestBean? = null
            try {
                WelderexLogApi.debug(
                    TAG,
                    "jsonBeanDataUploadRequest() T::class.java=${UploadRequestBean::class.java}" +
                        " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                val cdataJson = JSONObject()
                if (loginUserInfo != null) {
                    val uid = loginUserInfo.uid
                    // A uid of "0" counts as not logged in, so uid, auth and mob are left out of
                    // the JSON.
                    if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                }
                // Without a client id nothing is sent, and the caller gets the -17 fallback.
                val cid = fetchClientId()
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    // Common params go in before the caller's params, so a key set in params
                    // replaces the common value, because JSONObject.put overwrites.
                    AppRequestUrlApi.putCommonParams(cdataJson)
                    cdataJson.params()
                    var bean: UploadRequestBean? = null
                    // Without protocol agreement no request is made, and the result is the same
                    // -17 fallback used for a network failure.
                    if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the examplecorp privacy policy. url=$url")
                    } else if (url != null) {
                        val cdata = cdataJson.toString()
                        WelderexLogApi.info(TAG, "content\uff1a[length=${cdata.length}]")
                        // 请求体: 3字节长度头 + JSON 数据 + 文件数据
                        val length = cdata.length
                        val lengthHeader = ByteArray(3)
                        val lengthChars = CharArray(3)
                        // The header stores cdata.length big-endian in three bytes. For example,
                        // 300 gives 0x00 0x01 0x2C. Lengths of 0x1000000 or more keep only their
                        // low 24 bits.
                        lengthChars[0] = (length shr 16 and 0xff).toChar()
                        lengthChars[1] = (length shr 8 and 0xff).toChar()
                        lengthChars[2] = (length and 0xff).toChar()
                        for (i in 0 until 3) {
                            lengthHeader[i] = lengthChars[i].code.toByte()
                        }
                        // The JSON is encoded as UTF-8, while the header counts the characters of
                        // cdata.
                        val bytes = cdata.toByteArray(Charsets.UTF_8)
                        val requestBuffer = ArrayUtils.addAll(ArrayUtils.addAll(lengthHeader, *bytes), *file)
                        val responseBody = WelderexRequestClient.requestNetData(url, requestBuffer, true)
                        // An empty or null body leaves bean null, which leads to the -17 fallback.
                        if (!responseBody.isNullOrEmpty()) {
                            bean = if (responseBody.isNotEmpty()) {
                                val parsed = runCatching {
                                    WelderexAppJsonApi.moshi.adapter(UploadRequestBean::class.java).nullSafe()
                                        .fromJson(responseBody)
                                }
                                parsed.exceptionOrNull()?.let {
                                    WelderexLogApi.exception(
                                        "WelderexAppJsonApi", it,
                                        "fromJson() jsonStr=$responseBody type=${UploadRequestBean::class.java}"
                                    )
                                }
                                parsed.getOrNull()
                            } else {
                                null
                            }
                        }
                    }
                    if (bean != null) {
                        // A state of -1 stores the server time but leaves response null, so this
                        // call still returns the -17 fallback and makes no retry.
                        if (bean.state != -1) {
                            response = bean
                        } else {
                            // A missing or non-numeric servertime is stored as 0.
                            WelderexAppEnvApi.servertime = bean.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            // Every failed path ends here: no client id, no protocol agreement, a null URL, an
            // empty or unparsable body, state -1, or an exception. newInstance needs a public
            // no-arg constructor on the bean.
            return response ?: UploadRequestBean::class.java.newInstance().apply {
                state = -17
                msg = AppBaseApplication.instance.getString(R.string.hub_prompt_no_network)
            }
        }
        //endregion

        //region 客户端日志相关接口

        /**
         * 客户端日志上传
         */
        fun uploadClientLog(logdata: String?): Boolean {
            // Null or empty log data is never sent.
            if (logdata.isNullOrEmpty())
                return false
            // Returns false before the framework is initialized, so no request is made that early.
            if (!AppBaseApplication.isAppFrameworkInitialized)
                return false
            try {
                val cid = fetchClientId()
                // Without a client id the log is not sent and false is returned.
                if (cid.isNullOrEmpty())
                    return false
                val requestURL = AppRequestUrlApi.buildApiUrl("log.", "clientlog.php?", WelderexAppEnvApi.ts)
                val responseBody = requestNetDataWithBody(requestURL, logdata.toByteArray(Charsets.UTF_8), true)
                if (responseBody != null) {
                    val resultObj = try {
                        JSONObject(responseBody)
                    } catch (e: Exception) {
                        WelderexLogApi.exception(TAG, e)
                        null
                    }
                    // A body that is not JSON gives a null state, and a missing "state" key gives
                    // 0. Both fall through to false.
                    val state = resultObj?.optInt("state")
                    if (state == 1) {
                        return true
                    }
                    // The server time is only recalibrated when the body parsed as JSON and its
                    // state is exactly -1.
                    if (resultObj != null && state == -1) {
                        val servertime = resultObj.optString("servertime")
                        WelderexAppEnvApi.servertime = servertime.toLongOrNull() ?: 0
                        WelderexLogApi.nLog("abnormal local time and calibrationTime.")
                        // A state of -1 means the local time was off. The server time is stored
                        // and the same log is sent again, and this repeats for as long as the
                        // server keeps answering -1.
                        return uploadClientLog(logdata)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return false
        }
        //endregion

        //region 上传客户端用户唯一用户标识，做投放对接渠道配置

        /**
         * 上传客户端归因标识
         * @param trackId 归因标识
         */
        fun uploadClientAttribution(trackId: String): Boolean {
            // An empty trackId is rejected before any URL is built or request made.
            if (trackId.isEmpty()) {
                WelderexLogApi.nLog("uploadClientAttribution() failed trackId=$trackId")
                return false
            }
            val params: JSONObject.() -> Unit = {
                put("trackid", trackId)
                put("type", "2")
            }
            val url = AppRequestUrlApi.buildApiUrl("uc.", "clientaddidfa.php?", WelderexAppEnvApi.ts)
            var response: AppBaseRequestBean? = null
            try {
                WelderexLogApi.debug(
                    TAG,
                    "jsonBeanRequest() T::class.java=${AppBaseRequestBean::class.java}" +
                        " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                val cdataJson = JSONObject()
                if (loginUserInfo != null) {
                    val uid = loginUserInfo.uid
                    if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                }
                val cid = fetchClientId()
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    AppRequestUrlApi.putCommonParams(cdataJson)
                    cdataJson.params()
                    val cdata = cdataJson.toString()
                    var bean: AppBaseRequestBean? = null
                    if (!url.isNullOrEmpty()) {
                        // The call limit is checked before sending, and recordApiCall runs only
                        // after a bean was parsed. Refused, failed or unparsable calls therefore
                        // do not count toward the limit.
                        if (!checkCallLimit(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                            if (AppBaseRequestBean::class.java.equals(ByteArray::class.java)) {
                                val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                bean = buffer as? AppBaseRequestBean
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                if (!sdata.isNullOrEmpty() && !AppBaseRequestBean::class.java.equals(String::class.java)) {
                                    // Parse errors are caught twice. runCatching logs them with
                                    // the raw body, and the outer catch maps anything else to
                                    // null.
                                    bean = try {
                                        if (sdata.isNotEmpty()) {
                                            val parsed = runCatching {
                                                WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe()
                                                    .fromJson(sdata)
                                            }
                                            parsed.exceptionOrNull()?.let {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi", it,
                                                    "fromJson() jsonStr=$sdata type=${AppBaseRequestBean::class.java}"
                                                )
                                            }
                                            parsed.getOrNull()
                                        } else {
                                            null
                                        }
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog("$TAG->requestServerData() url=$url sdata=$sdata")
                                        WelderexLogApi.exception(TAG, e)
                                        null
                                    }
                                }
                            }
                            if (bean != null) {
                                recordApiCall(url)
                            }
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the examplecorp privacy policy. url=$url")
                        }
                    }
                    // A state of -1 stores the server time and gives the -17 fallback, so this
                    // upload reports false and is not retried here.
                    if (bean != null) {
                        if (bean.state != -1) {
                            response = bean
                        } else {
                            WelderexAppEnvApi.servertime = bean.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            val result = response ?: AppBaseRequestBean::class.java.newInstance().apply {
                state = -17
                msg = AppBaseApplication.instance.getString(R.string.hub_prompt_no_network)
            }
            // Only state 1 counts as success. The -17 fallback and any other server state return
            // false.
            return result.state == 1
        }
        //endregion

        //region 上传客户端推送token，做消息推送对接渠道配置

        /**
         * 上传推送token ID
         *
         * @param token 上传推送的token
         * @param channel 消息通道
         */
        fun uploadPushToken(token: String?, channel: AppPushChannel): Boolean {
            val pipe = channel.pipe
            // token 为空时不上传
            if (token.isNullOrEmpty()) {
                WelderexLogApi.nLog("uploadPushToken() failed token=$token pipe=$pipe")
                return false
            }
            val params: JSONObject.() -> Unit = {
                put("token", token)
                put("pipe", pipe)
            }
            val url = AppRequestUrlApi.buildApiUrl("uc.", "pushtoken.php?", WelderexAppEnvApi.ts)
            var response: AppBaseRequestBean? = null
            try {
                WelderexLogApi.debug(
                    TAG,
                    "jsonBeanRequest() T::class.java=${AppBaseRequestBean::class.java}" +
                        " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                val cdataJson = JSONObject()
                if (loginUserInfo != null) {
                    val uid = loginUserInfo.uid
                    if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                }
                val cid = fetchClientId()
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    AppRequestUrlApi.putCommonParams(cdataJson)
                    cdataJson.params()
                    val cdata = cdataJson.toString()
                    var bean: AppBaseRequestBean? = null
                    if (!url.isNullOrEmpty()) {
                        // The same call limit applies to push tokens: it is checked before sending
                        // and recorded only after a bean was parsed.
                        if (!checkCallLimit(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                            if (AppBaseRequestBean::class.java.equals(ByteArray::class.java)) {
                                val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                bean = buffer as? AppBaseRequestBean
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                if (!sdata.isNullOrEmpty() && !AppBaseRequestBean::class.java.equals(String::class.java)) {
                                    bean = try {
                                        if (sdata.isNotEmpty()) {
                                            val parsed = runCatching {
                                                WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe()
                                                    .fromJson(sdata)
                                            }
                                            parsed.exceptionOrNull()?.let {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi", it,
                                                    "fromJson() jsonStr=$sdata type=${AppBaseRequestBean::class.java}"
                                                )
                                            }
                                            parsed.getOrNull()
                                        } else {
                                            null
                                        }
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog("$TAG->requestServerData() url=$url sdata=$sdata")
                                        WelderexLogApi.exception(TAG, e)
                                        null
                                    }
                                }
                            }
                            if (bean != null) {
                                recordApiCall(url)
                            }
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the examplecorp privacy policy. url=$url")
                        }
                    }
                    // A state of -1 stores the server time and leaves response null, so the caller
                    // sees false.
                    if (bean != null) {
                        if (bean.state != -1) {
                            response = bean
                        } else {
                            WelderexAppEnvApi.servertime = bean.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            val result = response ?: AppBaseRequestBean::class.java.newInstance().apply {
                state = -17
                msg = AppBaseApplication.instance.getString(R.string.hub_prompt_no_network)
            }
            // The logged result is the same value that is returned, true only for state 1.
            WelderexLogApi.nLog("uploadPushToken() token=$token pipe=$pipe result=${result.state == 1}")
            return result.state == 1
        }
        //endregion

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
                WelderexAppEnvApi.setAppEntryYear(userTagInfo.getEntryOfYear())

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

                        if (it.getEntryOfYear() > 0) {
                            cdata.put("entry_of_year", it.getEntryOfYear())
                        }

                        val settings = JSONObject()
                        settings.put("recharge_xiaoepai", 0)
                        cdata.put("settings", settings)
                    }
                }


                val requestJson = AppRequestUrlApi.buildApiUrl("uc.", "ui_collection.php?", WelderexAppEnvApi.ts)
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
                        AppRequestUrlApi.putCommonParams(cdataJson)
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
                       extra: String?): AppVodInfo {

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
                    AppRequestUrlApi.putCommonParams(cdataJson)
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
                val url = AppRequestUrlApi.buildApiUrl("agentify.", agentWorkflow.api, WelderexAppEnvApi.ts)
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
                        AppRequestUrlApi.putCommonParams(cdataJson)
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

    /**
     * Runs only for a logged-in user. It applies the server's learning-duration section to
     * table_page_during_info, then passes one more section to WelderexAppLearningApi. A null or
     * empty response ends the sync without writing anything.
     */
    fun appDataSync(){
        if(!WelderexAppAccountApi.isLogin()){
            WelderexLogApi.info(tag,"appDataSync() failed isLogin=false")
            return
        }

        var sData = requestApi("datacenter.","user.php?", AppDataSyncCdataBuilder) ?: return
        if(sData.isEmpty()){
            return
        }

        val sDataObj = run {
            try {
                return@run JSONObject(sData).getJSONObject("sdata")
            }catch (e:Exception){
                WelderexLogApi.exception(tag, e)
            }
            return@run null
        }

        if(sDataObj != null) {
            // On wear devices the section tag gets "_" plus the device type appended.
            val dataTag = AppDBDataSyncApi.getUserTag("learningduration" +
                    if (WelderexAppUiApi.isWearDevice()) "_" + WelderexAppUiApi.getDeviceType() else "")
            // A missing section becomes an empty object. The cleanup statements below still run.
            val durationProtocol = sDataObj.let { it.optJSONObject(dataTag) } ?: JSONObject()
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // The version check, the writes and the cleanup all run under the lock on
            // AppDaoPageDuringImpl, so another sync that locks the same object cannot interleave
            // with them.
            synchronized(AppDaoPageDuringImpl) {
                var db: SQLiteDatabase? = null
                try {
                    // a stored version that is not older than the server's skips the sync
                    runCatching {
                        val oldVer = AppDaoDataVersionImpl.getDataVersionByTag(uid, dataTag)?.toIntOrNull() ?: 0
                        // The server version is the text after the last "|", so "a|b|42" gives
                        // "42". A value without "|" is used whole.
                        val newVer = durationProtocol.optString("_ver").let {
                            it.substring(it.lastIndexOf("|") + 1)
                        }
                        if (oldVer > 0 && oldVer >= newVer.toInt()) {
                            WelderexLogApi.eLog("${AppDaoPageDuringImpl.TAG}->handlerHistorySyncData() dataTag=$dataTag oldVer=$oldVer more than newVer=$newVer")
                            // This leaves only the locked block. db is still null, so finally gets
                            // null, and the wrongset/training section below still runs.
                            return@synchronized
                        }
                    }.onFailure {
                        WelderexLogApi.exception(AppDaoPageDuringImpl.TAG, it)
                    }

                    // If no database is returned, every db?. call does nothing and nothing is
                    // written.
                    db = AppDBApi.getDatabase(true)
                    db?.beginTransaction()
                    durationProtocol.keys().forEach { key ->
                        val item = durationProtocol.getString(key)
                        if (key.isEmpty() || null == item || item.isEmpty()) {
                            return@forEach
                        }

                        if (key == "_ver") {
                            val version = item.substring(item.lastIndexOf("|") + 1)
                            AppDaoDataVersionImpl.saveDataVersion(uid, dataTag, version)
                            return@forEach
                        }

                        if (WelderexAppStringApi.isNumber(key)) {//zerotime
                            // A value ending in "|" means the server removed this day.
                            if (item.endsWith("|")) {//delete()
                                db?.execSQL(
                                    "delete from table_page_during_info where uid=? and zero_time=?;",
                                    arrayOf(uid, key)
                                )
                                return@forEach
                            }

                            val mt = item.substring(item.lastIndexOf("|") + 1)
                            // The value reads "duration|...|modifyTime". For "90|x|1700", duration
                            // is 90 * 1000 = 90000 and modify_time is "1700". A value without "|"
                            // throws here. The catch below then skips setTransactionSuccessful for
                            // the whole batch.
                            val duration = item.substring(0, item.indexOf("|", 0)).toLong() * 1000
                            db?.execSQL(
                                "replace into table_page_during_info(uid,duration,zero_time,modify_time,state,type) values (?,?,?,?,?,?);",
                                arrayOf(uid, duration, key, mt, 0, 0)
                            )
                        } else if (key.contains("_")) {
                            // A key of the form "zeroTime_type" such as "1700000000_2" gives
                            // zero_time "1700000000" and type "2". Only the first two parts are
                            // read.
                            val data = key.split("_")
                            val zt = data[0]//zerotime
                            val type = data[1]
                            // This delete matches on uid and zero_time only, so it removes the
                            // rows of every type for that day.
                            if (item.endsWith("|")) {//delete()
                                db?.execSQL(
                                    "delete from table_page_during_info where uid=? and zero_time=?;",
                                    arrayOf(uid, zt)
                                )
                            } else {
                                val mt = item.substring(item.lastIndexOf("|") + 1)
                                val duration = item.substring(0, item.indexOf("|", 0)).toLong() * 1000
                                db?.execSQL(
                                    "replace into table_page_during_info(uid,duration,zero_time,modify_time,state,type) values (?,?,?,?,?,?);",
                                    arrayOf(uid, duration, zt, mt, 0, type)
                                )
                            }
                        }
                    }
                    // After the server data is applied, this user's rows in state 3 are removed
                    // and every other row goes back to state 0. Both statements share the
                    // transaction with the writes above.
                    db?.execSQL(
                        "delete from table_page_during_info where uid=? and state=?;",
                        arrayOf(uid, 3)
                    )
                    db?.execSQL(
                        "update table_page_during_info set state=? where uid=? and state!=?;",
                        arrayOf(0, uid, 0)
                    )//修改每次的更新状态

                    // This is reached only when no step threw.
                    db?.setTransactionSuccessful()
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppDaoPageDuringImpl.TAG, e)
                } finally {
                    WelderexAppDBApi.commitTransaction(db)
                }
            }

            // The atype id "9201" selects the cbs_wrongset section. Any other id selects training.
            // A missing section is passed on as an empty object.
            if("9201" == WelderexAppEnvApi.getAtypeId().toString()){
                val dataTag = AppDBDataSyncApi.getUserTag("cbs_wrongset")
                val databaseProtocol = sDataObj.let { it.optJSONObject(dataTag) } ?: JSONObject()
                WelderexAppLearningApi.handlerLearningDataSyncData(databaseProtocol,dataTag)
            }else {
                val dataTag = AppDBDataSyncApi.getUserTag("training")
                val databaseProtocol = sDataObj.let { it.optJSONObject(dataTag) } ?: JSONObject()
                WelderexAppLearningApi.handlerLearningDataSyncData(databaseProtocol,dataTag)
            }
        }
    }

    /**
     * Returns true only when the server answers with state 1 and the results are stored. An empty
     * array sends no request. Any exception returns false.
     */
    fun authenticate(bodyDataArray : JSONArray):Boolean{
        if(bodyDataArray.length() != 0) {
            try {
                val httpResult: (JSONObject) -> Unit = { cdata -> cdata.put("data", bodyDataArray) }
                val url = AppRequestUrlApi.buildApiUrl("grant.", "verify.php?", WelderexAppEnvApi.getTs())
                val result = run request@{
                    try {
                        WelderexLogApi.debug(tag,
                            "jsonBeanRequest() T::class.java=${VerifyRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
                        val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                        val cdataJson = JSONObject()
                        if (loginUserInfo != null) {
                            val uid = loginUserInfo.uid
                            // Account fields are sent only for a uid that is non-empty and not
                            // "0".
                            if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                                cdataJson.put("uid", loginUserInfo.uid)
                                cdataJson.put("auth", loginUserInfo.auth)
                                cdataJson.put("mob", loginUserInfo.mobile)
                            }
                        }
                        val cid = fetchClientId()
                        // Without a client id no request is made, and the result is the state -17
                        // bean.
                        if (!cid.isNullOrEmpty()) {
                            cdataJson.put("cid", cid)
                            AppRequestUrlApi.putCommonParams(cdataJson)
                            httpResult(cdataJson)
                            val cdata = cdataJson.toString()
                            val bean: VerifyRequestBean? = if (url.isNullOrEmpty()) {
                                null
                            } else if (!checkCallLimit(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                                null
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                val data = if (VerifyRequestBean::class.java.equals(ByteArray::class.java)) {
                                    val bs = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                    bs as? VerifyRequestBean
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (!sdata.isNullOrEmpty() && !VerifyRequestBean::class.java.equals(String::class.java)) {
                                        try {
                                            if (sdata.isNotEmpty()) {
                                                runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(VerifyRequestBean::class.java)
                                                        .nullSafe().fromJson(sdata)
                                                }.onFailure {
                                                    WelderexLogApi.exception("WelderexAppJsonApi", it,
                                                        "fromJson() jsonStr=$sdata type=${VerifyRequestBean::class.java}")
                                                }.getOrNull()
                                            } else {
                                                null
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog("${tag}->requestServerData() url=$url cdata=$cdata sdata=$sdata")
                                            WelderexLogApi.exception(tag, e)
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                }
                                if (data != null) {
                                    recordApiCall(url)
                                }
                                data
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                                null
                            }
                            if (bean != null) {
                                // State -1 recalibrates server time from the response (0 when
                                // unparsable) and then falls through to the state -17 bean. The
                                // request is not retried.
                                if (bean.state != -1) {
                                    return@request bean
                                }
                                WelderexAppEnvApi.setServertime(bean.servertime?.toLongOrNull() ?: 0L)
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(tag, e)
                    }
                    // no usable response: report as no network
                    val failedBean = VerifyRequestBean::class.java.newInstance() as AppBaseRequestBean
                    failedBean.state = -17
                    failedBean.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                    failedBean
                }
                val verifyBean = result as VerifyRequestBean
                if (verifyBean.state == 1) {
                    // 云端订单信息
                    val openIdRequester = AppSharedPreferenceApi
                    // Only the map values are saved as orders. The keys are dropped.
                    verifyBean.sdata?.run {
                        val array = ArrayList<AppOrderInfo>()
                        this.forEach { item ->
                            array.add(item.value)
                        }
                        AppDBOrderApi.saveOrderInfos(array)
                    }
                    // A null or empty openId leaves the stored value unchanged.
                    if(verifyBean.openId != null && verifyBean.openId != ""){
                        openIdRequester.putValue("0039",verifyBean.openId!!)
                    }
                    // Null fields are stored as false, 0 or "".
                    AppDBPreferenceApi.putPreference(0,"1204",verifyBean.upcouponLimit ?: false)
                    WelderexAppAuthApi.setUserPaymentSignStatus(verifyBean.signstatus ?: 0)
                    WelderexAppAuthApi.setUserPaymentSignType(verifyBean.signtype ?: 0)
                    WelderexAppAuthApi.setUserPaymentUpcouponCert(verifyBean.upcouponCert ?: "")
                    WelderexAppAuthApi.setUserPaymentUnlimitedCert(verifyBean.unlimitedCert ?: "")
                    WelderexAppAuthApi.setUserUnlimitedCertLastTs(verifyBean.unlimitedCertlastts ?: "")
                    WelderexAppAuthApi.setUserLegacyDictionaryAuth(verifyBean.upcouponCertList)
                    WelderexAppAuthApi.setOneYearMembershipFromBookScan(verifyBean.oneYearMembership ?: false)
                    WelderexAppAuthApi.setLimitedPurchaseQuantityList(verifyBean.hadbuyquantityList)
                    WelderexAppAuthApi.setComposeMaxTimes(verifyBean.composeMaxtimes)
                    // 通知授权状态已更新
                    AppBaseApplication.getInstance().sendBroadcast(Intent(AppBaseConstant.getAuthStatusReceiver()))
                    return true
                }
            }catch (e: Exception){
                WelderexLogApi.exception(tag, e)
            }
        }
        return false
    }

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
        /**
         * Downloads url into destFile; the url stays in cache while it runs, so a second start is refused.
         */
        fun downloadToFile(destFile: File, url: String, listener: WelderexFileDownloadListener) {
            cache[url] = destFile.absolutePath
            try {
                val path = WelderexRequestClient.requestNetFile(url, destFile.absolutePath, false) { current, total ->
                    if (total > 0) listener.onDownloadStatus((current * 100 / total).toInt(), url)
                }
                if (path != null) listener.onDownloadComplete(url, destFile)
                else listener.onDownloadFailed(url, Exception("url=$url download failed"))
            } finally {
                cache.remove(url)
            }
        }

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
                HubUtils.buildRequestUrl(
                    WelderexAppEnvApi.Companion,
                    AppRequestUrlApi.Companion,
                    "mall.",
                    "mallorder.php?"
                )
            ) { it.put("orderid", orderId) } else jsonBeanRequest<AppBaseRequestBean>(
                HubUtils.buildRequestUrl(
                    WelderexAppEnvApi.Companion,
                    AppRequestUrlApi.Companion,
                    "pay.",
                    "order.php?"
                )
            ) { it.put("orderid", orderId) }
        }

        fun deviceAuth(): DeviceAuthRequestBean {
            try {
                var sn = WelderexAppEnvApi.getDeviceSn()
                // Runs after appendCommonParams. JSONObject.put replaces existing keys, so this
                // "sn" wins over any common param with the same name.
                val httpResult: (JSONObject) -> Unit = { jsonObj: JSONObject ->
                    jsonObj.put("sn", sn)
                }
                val url = AppRequestUrlApi.buildApiUrl("passport.", "hw_activate.php?", WelderexAppEnvApi.ts)
                var obj: DeviceAuthRequestBean? = null
                try {
                    WelderexLogApi.debug(
                        TAG,
                        "jsonBeanRequest() T::class.java=${DeviceAuthRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    // A uid of "0" counts as not logged in, so no account fields are sent.
                    if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                    val cid = getCid()
                    // Without a cid no request is made. obj stays null and the result falls
                    // through to the -17 offline bean.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        AppRequestUrlApi.putCommonParams(cdataJson)
                        httpResult(cdataJson)
                        val cdata = cdataJson.toString()
                        val response: DeviceAuthRequestBean? = if (url.isNullOrEmpty()) {
                            null
                        } else if (!onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            null
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            val data: DeviceAuthRequestBean? =
                                if (DeviceAuthRequestBean::class.java.equals(ByteArray::class.java)) {
                                    WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? DeviceAuthRequestBean
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (!sdata.isNullOrEmpty() && !DeviceAuthRequestBean::class.java.equals(String::class.java)) {
                                        try {
                                            if (sdata.isNotEmpty()) {
                                                // Parse failures are logged and turn into null
                                                // instead of throwing, so a malformed reply is
                                                // handled like no reply.
                                                runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(DeviceAuthRequestBean::class.java)
                                                        .nullSafe().fromJson(sdata)
                                                }.onFailure {
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi",
                                                        it,
                                                        "fromJson() jsonStr=$sdata type=${DeviceAuthRequestBean::class.java}"
                                                    )
                                                }.getOrNull()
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
                            // Only a response that parsed into a bean is recorded, so empty or
                            // unparsable replies do not count toward the call limit.
                            if (data != null) {
                                recordApiCall(url)
                            }
                            data
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            null
                        }
                        if (response != null) {
                            if (response.state != -1) {
                                obj = response
                            } else {
                                // Local clock is off: calibrate with the server time, then fall back to the offline result
                                val servertime = response.servertime?.toLongOrNull() ?: 0L
                                WelderexAppEnvApi.setServertime(servertime)
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                            }
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
                // From here beanObj is never null. Without a usable response it is a -17 bean with
                // the generic no-network message, which the -17 branch replaces.
                var beanObj: DeviceAuthRequestBean
                if (obj == null) {
                    beanObj = DeviceAuthRequestBean()
                    beanObj.state = -17
                    beanObj.msg = AppBaseApplication.getInstance()
                        .getString(R.string.hub_prompt_no_network)
                } else {
                    beanObj = obj
                }
                // Only state 1 counts as authorized. It stores pubkey, hdbkey, auth time and sn
                // under 1102 to 1105, with empty strings for missing keys.
                val deviceAuthStatus = beanObj.state == 1
                if (deviceAuthStatus) { //授权成功
                    AppDBPreferenceApi.putPreference(
                        1,
                        "1102",
                        beanObj.pubkey ?: ""
                    )
                    AppDBPreferenceApi.putPreference(
                        1,
                        "1103",
                        beanObj.hdbkey ?: ""
                    )
                    // The auth time comes from the server-calibrated clock, not the raw device
                    // clock.
                    beanObj.deviceAuthTime = WelderexAppEnvApi.getServertime()
                    AppDBPreferenceApi.putPreference(
                        1,
                        "1104",
                        beanObj.deviceAuthTime
                    )
                    AppDBPreferenceApi.putPreference(
                        1,
                        "1105",
                        sn
                    )
                    beanObj.deviceAuthStatus = true
                    // The account is saved only for serial-auth login and only when the server
                    // returned both uid and auth. The null checks make the !! below hold.
                    if (WelderexAppEnvApi.isLoginBySerialAuthDevices() && !beanObj.uid.isNullOrEmpty() && !beanObj.auth.isNullOrEmpty()) {
                        val mAuthPlatformInfo = AppAccountInfo(beanObj.uid!!, beanObj.auth!!)
                        WelderexAppAccountApi.saveUserInfo(mAuthPlatformInfo)
                    }
                } else if (beanObj.state > 0) {//非离线
                    if (beanObj.msg.isNullOrEmpty()) {
                        // Delegated read of the stored 1104 value, defaulting to 0L when nothing
                        // has been stored.
                        val deviceAuthTime: Long by AppDBPreferenceApi(
                            1,
                            "1104",
                            0L
                        )
                        beanObj.msg = AppBaseApplication.getInstance().getString(
                            if (deviceAuthTime == 0L) R.string.hub_prompt_device_auth_no_network else R.string.hub_prompt_device_auth_no_network_not_first
                        )
                    }
                    AppDBPreferenceApi.putPreference(
                        1,
                        "1102",
                        ""
                    )
                    AppDBPreferenceApi.putPreference(
                        1,
                        "1103",
                        ""
                    )
                    AppDBPreferenceApi.putPreference(
                        1,
                        "1104",
                        -1L
                    )
                } else if (beanObj.state == -17) {
                    val deviceAuthTime: Long by AppDBPreferenceApi(
                        1,
                        "1104",
                        0L
                    )
                    beanObj.msg = AppBaseApplication.getInstance().getString(
                        if (deviceAuthTime == 0L) R.string.hub_prompt_device_auth_no_network else R.string.hub_prompt_device_auth_no_network_not_first
                    )
                }
                return beanObj
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                // This runs on every exit, including the return inside the try and the fallback
                // below, so "00595" is always refreshed with the zero time, whether the call
                // succeeds or not.
                AppSharedPreferenceApi.putValue(
                    "00595",
                    WelderexAppEnvApi.getZeroTime()
                )
            }
            // Reached only when an exception escapes the outer try. The caller still gets an
            // offline result (-17), here always with the not-first wording.
            val response = DeviceAuthRequestBean()
            response.state = -17
            response.msg = AppBaseApplication.getInstance()
                .getString(R.string.hub_prompt_device_auth_no_network_not_first)
            return response
        }

        /**
         * Returns true only when the server answers with state 1. An empty sn, a missing cid, a
         * limited or unagreed call, a -1 clock response or any exception all give false.
         */
        fun clientAscribe(sn: String): Boolean {
            if(sn.isEmpty()) {
                WelderexLogApi.nLog("clientAscribe() failed oaid=$sn")
                return false
            }
            // Put after the common params, so "oaid" overrides a common param of the same name.
            val result: (JSONObject) -> Unit = { jsonObj: JSONObject ->
                jsonObj.put("oaid", sn)
            }
            val url =
                HubUtils.buildRequestUrl(WelderexAppEnvApi,AppRequestUrlApi,"uc.","clientascribe.php?")

            var obj: AppBaseRequestBean? = null
            try {
                WelderexLogApi.debug(
                    TAG,
                    "jsonBeanRequest() T::class.java=${AppBaseRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                val cdataJson = JSONObject()
                if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    cdataJson.put("uid", loginUserInfo.uid)
                    cdataJson.put("auth", loginUserInfo.auth)
                    cdataJson.put("mob", loginUserInfo.mobile)
                }
                val cid = getCid()
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    AppRequestUrlApi.putCommonParams(cdataJson)
                    result(cdataJson)
                    val cdata = cdataJson.toString()
                    val response: AppBaseRequestBean? = if (url.isNullOrEmpty()) {
                        null
                    } else if (!onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        null
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        val data: AppBaseRequestBean? =
                            if (AppBaseRequestBean::class.java.equals(ByteArray::class.java)) {
                                WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? AppBaseRequestBean
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                if (!sdata.isNullOrEmpty() && !AppBaseRequestBean::class.java.equals(String::class.java)) {
                                    try {
                                        if (sdata.isNotEmpty()) {
                                            runCatching {
                                                WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java)
                                                    .nullSafe().fromJson(sdata)
                                            }.onFailure {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi",
                                                    it,
                                                    "fromJson() jsonStr=$sdata type=${AppBaseRequestBean::class.java}"
                                                )
                                            }.getOrNull()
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
                        if (data != null) {
                            recordApiCall(url)
                        }
                        data
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                        null
                    }
                    if (response != null) {
                        // As in deviceAuth, state -1 only calibrates the clock and the call still
                        // reports false.
                        if (response.state != -1) {
                            obj = response
                        } else {
                            // Local clock is off: calibrate with the server time, then fall back to the offline result
                            val servertime = response.servertime?.toLongOrNull() ?: 0L
                            WelderexAppEnvApi.setServertime(servertime)
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=${url}).")
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            // The fallback state -17 is not 1, so every failure path returns false.
            val beanObj = obj ?: AppBaseRequestBean().apply {
                state  = -17
                msg = AppBaseApplication.getInstance()
                    .getString(R.string.hub_prompt_no_network)
            }
            return beanObj.state == 1
        }

        /**
         * 获取设备信息
         * @param action String?
         */
        fun devices(action: String?): DevicesRequestBean
        {
            // An empty action is treated like null, and the "action" key is left out.
            val hasAction = !((action == null) || (action.isEmpty()))

            return jsonBeanRequest<DevicesRequestBean>(
                AppRequestUrlApi.buildApiUrl("passport.", "devices.php?", WelderexAppEnvApi.ts)
            ) { json ->
                if (hasAction) json.put("action", action)
            }
        }





        /**
         * 更新dns数据
         */
        fun dns()
        {
            // The empty lambda adds no params beyond the common ones.
            val dnsData = requestApi("datacenter.", "localdns.php?") { }
            // A null serverTag is passed as an empty string.
            WelderexRequestDns.getInstance().updateWelderexDnsData(
                dnsData
                , AppBaseApplication.getInstance()
                , WelderexAppEnvApi.isShangdi
                , WelderexAppEnvApi.serverTag ?: ""
            )
        }


        /**
         * 查询或领取体验期
         * @param isOnlyQuery Boolean 是否仅查询
         * @param packageId String?
         * @param dataTag String?
         */
        fun experience(isOnlyQuery: Boolean, packageId: String?, dataTag: String?)
        {
            try
            {
                val uid = packageId
                // A query is always allowed. Claiming needs a login or a packageId other than
                // null, empty or "0".
                if (isOnlyQuery || WelderexAppAccountApi.isLogin() || ((uid != null) && (uid.isNotEmpty()) && (uid != "0")))
                {
                    val payUrl = WelderexAppEnvApi.ts.let {
                        AppRequestUrlApi.buildApiUrl("pay.", "experience.php?", it)
                    }

                    val requestBean = jsonBeanRequest<AppOrderInfo>(payUrl) { json ->
                        json.put("query", if (isOnlyQuery) 1 else 0)
                        // Null uid and tag are sent as empty strings, so the keys are always
                        // present.
                        json.put("uid", uid ?: "")
                        json.put("tag", dataTag ?: "")
                    }

                    if (requestBean.state == 1)
                    {
                        if (isOnlyQuery)
                        {
                            val content = requestBean.info?.content
                            // Content is stored under "00594" only when the query succeeded and
                            // returned non-empty content.
                            if (!(content.isNullOrEmpty()))
                            {
                                AppSharedPreferenceApi.putValue(
                                    "00594"
                                    , requestBean.info!!.content!!
                                )
                            }
                        }
                        else
                        {
                            // The claim time and returned uid are stored only after isAuthorize
                            // accepts the response.
                            if (WelderexAppAuthApi.isAuthorize(requestBean, true))
                            {
                                AppSharedPreferenceApi.putValue(
                                    "00592"
                                    , WelderexAppEnvApi.getZeroTime()
                                )

                                AppSharedPreferenceApi.putValue(
                                    "00591"
                                    , requestBean.uid ?: ""
                                )
                            }
                        }
                    }
                }
                else
                    WelderexLogApi.eLog("$tag->experience() failed isOnlyQuery=$isOnlyQuery uid=$uid 非登录用户不能领取体验期")
            }
            catch (e: Exception)
            {
                WelderexLogApi.exception(tag, e)
            }
        }


        /**
         * 获取支付通道 url
         * @param isPriority Boolean 是否优先
         * @param lastArgs String? 最后参数
         * @return String?
         */
        fun getPayApiUrl(isPriority: Boolean, lastArgs: String?): String?
        {
            return try
            {
                val payUrl = WelderexAppEnvApi.ts.let {
                    AppRequestUrlApi.buildApiUrl("payqqwx.", "ts_pay.php?", it)
                }
                (payUrl ?: "") + (if (lastArgs != null) "&lib=${AppOrderInfo().lib ?: "inmigoorder"}&$lastArgs" else "")
            }
            catch (e: Exception)
            {
                WelderexLogApi.exception(tag, e)
                null
            }
        }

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
                            AppRequestUrlApi.putCommonParams(cdataJson)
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
         * Asks addexpgethongbao.php for the coupon of promotion nid and grant; couponId, couponList
         * and isDilate are sent only when given, isDilate (inflate the coupon) only when true.
         */
        fun genCoupon2(nid: String, grant: String, couponId: String?, couponList: List<GenCouponBean>?, isDilate: Boolean?): GenCouponBean {
            val url = AppRequestUrlApi.buildApiUrl("grant.", "addexpgethongbao.php?", WelderexAppEnvApi.ts)
            return jsonBeanRequest<GenCouponBean>(url) { cdataJson ->
                cdataJson.put("nid", nid)
                cdataJson.put("grant", grant)
                couponId?.let { cdataJson.put("appcoupon", it) }
                couponList?.let { list -> cdataJson.put("list", JSONArray(list.map { it.appcoupon })) }
                if (isDilate == true) cdataJson.put("dilate", 1)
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
                        AppRequestUrlApi.putCommonParams(cdataJson)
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

        /**
         * 请求cid
         */
        @Synchronized
        fun fetchClientId(): String? {
            // Returns the stored client id without a request; the whole method is synchronized, so
            // concurrent callers wait here rather than each asking the server for an id.
            try {
                val clientId = WelderexAppEnvApi.clientId
                if (!clientId.isNullOrEmpty()) {
                    return clientId
                }

                val cd = JSONObject()
                val atypeId = WelderexAppEnvApi.atypeId
                val chn = AppMetaDataApi.getMetaData("UMENG_CHANNEL")
                // The token is derived from the same pf value, atypeId and channel that are sent
                // in the body below.
                val token = AppStringApi.md5("n" + atypeId + chn + "dct")
                // If UTF-8 encoding is reported unsupported, the raw release string is sent
                // unencoded.
                val systemVersion = try {
                    URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    WelderexLogApi.exception(TAG, e)
                    Build.VERSION.RELEASE
                }
                cd.put("pf", "n")
                cd.put("dtype", atypeId)
                cd.put("chn", chn)
                cd.put("token", token)
                cd.put("ADID", WelderexAppEnvApi.getWelderexDeviceUUID())
                cd.put("ver", AppVersionApi.getVersionName())
                cd.put("mod", Build.MODEL)
                cd.put("os", systemVersion)
                // JSONObject.put replaces an existing key, so "dtype" ends up as the string form
                // of atypeId, not the value put a few lines above.
                cd.put("dtype", WelderexAppEnvApi.atypeId.toString())
                cd.put("atype", WelderexAppEnvApi.atypeId.toString())
                cd.put("app_type", "s")
                val device_name = AppMetaDataApi.getSystemProperty("ro.product.name", "")
                cd.put("device_name", device_name)
                cd.put("deviceType", WelderexAppUiApi.getDeviceType())

                val baseApiUrl = AppRequestUrlApi.buildApiUrl("uc.", "getcid.php?", WelderexAppEnvApi.ts)
                val echoData = cd.toString()
                var jsonBean: CidRequestBean? = null
                // Nothing is sent unless the call-limit check passes and the user has agreed to
                // the privacy protocol; otherwise jsonBean stays null and the method returns null.
                if (!baseApiUrl.isNullOrEmpty()) {
                    if (!onApiCallLimitedCheck(baseApiUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$baseApiUrl")
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                        val sdata = WelderexRequestClient.requestNetData(baseApiUrl, echoData, true, true)
                        if (!sdata.isNullOrEmpty()) {
                            try {
                                jsonBean = runCatching {
                                    WelderexAppJsonApi.moshi.adapter(CidRequestBean::class.java).nullSafe().fromJson(sdata)
                                }.onFailure {
                                    WelderexLogApi.exception(
                                        "WelderexAppJsonApi", it,
                                        "fromJson() jsonStr=$sdata type=${CidRequestBean::class.java}"
                                    )
                                }.getOrNull()
                            } catch (e: Exception) {
                                WelderexLogApi.eLog("$TAG->requestServerData() url=$baseApiUrl cdata=$echoData sdata=$sdata")
                                WelderexLogApi.exception(TAG, e)
                                jsonBean = null
                            }
                        }
                        // A call counts as successful only when the response parsed into a bean,
                        // whatever its state.
                        if (jsonBean != null) {
                            onApiCallSuccess(baseApiUrl)
                        }
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$baseApiUrl")
                    }
                }

                if (jsonBean != null) {
                    when {
                        jsonBean.state == 1 -> {
                            val cid = jsonBean.cid
                            // A state of 1 with an empty cid falls through and returns null
                            // without storing anything.
                            if (!cid.isNullOrEmpty()) {
                                // The request timestamp is saved together with the new client id.
                                AppSharedPreferenceApi.putValue("00681", WelderexAppEnvApi.ts)
                                WelderexAppEnvApi.clientId = jsonBean.cid
                                return WelderexAppEnvApi.clientId
                            }
                        }
                        jsonBean.state == -1 -> {
                            // Local time is off: calibrate with the server time and ask again
                            WelderexAppEnvApi.servertime = jsonBean.servertime?.toLongOrNull()?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() domain=uc. api=getcid.php?).")
                            // The retry rebuilds the whole request. It recurses again each time
                            // the server answers -1.
                            return fetchClientId()
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }

            return null
        }

        suspend fun getPricePageResource(pageType: String?, dtypeIds: List<Int?>?) {
            if (dtypeIds == null || dtypeIds.isEmpty()) {
                WelderexLogApi.nLog("pricePage() failed pageType=$pageType dtypeIds is null")
                return
            }

            // The four steps run one after another on the IO dispatcher, each starting only after
            // the previous one has finished.
            val resultBean: AppPricePageBean? = withContext(Dispatchers.IO) {
                PricePageDataRequest(dtypeIds.map { it.toString() }, pageType ?: "")()
            }

            withContext(Dispatchers.IO) {
                resultBean?.let { PricePageResourceSaver(it)(this) }
            }

            // This holder carries the collected price data from pricePageCollect into
            // pricePageFinish.
            val priceList = Ref.ObjectRef<List<String>>()
            withContext(Dispatchers.IO) {
                DtypeUrlCollector(dtypeIds.map { it.toString() }, priceList)(this)
            }

            withContext(Dispatchers.IO) {
                PricePageResourceLoader(priceList.element)(this)
            }
        }

        fun getPromotionPersonalData(action: String?, nid: String?): AppPersonalDataInfo? {
            var infoBean: AppPersonalDataInfo? = null
            // A null or empty action returns null without a request.
            if (action.isNullOrEmpty()) {
                WelderexLogApi.nLog("getPromotionPersonalData() failed action=$action nid=$nid")
                return null
            }
            val response = requestApi("pay.", "personal_data.php?") {
                PromotionPersonalDataCallback(action, nid)(it)
            }
            if (!response.isNullOrEmpty()) {
                try {
                    val objectApiBean = JSONObject(response)
                    // Missing fields take the optX defaults, for example state 0 when "state" is
                    // absent. Malformed JSON is logged and returns null.
                    infoBean = AppPersonalDataInfo()
                    infoBean.state = objectApiBean.optInt("state")
                    infoBean.msg = objectApiBean.optString("msg")
                    infoBean.clientData = objectApiBean.optJSONObject("client_data")
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
            return infoBean
        }

        fun getWebSocketUri(
            chan: String?,
            force: HashMap<String, String>?
        ): WebSocketWssInfo? {
            return try {
                // Applied after the common params, so chan and force entries overwrite common keys
                // with the same name. A "chan" key in force also overwrites chan.
                val wssInfo: (JSONObject) -> Unit = { cd ->
                    chan?.let {
                        cd.put("chan", it)
                    }
                    force?.let {
                        for ((key, value) in force) {
                            cd.put(key, value)
                        }
                    }
                }
                val baseApiUrl = AppRequestUrlApi.buildApiUrl("hduc.", "get_need_url.php?", WelderexAppEnvApi.ts)
                val hubResponseBean: WebSocketWssInfo = run {
                    try {
                        WelderexLogApi.debug(
                            TAG,
                            "jsonBeanRequest() T::class.java=${WebSocketWssInfo::class.java}" +
                                " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                        )
                        val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.loginUserInfo
                        val cdataJson = JSONObject()
                        if (loginUserInfo != null) {
                            val uid = loginUserInfo.uid
                            // Login fields are sent only for a real uid; an empty uid or "0" means
                            // anonymous.
                            if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                                cdataJson.put("uid", loginUserInfo.uid)
                                cdataJson.put("auth", loginUserInfo.auth)
                                cdataJson.put("mob", loginUserInfo.mobile)
                            }
                        }
                        val cid = fetchClientId()
                        // Without a client id no request is made, and the caller gets the failed
                        // bean with state -17.
                        if (!cid.isNullOrEmpty()) {
                            cdataJson.put("cid", cid)
                            AppRequestUrlApi.putCommonParams(cdataJson)
                            wssInfo.invoke(cdataJson)
                            val echoData = cdataJson.toString()
                            var responseBean: WebSocketWssInfo? = null
                            if (!baseApiUrl.isNullOrEmpty()) {
                                if (!onApiCallLimitedCheck(baseApiUrl)) {
                                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$baseApiUrl")
                                } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                                    val sdata = WelderexRequestClient.requestNetData(baseApiUrl, echoData, true, true)
                                    if (!sdata.isNullOrEmpty()) {
                                        try {
                                            responseBean = runCatching {
                                                WelderexAppJsonApi.moshi.adapter(WebSocketWssInfo::class.java).nullSafe()
                                                    .fromJson(sdata)
                                            }.onFailure {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi", it,
                                                    "fromJson() jsonStr=$sdata type=${WebSocketWssInfo::class.java}"
                                                )
                                            }.getOrNull()
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog("$TAG->requestServerData() url=$baseApiUrl sdata=$sdata")
                                            WelderexLogApi.exception(TAG, e)
                                            responseBean = null
                                        }
                                    }
                                    if (responseBean != null) {
                                        onApiCallSuccess(baseApiUrl)
                                    }
                                } else {
                                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$baseApiUrl")
                                }
                            }
                            if (responseBean != null) {
                                if (responseBean.state != -1) {
                                    // Leaves the run block with the server's bean; every other
                                    // path falls through to the failed bean.
                                    return@run responseBean
                                }
                                // Local time is off: calibrate with the server time
                                WelderexAppEnvApi.servertime = responseBean.servertime?.toLongOrNull()?: 0L
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$baseApiUrl).")
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(TAG, e)
                    }
                    // No usable response: an empty bean marked as having no network
                    val failedBean = WebSocketWssInfo::class.java.newInstance()
                    failedBean.state = -17
                    failedBean.msg = AppBaseApplication.getContext().getString(R.string.hub_prompt_no_network)
                    failedBean
                }
                val chan = hubResponseBean.chan
                // An empty chan leaves the previously stored WebSocket URI in place.
                if (!chan.isNullOrEmpty()) {
                    WelderexAppEnvApi.setWebSocketUri(hubResponseBean.chan)
                }
                hubResponseBean
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }
        }

        /**
         * 通过笔画识别候选字
         * @see com.welderex.framework.repo.network.pojo.AppHcrRequestData
         * @return AppHcrRequestData 返回类型是[AppHcrRequestData]
         */
        fun getWordByStrokes(strokes: String): AppHcrRequestData {

            val httpResult: (JSONObject) -> Unit = { it.put("strokes", strokes) }
            val urlPath = "hcr.php?"
            val url = HubUtils.buildRequestUrl(WelderexAppEnvApi.Companion, AppRequestUrlApi.Companion, "cms.", urlPath)

            try {
                WelderexLogApi.debug(TAG, "jsonBeanRequest() T::class.java=${AppHcrRequestData::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()

                // 请求json数据
                val cdataJson = JSONObject()
                // A uid of "0" is treated as not logged in, so no credentials are sent for it.
                if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    cdataJson.put("uid", loginUserInfo.uid)
                    cdataJson.put("auth", loginUserInfo.auth)
                    cdataJson.put("mob", loginUserInfo.mobile)
                }

                val cid = getCid()
                // Without a cid no request is sent, and the method returns the -17 fallback.
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    // Common params go in before the request-specific fields. JSONObject.put
                    // replaces existing keys, so the fields added after them win on a clash.
                    AppRequestUrlApi.putCommonParams(cdataJson)
                    httpResult.invoke(cdataJson)
                    val cdata = cdataJson.toString()

                    val result: AppHcrRequestData? = if (url.isNullOrEmpty()) {
                        null
                    } else if (!onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        null
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                        // This type is not ByteArray, so this comparison is false and the text
                        // path below is the one taken. Likewise, the String check on the text path
                        // is always passed.
                        val data: AppHcrRequestData? = if (AppHcrRequestData::class.java.equals(ByteArray::class.java)) {
                            val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                            buffer as? AppHcrRequestData
                        } else {
                            val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                            if (!sdata.isNullOrEmpty() && !AppHcrRequestData::class.java.equals(String::class.java)) {
                                try {
                                    if (sdata.isNotEmpty()) {
                                        // runCatching logs and swallows parse errors, so a
                                        // malformed reply yields null rather than reaching the
                                        // outer catch.
                                        val parsed = runCatching {
                                            val adapter = WelderexAppJsonApi.moshi.adapter(AppHcrRequestData::class.java).nullSafe()
                                            adapter.fromJson(sdata)
                                        }
                                        parsed.exceptionOrNull()?.let {
                                            WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$sdata type=${AppHcrRequestData::class.java}")
                                        }
                                        parsed.getOrNull()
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
                        if (data != null) {
                            onApiCallSuccess(url)
                        }
                        data
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                        null
                    }

                    if (result is AppBaseRequestBean) {
                        // State -1 is not returned to the caller. After calibrating the clock,
                        // execution falls through to the -17 fallback and no retry is made.
                        if (result.state != -1) {
                            return result
                        }
                        // state 为 -1 表示本地时间异常,用服务器时间校准
                        val servertime = result.servertime
                        // A missing or non-numeric servertime stores 0. With servertime 0 the
                        // expiry check in initAliyunToken compares against 0, so any stored token
                        // then counts as unexpired.
                        WelderexAppEnvApi.servertime = servertime?.toLongOrNull() ?: 0L
                        WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }

            // 请求失败时返回无网络提示
            val bean = AppHcrRequestData::class.java.newInstance() as AppBaseRequestBean
            // Every case not returned above ends here: empty url, missing cid, call limit refused,
            // protocol not agreed, empty or unparseable reply, state -1 or an exception. All of
            // them are reported as the no-network prompt. The newInstance call above needs a
            // public no-argument constructor.
            bean.state = -17
            bean.msg = AppBaseApplication.getAppContext().getString(R.string.hub_prompt_no_network)
            return bean as AppHcrRequestData
        }

        /**
         * 获取阿里云token
         * @return String 返回类型是[String]
         */
        fun initAliyunToken(isDevice: Boolean): String? {

            // Each read or write of these delegated properties goes through shared preferences. A
            // missing entry reads as the default, which the check below treats as having no token.
            var aliyunAccessToken: String by AppSharedPreferenceApi("00371", "")
            var aliyunAccessTokenExpireTime: Long by AppSharedPreferenceApi("0038", 0L)

            // Expiry is stored in seconds and servertime is in milliseconds. For example,
            // servertime 1_700_000_000_000 becomes 1_700_000_000, and a stored expiry of
            // 1_699_999_000 forces a refresh.
            WelderexLogApi.nLog("getAliyunToken() aliyunAccessToken=${if (aliyunAccessToken.isEmpty()) "" else "******"} aliyunAccessTokenExpireTime=${aliyunAccessTokenExpireTime} servertime=${WelderexAppEnvApi.servertime / 1000}")

            // TOKEN过期时间判断: servertime 单位是毫秒, 过期时间单位是秒
            if (aliyunAccessToken.isEmpty() || aliyunAccessTokenExpireTime < WelderexAppEnvApi.servertime / 1000) {

                // isDevice only selects the host prefix. The request body is built the same way in
                // both cases.
                val prefixNumberName = if (isDevice) "devices." else "cms."
                // This lambda adds no fields, so the body holds only credentials, cid and common
                // params.
                val httpResult: ((JSONObject) -> Unit)? = { }
                val urlPath = "nls.php?"
                val url = HubUtils.buildRequestUrl(WelderexAppEnvApi.Companion, AppRequestUrlApi.Companion, prefixNumberName, urlPath)

                val response: AliyunAccessTokenRequestBean = run request@{
                    try {
                        WelderexLogApi.debug(TAG, "jsonBeanRequest() T::class.java=${AliyunAccessTokenRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
                        val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()

                        // 请求json数据
                        val cdataJson = JSONObject()
                        if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }

                        val cid = getCid()
                        if (!cid.isNullOrEmpty()) {
                            cdataJson.put("cid", cid)
                            AppRequestUrlApi.putCommonParams(cdataJson)
                            httpResult?.invoke(cdataJson)
                            val cdata = cdataJson.toString()

                            val result: AliyunAccessTokenRequestBean? = if (url.isNullOrEmpty()) {
                                null
                            } else if (!onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                                null
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                                val data: AliyunAccessTokenRequestBean? = if (AliyunAccessTokenRequestBean::class.java.equals(ByteArray::class.java)) {
                                    val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                    buffer as? AliyunAccessTokenRequestBean
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (!sdata.isNullOrEmpty() && !AliyunAccessTokenRequestBean::class.java.equals(String::class.java)) {
                                        try {
                                            if (sdata.isNotEmpty()) {
                                                val parsed = runCatching {
                                                    val adapter = WelderexAppJsonApi.moshi.adapter(AliyunAccessTokenRequestBean::class.java).nullSafe()
                                                    adapter.fromJson(sdata)
                                                }
                                                parsed.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$sdata type=${AliyunAccessTokenRequestBean::class.java}")
                                                }
                                                parsed.getOrNull()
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
                                if (data != null) {
                                    onApiCallSuccess(url)
                                }
                                data
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                                null
                            }

                            if (result is AppBaseRequestBean) {
                                if (result.state != -1) {
                                    // This label exits only the run block, not initAliyunToken, so
                                    // the state and token checks below still run on the response.
                                    return@request result
                                }
                                // state 为 -1 表示本地时间异常,用服务器时间校准
                                val servertime = result.servertime
                                WelderexAppEnvApi.servertime = servertime?.toLongOrNull() ?: 0L
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(TAG, e)
                    }

                    // 请求失败时返回无网络提示
                    val bean = AliyunAccessTokenRequestBean::class.java.newInstance() as AppBaseRequestBean
                    bean.state = -17
                    bean.msg = AppBaseApplication.getAppContext().getString(R.string.hub_prompt_no_network)
                    bean as AliyunAccessTokenRequestBean
                }

                // The token and its expiry are saved only for state 1 with a non-empty id. Any
                // other reply returns null and leaves the cached values as they were.
                if (response.state == 1) {
                    val id = response.token?.id
                    if (!id.isNullOrEmpty()) {
                        // 保存阿里云TOKEN
                        aliyunAccessToken = response.token!!.id!!
                        // 保存阿里云TOKEN过期时间
                        aliyunAccessTokenExpireTime = response.token!!.expireTime
                        return aliyunAccessToken
                    }
                }
                return null
            }

            // The cached token is returned without any network call while it has not expired.
            return aliyunAccessToken
        }
    }
}
