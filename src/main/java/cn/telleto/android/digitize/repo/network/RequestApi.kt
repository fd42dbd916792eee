package cn.telleto.android.digitize.repo.network

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.HomeModulePriceRequestInfo
import cn.telleto.android.digitize.pojo.UpdateBean
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi

import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import org.json.JSONObject

class RequestApi {

    companion object {

        val TAG by lazy {
            this::class.java.simpleName
        }

        /**
         * @desc 获取升级信息
         */
        fun checkUpdate(activity: BaseActivity) {
            try {
                val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                val json = JSONObject()
                // A uid of "0" is treated as not logged in. uid and auth are sent only for a real
                // uid.
                if (null != loginUserInfo && !loginUserInfo.uid.isNullOrEmpty() && "0" != loginUserInfo.uid) {
                    json.put("uid", loginUserInfo.uid)
                    json.put("auth", loginUserInfo.auth)
                }
                val cid = WelderexAppRequestApi.cid
                // Without a cid the check is skipped silently, with nothing logged.
                if (cid.isNullOrEmpty()) {
                    return
                }
                json.put("cid", cid)
                RequestUrlFactory.putCommonParams(json)
                val url = RequestUrlFactory.buildUrl("update.php?", WelderexAppEnvApi.ts)
                val cdata = json.toString()
                var result: UpdateBean? = null
                if (!url.isNullOrEmpty()) {
                    // The call limit is checked before any network access. The call is recorded
                    // only when a response parsed, so failed requests do not count toward the
                    // limit.
                    if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=" + url)
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=" + url)
                    } else {
                        if (UpdateBean::class.java == ByteArray::class.java) {
                            val buffer: Any? = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                            result = buffer as? UpdateBean
                        } else {
                            val data = WelderexRequestClient.requestNetData(url, cdata, true, true)
                            if (!data.isNullOrEmpty() && UpdateBean::class.java != String::class.java) {
                                try {
                                    if (data.isNotEmpty()) {
                                        // Parse errors are caught and logged here and leave result
                                        // null. Through nullSafe, a JSON null body also gives
                                        // null.
                                        val parsed = runCatching {
                                            WelderexAppJsonApi.moshi.adapter(UpdateBean::class.java).nullSafe().fromJson(data)
                                        }
                                        parsed.exceptionOrNull()?.let { e ->
                                            WelderexLogApi.exception("WelderexAppJsonApi", e,
                                                "fromJson() jsonStr=" + data + " type=" + UpdateBean::class.java)
                                        }
                                        result = parsed.getOrNull()
                                    }
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog(AppRequestApi.TAG + "->requestServerData() url=" + url + " sdata=" + data)
                                    WelderexLogApi.exception(AppRequestApi.TAG, e)
                                }
                            }
                        }
                        if (result != null) {
                            AppRequestApi.recordApiCall(url)
                        }
                    }
                }
                // Only state 1 (update data) and -1 (server time sync) are acted on. Other states
                // are ignored.
                result?.let {
                    if (it.state == 1) {
                        RequestParser.handleUpdateData(activity, it)
                    } else if (it.state == -1) {
                        RequestParser.syncServerTime(it.servertime)
                        WelderexLogApi.nLog("\u672c\u5730\u65f6\u95f4\u504f\u5dee\u8f83\u5927\uff0c\u6821\u51c6\u65f6\u95f4\u91cd\u65b0\u8bf7\u6c42")
                    }
                }
            } catch (e: Exception) {
                // Every exception ends here, so a failed check never reaches the caller.
                WelderexLogApi.exception(TAG, e)
            }
        }

