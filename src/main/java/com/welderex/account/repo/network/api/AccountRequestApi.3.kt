package com.welderex.account.repo.network.api

import com.welderex.account.repo.network.pojo.AccountLoginBean
import com.welderex.account.repo.network.pojo.AccountOccupiedBean
import com.welderex.account.repo.network.pojo.AccountResetPwdBean
import com.welderex.account.repo.system.AccountValidateApi
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.callback.RequestHelper
import org.json.JSONObject

class AccountRequestApi {

    companion object {

        val TAG: String by lazy { AccountRequestApi::class.java.simpleName }

        //登录，其余三个参数传空
        fun login(account: String?, vcode: String?, password: String?, areaCode: String?, ticket: String?, loginType: Int, deviceID: String?): AccountLoginBean? {
            // loginType moves ahead of areaCode here, so the order of arguments differs from this
            // method's own signature; keep that in mind when editing either list.
            return loginAndAuth(account, vcode, password, loginType, areaCode, ticket, deviceID, null, null, null)
        }

        //检查邮箱占用
        fun checkEmailOccupied(item: String): AppBaseRequestBean? {
            val occupiedType = "email"
            val appendParams: (JSONObject) -> Unit = { json ->
                json.put(occupiedType, item)
            }
            val url = RequestHelper.buildUrl(WelderexAppEnvApi, AppRequestUrlApi, "passport.", "occupied.php?")
            // If any step fails, this block ends in the fallback bean with state -17 and the
            // no-network message. That covers a missing client id, an empty url, the call-limit
            // check, privacy consent not given, an unparsable reply and a -1 state, so callers see
            // one error for all of them.
            val httpResult: AccountOccupiedBean = run request@{
                try {
                    WelderexLogApi.debug(
                        AppRequestApi.logTag(),
                        "jsonBeanRequest() T::class.java=${AccountOccupiedBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    // Login fields are sent only for a real session, meaning a uid that is neither
                    // empty nor "0". Anonymous callers such as a user resetting a password send no
                    // uid, auth or mob.
                    if (loginUserInfo != null) {
                        val uid = loginUserInfo.uid
                        if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }
                    }
                    val cid = AppRequestApi.clientId()
                    // Without a client id nothing is sent and the method falls through to the -17
                    // fallback.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        // Common params go in before appendParams, so a key set by this method
                        // replaces a common param of the same name, because JSONObject.put
                        // overwrites.
                        AppRequestUrlApi.addCommonParams(cdataJson)
                        appendParams(cdataJson)
                        val cdata = cdataJson.toString()
                        var result: AccountOccupiedBean? = null
                        if (!url.isNullOrEmpty()) {
                            // When the limit check fails, no request is made and no call is
                            // recorded.
                            if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                if (AccountOccupiedBean::class.java == ByteArray::class.java) {
                                    val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                    result = buffer as? AccountOccupiedBean
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (!sdata.isNullOrEmpty() && AccountOccupiedBean::class.java != String::class.java) {
                                        result = try {
                                            if (sdata.isNotEmpty()) {
                                                // Parse errors are caught here and logged with the
                                                // raw reply, then turned into null, so a malformed
                                                // body ends in the -17 fallback rather than an
                                                // exception.
                                                val parsed = runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(AccountOccupiedBean::class.java).nullSafe().fromJson(sdata)
                                                }
                                                parsed.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$sdata type=${AccountOccupiedBean::class.java}")
                                                }
                                                parsed.getOrNull()
                                            } else {
                                                null
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog("${AppRequestApi.logTag()}->requestServerData() url=$url sdata=$sdata")
                                            WelderexLogApi.exception(AppRequestApi.logTag(), e)
                                            null
                                        }
                                    }
                                }
                                // Only calls that produced a parsed bean count towards the call
                                // limit; failed or unparsable requests are not recorded.
                                if (result != null) {
                                    AppRequestApi.recordApiCall(url)
                                }
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            }
                        }
                        if (result is AppBaseRequestBean) {
                            // A state of -1 means the local clock is off. The server time is
                            // stored, but this request is not retried and the caller still gets
                            // the -17 fallback. A missing or non-numeric servertime is stored as
                            // 0.
                            if (result.state != -1) {
                                return@request result
                            }
                            //本地时间异常，按服务器时间校准
                            WelderexAppEnvApi.setServertime(result.servertime?.toLongOrNull() ?: 0L)
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    RequestHelper.logException(AppRequestApi, WelderexLogApi, e)
                }
                //请求失败时返回无网络提示
                val fallback = AccountOccupiedBean::class.java.newInstance()
                val bean = fallback as AppBaseRequestBean
                bean.state = -17
                bean.msg = AppBaseApplication.application.getString(R.string.hub_prompt_no_network)
                fallback
            }
            return when (httpResult.state) {
                1 -> {
                    val occupied = httpResult.occupied
                    if (!occupied.isNullOrEmpty()) {
                        when {
                            // The comparison is case-sensitive. Any occupied value other than "1",
                            // including unexpected ones, is treated as available.
                            httpResult.occupied.equals("1", false) -> {
                                AppBaseRequestBean(-9999, AppBaseApplication.application.getString(com.welderex.account.R.string.email_exist))
                            }
                            httpResult.occupied.equals("0", false) -> {
                                //邮箱不存在。
                                //也就是可用。
                                AppBaseRequestBean(1, null)
                            }
                            else -> {
                                //邮箱不在检测范围内。
                                //也就是可用。
                                AppBaseRequestBean(1, null)
                            }
                        }
                    } else {
                        // With state 1 but an empty or missing occupied field, the raw server bean
                        // is returned as it is, with state 1.
                        httpResult
                    }
                }
                else -> httpResult
            }
        }

