package com.welderex.framework.repo.network.api

import android.content.ContentValues
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.extension.toJsonString
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.AppUpdateBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.callback.HubUtils
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class AppRequestApi {
    companion object {
        private val TAG: String by lazy { AppRequestApi::class.java.simpleName }
        val apiCallRecords = ConcurrentHashMap<String, Long>()

        fun uploadAppStatistics(jsonArray: JSONArray?): Boolean {
            val httpResult: (JSONObject) -> Unit = { it.put("data", jsonArray) }
            val url = HubUtils.buildRequestUrl(WelderexAppEnvApi.Companion, AppRequestUrlApi.Companion, "log.", "applog.php?")
            // Only state 1 counts as success, so the -17 fallback returns false.
            return request<AppBaseRequestBean>(url, httpResult).state == 1
        }

        // Any failure, as well as a state of -1 (local clock off), ends in a fresh bean with state -17.
        @Suppress("UNCHECKED_CAST")
        private inline fun <reified T : Any> request(url: String?,
                                                     jsonBCallback: ((jsonBean: JSONObject) -> Unit)? = null): T {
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
                WelderexLogApi.exception(getTag(), e)
            }
            // T must be AppBaseRequestBean or a subclass with a public no-arg constructor, because
            // the fallback is built by reflection here, outside the try block.
            return (T::class.java.newInstance() as AppBaseRequestBean).apply {
                state = -17
                msg = AppBaseApplication.application().getString(R.string.hub_prompt_no_network)
            } as T
        }

        private inline fun <reified T : Any> jsonBeanRequest(url: String?,
                                                             jsonBCallback: ((jsonBean: JSONObject) -> Unit)? = null): T? {
            WelderexLogApi.debug(getTag(), "jsonBeanRequest() T::class.java=${T::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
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
                        WelderexLogApi.eLog(getTag() + "->requestServerData() url=" + url + " sdata=" + sdata)
                        WelderexLogApi.exception(getTag(), e)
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
                AppSharedPreferenceApi.putValues(configReferenceContentValues)

                //是否模拟器环境;
                AppDBPreferenceApi.putPreference(0, "1106", res.app?.emulatorSupported ?: true)
                //模拟器特征;
                AppDBPreferenceApi.putPreference(0, "1107", res.app?.emulatorIdentifier?.toJsonString() ?: "")
            }
        }
    }
}