        /**
         * @desc 更新首页模块的价格
         */
        fun updateHomeModulePrice2() {
            WelderexLogApi.debug(TAG, "updateHomeModulePrice()")
            // The md5 from the last handled price response is kept under preference key "090"
            // (empty on first run) and sent back with each request. It is rewritten only at the
            // end of the state 1 branch, so a failed or rejected call leaves the previous value in
            // place.
            var dataMd5 by SharedPreferenceApi("090", String())
            val homeModulePriceInfo: (JSONObject) -> Unit = { json ->
                json.put("md5", dataMd5)
            }
            val url = AppRequestUrlApi.buildUrl("pay.", "price_details.php?", WelderexAppEnvApi.ts)
            // The labelled run always yields a bean. A parsed response with any state other than
            // -1 is returned as is; every other outcome ends in the -17 fallback below.
            val info = run request@{
                try {
                    WelderexLogApi.debug(AppRequestApi.TAG,
                        "jsonBeanRequest() T::class.java=" + HomeModulePriceRequestInfo::class.java
                                + " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
                    val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                    val json = JSONObject()
                    if (null != loginUserInfo && !loginUserInfo.uid.isNullOrEmpty() && "0" != loginUserInfo.uid) {
                        json.put("uid", loginUserInfo.uid)
                        json.put("auth", loginUserInfo.auth)
                        json.put("mob", loginUserInfo.mobile)
                    }
                    // Without a cid no request is sent, and the method goes on with the fallback
                    // bean.
                    val cid = AppRequestApi.cid
                    if (!cid.isNullOrEmpty()) {
                        json.put("cid", cid)
                        AppRequestUrlApi.putCommonParams(json)
                        homeModulePriceInfo(json)
                        val cdata = json.toString()
                        var result: HomeModulePriceRequestInfo? = null
                        if (!url.isNullOrEmpty()) {
                            if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=" + url)
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                                if (HomeModulePriceRequestInfo::class.java == ByteArray::class.java) {
                                    val buffer: Any? = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                    result = buffer as? HomeModulePriceRequestInfo
                                } else {
                                    val data = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (!data.isNullOrEmpty() && HomeModulePriceRequestInfo::class.java != String::class.java) {
                                        try {
                                            if (data.isNotEmpty()) {
                                                val parsed = runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(HomeModulePriceRequestInfo::class.java)
                                                        .nullSafe().fromJson(data)
                                                }
                                                parsed.exceptionOrNull()?.let { e ->
                                                    WelderexLogApi.exception("WelderexAppJsonApi", e,
                                                        "fromJson() jsonStr=" + data + " type=" + HomeModulePriceRequestInfo::class.java)
                                                }
                                                result = parsed.getOrNull()
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog(AppRequestApi.TAG + "->requestServerData() url=" + url + " sdata=" + data)
                                            WelderexLogApi.exception(AppRequestApi.TAG, e)
                                            result = null
                                        }
                                    }
                                }
                                if (result != null) {
                                    AppRequestApi.recordApiCall(url)
                                }
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=" + url)
                            }
                        }
                        // A state -1 response recalibrates the clock and then drops to the
                        // fallback bean. This call does not send the request again.
                        if (result != null) {
                            if (result.state != -1) {
                                return@request result
                            }
                            // Server rejected the request because of the local clock; calibrate it
                            WelderexAppEnvApi.servertime = result.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=" + url + ").")
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppRequestApi.TAG, e)
                }
                // Fallback bean reporting that no usable response was received
                val defaultBean = HomeModulePriceRequestInfo::class.java.newInstance()
                defaultBean.state = -17
                defaultBean.msg = AppBaseApplication.instance.getString(R.string.hub_prompt_no_network)
                defaultBean
            }
            // Prices, pay flags and the md5 are written only for state 1. Other states leave all
            // stored values unchanged.
            if (info.state == 1) {
                val purchasableItems = info.purchasable_items
                if (null != purchasableItems && purchasableItems.isNotEmpty()) {
                    // The map is created on the first non-null entry, so savePriceInfos is skipped
                    // when every entry is null. Tags and map always hold the same keys.
                    var map: HashMap<String, String>? = null
                    val tags = HashMap<String, String>()
                    val gson = AppResourceBuilder.gson
                    info.purchasable_items!!.keys.forEach { key ->
                        val priceInfo = info.purchasable_items!![key]
                        if (priceInfo != null) {
                            if (null == map) {
                                map = HashMap()
                            }
                            // Each entry is stored as Gson JSON, with its dtype kept separately
                            // under the same key.
                            map?.put(key, gson.toJson(priceInfo))
                            tags.put(key, priceInfo.dtype)
                        }
                    }
                    map?.let {
                        DBHomeModuleApi.savePriceInfos(tags, it)
                    }
                }
                info.ctypes?.let {
                    if (it.isNotEmpty()) {
                        // Any one of the three WeChat pay types counts as WeChat pay support.
                        val isWxPaySupport = it.contains("wxpay") || it.contains("nowwxpay") || it.contains("vivowxpay")
                        DBOpenPreferenceApi.putPreferenceValueOrEmpty(isWxPaySupport, "wx_pay_support")
                        val isQrPaySupport = it.contains("qrpay")
                        DBOpenPreferenceApi.putPreferenceValueOrEmpty(isQrPaySupport, "qr_pay_support")
                    }
                }
                // A missing md5 is stored as empty, so the next request sends an empty md5.
                dataMd5 = info.md5 ?: ""
            }
        }
    }

}