        /**
         * On success the server bean is replaced by a bare AppBaseRequestBean(1, null), so any
         * message or extra fields in the reply are dropped. Other states pass through unchanged.
         */
        fun resetPwdByMobile(mob: String, pwd: String, authCode: String?, vcode: String): AppBaseRequestBean? {
            val appendParams: (JSONObject) -> Unit = { json ->
                json.put("account", mob)
                json.put("password", pwd)
                json.put("msgcode", vcode)
                json.put("authCode", authCode)
            }
            // This uses the same endpoint as resetPwdGetToken; the server tells the two calls
            // apart only by the parameters sent.
            val url = RequestHelper.buildUrl(WelderexAppEnvApi, AppRequestUrlApi, "passport.", "resetpwd.php?")
            val httpResult: AppBaseRequestBean = run request@{
                try {
                    WelderexLogApi.debug(
                        AppRequestApi.logTag(),
                        "jsonBeanRequest() T::class.java=${AppBaseRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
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
                    val cid = AppRequestApi.clientId()
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        AppRequestUrlApi.addCommonParams(cdataJson)
                        appendParams(cdataJson)
                        val cdata = cdataJson.toString()
                        var result: AppBaseRequestBean? = null
                        if (!url.isNullOrEmpty()) {
                            if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                if (AppBaseRequestBean::class.java == ByteArray::class.java) {
                                    val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                    result = buffer as? AppBaseRequestBean
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (!sdata.isNullOrEmpty() && AppBaseRequestBean::class.java != String::class.java) {
                                        result = try {
                                            if (sdata.isNotEmpty()) {
                                                val parsed = runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe().fromJson(sdata)
                                                }
                                                parsed.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$sdata type=${AppBaseRequestBean::class.java}")
                                                }
                                                parsed.getOrNull()
                                            } else {
                                                null
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog("${AppRequestApi.logTag()}->requestServerData() url=$url sdata=$sdata")
                                            WelderexLogApi.exception(AppRequestApi.logTag(), e)
                                            null
                                        }
                                    }
                                }
                                if (result != null) {
                                    AppRequestApi.recordApiCall(url)
                                }
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            }
                        }
                        if (result is AppBaseRequestBean) {
                            // A -1 state does not return here. After the clock is calibrated, the
                            // caller receives the -17 fallback, not the server reply.
                            if (result.state != -1) {
                                return@request result
                            }
                            //本地时间异常，按服务器时间校准
                            WelderexAppEnvApi.setServertime(result.servertime?.toLongOrNull() ?: 0L)
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    RequestHelper.logException(AppRequestApi, WelderexLogApi, e)
                }
                //请求失败时返回无网络提示
                val fallback = AppBaseRequestBean::class.java.newInstance()
                val bean = fallback as AppBaseRequestBean
                bean.state = -17
                bean.msg = AppBaseApplication.application.getString(R.string.hub_prompt_no_network)
                fallback
            }
            return when (httpResult.state) {
                1 -> AppBaseRequestBean(1, null)
                else -> httpResult
            }
        }

        /**
         * Returns the parsed bean as-is for every state, with no mapping, or the -17 fallback when
         * the request does not produce a usable reply.
         */
        fun resetPwdGetToken(account: String, vcode: String): AccountResetPwdBean? {
            val isDigits = AccountValidateApi.isDigits(account)
            val appendParams: (JSONObject) -> Unit = { json ->
                if (isDigits) {
                    json.put("mobile", account)
                } else {
                    json.put("account", account)
                }
                json.put("vcode", vcode)
            }
            val url = RequestHelper.buildUrl(WelderexAppEnvApi, AppRequestUrlApi, "passport.", "resetpwd.php?")
            return run request@{
                try {
                    WelderexLogApi.debug(
                        AppRequestApi.logTag(),
                        "jsonBeanRequest() T::class.java=${AccountResetPwdBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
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
                    val cid = AppRequestApi.clientId()
                    // A missing client id skips the request and leads straight to the -17
                    // fallback.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        AppRequestUrlApi.addCommonParams(cdataJson)
                        appendParams(cdataJson)
                        val cdata = cdataJson.toString()
                        var result: AccountResetPwdBean? = null
                        if (!url.isNullOrEmpty()) {
                            if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                if (AccountResetPwdBean::class.java == ByteArray::class.java) {
                                    val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                    result = buffer as? AccountResetPwdBean
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (!sdata.isNullOrEmpty() && AccountResetPwdBean::class.java != String::class.java) {
                                        result = try {
                                            if (sdata.isNotEmpty()) {
                                                val parsed = runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(AccountResetPwdBean::class.java).nullSafe().fromJson(sdata)
                                                }
                                                parsed.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$sdata type=${AccountResetPwdBean::class.java}")
                                                }
                                                parsed.getOrNull()
                                            } else {
                                                null
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog("${AppRequestApi.logTag()}->requestServerData() url=$url sdata=$sdata")
                                            WelderexLogApi.exception(AppRequestApi.logTag(), e)
                                            null
                                        }
                                    }
                                }
                                if (result != null) {
                                    AppRequestApi.recordApiCall(url)
                                }
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            }
                        }
                        // Every AccountResetPwdBean is an AppBaseRequestBean here, so this fails
                        // only when result is null.
                        if (result is AppBaseRequestBean) {
                            if (result.state != -1) {
                                // Any state other than -1, including error states from the server,
                                // is handed back to the caller unchanged.
                                return@request result
                            }
                            //本地时间异常，按服务器时间校准
                            WelderexAppEnvApi.setServertime(result.servertime?.toLongOrNull() ?: 0L)
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    RequestHelper.logException(AppRequestApi, WelderexLogApi, e)
                }
                //请求失败时返回无网络提示
                val fallback = AccountResetPwdBean::class.java.newInstance()
                val bean = fallback as AppBaseRequestBean
                bean.state = -17
                bean.msg = AppBaseApplication.application.getString(R.string.hub_prompt_no_network)
                fallback
            }
        }
    }
}
