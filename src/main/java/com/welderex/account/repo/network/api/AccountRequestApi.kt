/*
 * Wraps the account endpoints (login, grant verification, binding, password reset and profile
 * edits) as calls that wait for the reply and return a state bean. Most methods share one
 * pipeline. It builds a JSON body from the stored login user (uid, auth, mob), the client id and
 * the common params, lets a per-call filler add its fields, posts the body, parses the reply with
 * Moshi, and falls back to a state -17 bean with a no-network message when anything fails. A
 * state-1 reply usually triggers local updates through WelderexAppAccountApi and is then replaced
 * by a bare state-1 bean. loginAndAuth chains login, verify.php and updateLoginUserInfo in that
 * order.
 */
package com.welderex.account.repo.network.api

import com.welderex.account.repo.network.pojo.AccountThirdPartBindBean
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import android.content.Intent
import android.text.TextUtils
import com.welderex.account.repo.network.pojo.AccountLoginBean
import com.welderex.account.repo.network.pojo.AccountLoginUserBean
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.constant.AppBaseConstant
import com.welderex.framework.repo.db.api.AppDBOrderApi
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.db.impl.AppDaoPageDuringImpl
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.framework.repo.network.pojo.VerifyRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.callback.HubUtils
import org.json.JSONObject
import com.welderex.account.repo.network.pojo.AccountOccupiedBean
import com.welderex.account.repo.network.pojo.AccountResetPwdBean
import com.welderex.account.repo.system.AccountValidateApi
import com.welderex.account.repo.network.pojo.AccountUserBean
import com.welderex.account.repo.network.pojo.AccountWxLoginBean

/**
 * Holds no instance state. Every entry point is a companion member called on the class, and all
 * shared state lives in the account, env and preference APIs it calls.
 */
class AccountRequestApi {

    /**
     * Each function reads its reply directly as a return value, so a call returns only after its
     * request and parsing finish; the caller decides which thread waits.
     */
    companion object {

        /**
         * Public log tag, the simple class name, computed once on first use; getWxUserInfo logs
         * under it.
         */
        val TAG: String by lazy { AccountRequestApi::class.java.simpleName }

        private val tag by lazy { AccountRequestApi::class.java.simpleName }

        /**
         * 对应接口 thirdpart_bind.php
         * 绑定第三方平台帐号
         * type 平台类型
         * token 平台返回的访问令牌
         * flag 请求标记 flg
         */
        fun bindThirdAccount(type: Int, token: String?, flag: Boolean): AccountThirdPartBindBean {
            var resultBean: AccountThirdPartBindBean? = null

            // Posts to passport thirdpart_bind.php built with the current env timestamp. The
            // filler sends flg as 1 or 0 from flag, plus type and token. With org.json, putting a
            // null value removes the key, so a null token is simply absent from the body.
            resultBean = AppRequestApi.jsonBeanRequest<AccountThirdPartBindBean>(AppRequestUrlApi.buildApiUrl("passport.", "thirdpart_bind.php?", WelderexAppEnvApi.ts)) { jsonObj ->
                jsonObj.put("flg", if(flag){1}else{0})
                jsonObj.put("type", type)
                jsonObj.put("token", token)
            }

            // Success is reduced to a fresh bean that carries only state 1, so no server fields
            // such as msg or org_acc reach the caller.
            if (resultBean?.state == 1) {
                val bindInfo = AccountThirdPartBindBean()
                bindInfo.state = 1
                return bindInfo
            } else if(resultBean?.state == 4){
                // state 4：有原帐号时改为 -9999，否则按无网络处理
                val orgAcc = resultBean.org_acc
                // Example: state 4 with a null or empty org_acc gives a new bean with state -17
                // and the account module's no_network string. State 4 with org_acc set returns the
                // server bean itself, now with state -9999 and its org_acc and msg kept for the
                // caller.
                if (orgAcc.isNullOrEmpty()) {
                    val bean = AccountThirdPartBindBean()
                    bean.state = -17
                    bean.msg = AppBaseApplication.getInstance()
                        .getString(com.welderex.account.R.string.no_network)
                    return bean
                } else {
                    resultBean.state = -9999
                }
            }
            // Any other state comes back exactly as jsonBeanRequest produced it.
            return resultBean
        }

        /**
         * 对应接口 update.php
         */
        fun bindUserEmail(email: String): AppBaseRequestBean {
            var resultBean: AppBaseRequestBean?

            resultBean = AppRequestApi.jsonBeanRequest<AppBaseRequestBean>(AppRequestUrlApi.buildApiUrl("passport.", "update.php?", WelderexAppEnvApi.ts), BindUserEmailRequest(email))

            // BindUserEmailRequest(email) fills the update.php body. On state 1 the stored login
            // user takes the new email, and takes it as username too only when the username was
            // empty, so an account already named by its mobile keeps that name. The user is saved
            // and the caller gets a bare state-1 bean; other replies pass through unchanged.
            if(resultBean?.state == 1){
                val accountInfo = WelderexAppAccountApi.getLoginUserInfo()
                accountInfo?.email = email
                if (accountInfo?.username.isNullOrEmpty()) {
                    accountInfo?.username = email
                }
                WelderexAppAccountApi.saveUserInfo(accountInfo)
                resultBean = AppBaseRequestBean(1, null)
            }
            return resultBean
        }

        @JvmStatic
        fun loginAndAuth(mobile: String?, email: String?, password: String?, accountType: Int, vcode: String?, openid: String?, unionid: String?, ticket: String?, ticketSource: String?, honorAuthCode: String?): AccountLoginBean {
            // Picks the passport endpoint. With an openid it is login only when mobile and ticket
            // are both empty, otherwise autobind. Without an openid it is login when a password is
            // given or vcode is empty, so autobind only for a vcode with no password. Examples:
            // mobile plus vcode gives autobind.php?, email plus password gives login.php?, and
            // openid plus mobile gives autobind.php?.
            val m = when {
                !openid.isNullOrEmpty() -> if (mobile.isNullOrEmpty() && ticket.isNullOrEmpty()) "login" else "autobind"
                !password.isNullOrEmpty() || vcode.isNullOrEmpty() -> "login"
                else -> "autobind"
            }
            // Credential filler. getLoginByOpenid receives every argument and the target
            // JSONObject and writes into it. It runs after the stored user's fields and the common
            // params, so any key it writes replaces theirs.
            val loginResult: (JSONObject) -> Unit = { put ->
                AppRequestUrlApi.getLoginByOpenid(password, mobile, vcode, accountType, openid, unionid, email, ticket, ticketSource, honorAuthCode, put)
            }
            // Built once and reused for the limit check, the request and recordApiCall. A null or
            // empty URL skips the request and ends in the -17 fallback.
            val requestUrl = HubUtils.buildRequestUrl(WelderexAppEnvApi, AppRequestUrlApi, "passport.", "$m.php?")
            // Labelled run block: return@request hands back a parsed bean early, and falling off
            // the end yields the default bean built below.
            var resultObj: AccountLoginBean = run request@{
                try {
                    // Debug line stating that the parsed type must extend AppBaseRequestBean,
                    // which the state, msg and servertime reads below depend on.
                    WelderexLogApi.debug(AppRequestApi.TAG, "jsonBeanRequest() T::class.java=${AccountLoginBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    // A stored user counts only when uid is non-empty and not "0"; otherwise the
                    // body has no uid, auth or mob. During a login these are the values of
                    // whatever account was stored before this call.
                    if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                    val cid = AppRequestApi.getCid()
                    // Without a client id nothing is sent, and the flow reaches the -17 fallback,
                    // so a missing cid looks to the caller like no network.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        AppRequestUrlApi.putCommonParams(cdataJson)
                        loginResult(cdataJson)
                        val cdata = cdataJson.toString()
                        // Three gates are checked in order, each giving null and so the fallback.
                        // They are an empty URL, the per-URL onApiCallLimitedCheck, and the user's
                        // consent to the privacy protocol; the last two are logged with the URL.
                        val bean: AccountLoginBean? = if (requestUrl.isNullOrEmpty()) {
                            null
                        } else if (!AppRequestApi.onApiCallLimitedCheck(requestUrl)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$requestUrl")
                            null
                        } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$requestUrl")
                            null
                        } else {
                            val received: AccountLoginBean? = if (AccountLoginBean::class.java.equals(ByteArray::class.java)) {
                                WelderexRequestClient.requestNetBuffer(requestUrl, cdata, true, true) as? AccountLoginBean
                            } else {
                                // Sends cdata as a string and receives the raw reply text; a null
                                // or empty reply yields null without parsing.
                                val sdata = WelderexRequestClient.requestNetData(requestUrl, cdata, true, true)
                                if (sdata.isNullOrEmpty() || AccountLoginBean::class.java.equals(String::class.java)) {
                                    null
                                } else {
                                    try {
                                        // Moshi errors are caught by runCatching, logged with the
                                        // target type and turned into null; the surrounding catch
                                        // only sees what escapes that.
                                        if (sdata.isEmpty()) null else runCatching {
                                            WelderexAppJsonApi.moshi.adapter(AccountLoginBean::class.java).nullSafe().fromJson(sdata)
                                        }.onFailure {
                                            WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() type=${AccountLoginBean::class.java}")
                                        }.getOrNull()
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog("${AppRequestApi.TAG}->requestServerData() url=$requestUrl")
                                        WelderexLogApi.exception(AppRequestApi.TAG, e)
                                        null
                                    }
                                }
                            }
                            // recordApiCall runs only for a parsed reply, so failed, empty or
                            // unparseable calls are not recorded for this URL.
                            if (received != null) {
                                AppRequestApi.recordApiCall(requestUrl)
                            }
                            received
                        }
                        // Any state other than -1 is returned as parsed, server errors included;
                        // only -1 continues to the clock handling below.
                        if (bean != null) {
                            if (bean.state != -1) {
                                return@request bean
                            }
                            // The server flagged the local clock: take its time and fall back to the default result
                            WelderexAppEnvApi.servertime = bean.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$requestUrl).")
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions anywhere in building, sending or reading the body are logged
                    // through HubUtils and end in the same fallback.
                    HubUtils.logRequestException(AppRequestApi, WelderexLogApi, e)
                }
                // Reflection needs a public no-argument constructor on the bean. This fallback
                // uses the framework's hub_prompt_no_network text, while the later verify failure
                // uses the account module's no_network string.
                val defaultBean = AccountLoginBean::class.java.newInstance()
                defaultBean.state = -17
                defaultBean.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                defaultBean
            }
            // Only a state-1 login moves on to verification; nothing local has changed before
            // verify also returns 1.
            if (resultObj.state == 1) {
                // When the environment enables it, an experience request is sent for the new uid
                // and auth before verification; its result does not affect the login outcome here.
                if (WelderexAppEnvApi.isSupportAutoGetExperiencePeriod()) {
                    val user: AccountLoginUserBean? = resultObj.user
                    WelderexAppRequestApi.experience(false, user?.uid, user?.auth)
                }
                // Verification filler writing the uid and auth from the login reply. It runs after
                // the stored user's fields were added, so these replace the old uid and auth in
                // the same JSONObject, while mob stays the previously stored mobile.
                val authResult: (JSONObject) -> Unit = { put ->
                    put.put("uid", resultObj.user?.uid)
                    put.put("auth", resultObj.user?.auth)
                }
                // grant. host with verify.php. It uses the same gates, parsing, clock handling and
                // -17 fallback as the login request above.
                val requestUrl2 = HubUtils.buildRequestUrl(WelderexAppEnvApi, AppRequestUrlApi, "grant.", "verify.php?")
                val resultBean: VerifyRequestBean = run verify@{
                    try {
                        WelderexLogApi.debug(AppRequestApi.TAG, "jsonBeanRequest() T::class.java=${VerifyRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
                        val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                        val cdataJson = JSONObject()
                        if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }
                        val cid = AppRequestApi.getCid()
                        if (!cid.isNullOrEmpty()) {
                            cdataJson.put("cid", cid)
                            AppRequestUrlApi.putCommonParams(cdataJson)
                            authResult(cdataJson)
                            val cdata = cdataJson.toString()
                            // A limit or consent failure here, after a successful login, also
                            // yields -17, and then no account is saved.
                            val bean: VerifyRequestBean? = if (requestUrl2.isNullOrEmpty()) {
                                null
                            } else if (!AppRequestApi.onApiCallLimitedCheck(requestUrl2)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$requestUrl2")
                                null
                            } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$requestUrl2")
                                null
                            } else {
                                val received: VerifyRequestBean? = if (VerifyRequestBean::class.java.equals(ByteArray::class.java)) {
                                    WelderexRequestClient.requestNetBuffer(requestUrl2, cdata, true, true) as? VerifyRequestBean
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(requestUrl2, cdata, true, true)
                                    if (sdata.isNullOrEmpty() || VerifyRequestBean::class.java.equals(String::class.java)) {
                                        null
                                    } else {
                                        try {
                                            if (sdata.isEmpty()) null else runCatching {
                                                WelderexAppJsonApi.moshi.adapter(VerifyRequestBean::class.java).nullSafe().fromJson(sdata)
                                            }.onFailure {
                                                WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() type=${VerifyRequestBean::class.java}")
                                            }.getOrNull()
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog("${AppRequestApi.TAG}->requestServerData() url=$requestUrl2")
                                            WelderexLogApi.exception(AppRequestApi.TAG, e)
                                            null
                                        }
                                    }
                                }
                                if (received != null) {
                                    AppRequestApi.recordApiCall(requestUrl2)
                                }
                                received
                            }
                            if (bean != null) {
                                if (bean.state != -1) {
                                    return@verify bean
                                }
                                // A -1 from verify recalibrates servertime the same way and then
                                // returns the fallback, so the whole login reports -17.
                                WelderexAppEnvApi.servertime = bean.servertime?.toLongOrNull() ?: 0L
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$requestUrl2).")
                            }
                        }
                    } catch (e: Exception) {
                        HubUtils.logRequestException(AppRequestApi, WelderexLogApi, e)
                    }
                    val defaultBean = VerifyRequestBean::class.java.newInstance()
                    defaultBean.state = -17
                    defaultBean.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                    defaultBean
                }
                // The previous account is quit before the new AppAccountInfo is saved, so this
                // save is the last write to the login user.
                if (resultBean.state == 1) {
                    WelderexAppAccountApi.quitCurrentAccount()
                    if (resultObj.user != null) {
                        // The record keeps the credentials this call was given, with only uid and
                        // auth taken from the server. username is the mobile when non-empty, else
                        // the email. haspwd is "1" only when a password was passed. Example: a
                        // mobile and vcode login stores username = mobile and haspwd = "0".
                        val info = AppAccountInfo()
                        val user2: AccountLoginUserBean? = resultObj.user
                        info.uid = user2!!.uid
                        val user3: AccountLoginUserBean? = resultObj.user
                        info.auth = user3!!.auth
                        info.accountType = accountType
                        info.password = password
                        info.mobile = mobile
                        info.openid = openid
                        info.email = email
                        info.username = if (!TextUtils.isEmpty(mobile)) mobile else email
                        info.loginTime = WelderexAppEnvApi.ts
                        info.haspwd = if (TextUtils.isEmpty(password)) "0" else "1"
                        WelderexAppAccountApi.saveUserInfo(info)
                        // Only a positive refresh is stored. The value under key "0015" is refresh
                        // times 1000 plus the current servertime. Example: refresh 3600 adds
                        // 3,600,000 to servertime.
                        if (resultObj.user!!.refresh > 0) {
                            AppSharedPreferenceApi.putValue("0015", resultObj.user!!.refresh * 1000 + WelderexAppEnvApi.servertime)
                        }
                    }
                    // Runs after saveUserInfo, so it sends the new uid and auth and merges the
                    // server profile into the freshly saved user. Its own result is ignored, so a
                    // failed profile fetch does not fail the login.
                    updateLoginUserInfo()
                    val sdata = resultBean.sdata
                    // sdata maps keys to order infos. Only the non-null values are collected and
                    // saved in one batch; the keys themselves are dropped.
                    if (sdata != null) {
                        val localListBook = ArrayList<AppOrderInfo>()
                        for (localBook in sdata.keys) {
                            sdata[localBook]?.let { localListBook.add(it) }
                        }
                        AppDBOrderApi.saveOrderInfos(localListBook)
                    }
                    // A missing upcouponLimit is stored as false under key "1204", so the flag
                    // never keeps the previous account's value.
                    val hasUpdatedBelugaBook = resultBean.upcouponLimit ?: false
                    AppDBPreferenceApi.putPreference(0, "1204", hasUpdatedBelugaBook)
                    // Each payment and authorization setting falls back to 0, an empty string or
                    // false when the verify reply lacks it, so values left by a previous account
                    // are overwritten. The list fields and composeMaxtimes are passed as received,
                    // possibly null.
                    WelderexAppAuthApi.setUserPaymentSignStatus(resultBean.signstatus ?: 0)
                    WelderexAppAuthApi.setUserPaymentSignType(resultBean.signtype ?: 0)
                    WelderexAppAuthApi.setUserPaymentUpcouponCert(resultBean.upcouponCert ?: "")
                    WelderexAppAuthApi.setUserPaymentUnlimitedCert(resultBean.unlimitedCert ?: "")
                    WelderexAppAuthApi.setUserUnlimitedCertLastTs(resultBean.unlimitedCertlastts ?: "")
                    WelderexAppAuthApi.setUserLegacyDictionaryAuth(resultBean.upcouponCertList)
                    WelderexAppAuthApi.setOneYearMembershipFromBookScan(resultBean.oneYearMembership ?: false)
                    WelderexAppAuthApi.setLimitedPurchaseQuantityList(resultBean.hadbuyquantityList)
                    WelderexAppAuthApi.setComposeMaxTimes(resultBean.composeMaxtimes)

                    // Broadcast on the account-status action with user_is_login true, sent only
                    // after all local state above is written, so receivers read the new account.
                    val intent = Intent(AppBaseConstant.getAccountStatusReceiver())
                    intent.putExtra("user_is_login", true)
                    AppBaseApplication.getInstance().sendBroadcast(intent)

                    // Page-duration data is moved to the uid read back from the account API, which
                    // now returns the account saved above.
                    val accUid = WelderexAppAccountApi.getCurrentLoginUserUid()
                    AppDaoPageDuringImpl.updatePageDuraingDataToUser(accUid)

                    // The token update is queued on the thread API instead of run inline, so the
                    // login call does not wait for it.
                    WelderexAppThreadApi.executeTask { AppFirebaseApi.updateFirebaseToken() }

                    // Maps accountType to a statistic suffix only for third-party logins: 1 sinaw,
                    // 2 wx, 0 qq, 3 huawei, 7 honor, and any other type an empty suffix. Example:
                    // an openid login with type 2 produces the label app_413_wx, and type 5
                    // produces app_413_.
                    val thirdPartyName: String = if (openid?.isNotEmpty() == true) {
                        when (accountType) {
                            1 -> "sinaw"
                            2 -> "wx"
                            0 -> "qq"
                            3 -> "huawei"
                            7 -> "honor"
                            else -> ""
                        }
                    } else ""
                    // At most one label is added, checked in this order: third-party, password,
                    // mobile with vcode, ticket source. A login that matches none adds no label.
                    if (openid?.isNotEmpty() == true) {
                        AppStatisticBuilder.getInstance().addLabel2("app_413_${thirdPartyName}")  // 第三方登陆

                    } else if (!TextUtils.isEmpty(password)) {
                        AppStatisticBuilder.getInstance().addLabel2("app_412")  // 密码登陆

                    } else if (mobile?.isNotEmpty() == true && vcode?.isNotEmpty() == true) {
                        AppStatisticBuilder.getInstance().addLabel2("app_411")  // mob+vcode登陆

                    } else if (ticketSource?.isNotEmpty() == true) {
                        AppStatisticBuilder.getInstance().addLabel2("app_410")
                    }
                    // The caller gets a bare state-1 bean and reads the user data from the account
                    // API instead.
                    resultObj = AccountLoginBean()
                    resultObj.state = 1
                } else {
                    // A verify reply other than 1 is not passed on: the caller sees -17 with the
                    // module's no_network string, and no account was quit or saved.
                    resultObj = AccountLoginBean()
                    resultObj.state = -17
                    resultObj.msg = AppBaseApplication.getInstance().getString(com.welderex.account.R.string.no_network)
                }
            } else if (resultObj.state == 6) {
                // Login state 6: the ali-prefixed flash fields are copied into flashmob and
                // flashticket so callers read one pair of fields; the bean is otherwise returned
                // as received.
                resultObj.flashmob = resultObj.aliflashmob
                resultObj.flashticket = resultObj.aliflashticket
            }
            return resultObj
        }

        //登录，其余三个参数传空
        fun login(account: String?, vcode: String?, password: String?, areaCode: String?, ticket: String?, loginType: Int, deviceID: String?): AccountLoginBean? {
            return loginAndAuth(account, vcode, password, loginType, areaCode, ticket, deviceID, null, null, null)
        }

        // Email and password login, with the account type (4) of the password login on the sign-on page.
        fun login(email: String?, password: String?): AccountLoginBean? =
            loginAndAuth(null, email, password, 4, null, null, null, null, null, null)

        //检查邮箱占用
        fun checkEmailOccupied(item: String): AppBaseRequestBean? {
            // Asks passport occupied.php whether an email is taken. The filler puts the address
            // under "email", the occupiedType value, after the common fields.
            val occupiedType = "email"
            val appendParams: (JSONObject) -> Unit = { json ->
                json.put(occupiedType, item)
            }
            val url = HubUtils.buildRequestUrl(WelderexAppEnvApi, AppRequestUrlApi, "passport.", "occupied.php?")
            // Same request pipeline as the login call, written with a mutable result. Each gate
            // that fails leaves result null, and the flow reaches the -17 fallback.
            val httpResult: AccountOccupiedBean = run request@{
                try {
                    WelderexLogApi.debug(
                        AppRequestApi.tag,
                        "jsonBeanRequest() T::class.java=${AccountOccupiedBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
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
                    val cid = AppRequestApi.getCid()
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        AppRequestUrlApi.putCommonParams(cdataJson)
                        appendParams(cdataJson)
                        val cdata = cdataJson.toString()
                        var result: AccountOccupiedBean? = null
                        if (!url.isNullOrEmpty()) {
                            // A limit failure or missing protocol consent only logs and leaves
                            // result null; recordApiCall is reached only from the consent branch.
                            if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                if (AccountOccupiedBean::class.java == ByteArray::class.java) {
                                    val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                    result = buffer as? AccountOccupiedBean
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (!sdata.isNullOrEmpty() && AccountOccupiedBean::class.java != String::class.java) {
                                        // Parse errors are logged together with the full reply
                                        // text sdata, then become null.
                                        result = try {
                                            if (sdata.isNotEmpty()) {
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
                                            WelderexLogApi.eLog("${AppRequestApi.tag}->requestServerData() url=$url sdata=$sdata")
                                            WelderexLogApi.exception(AppRequestApi.tag, e)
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
                        // Serves as the null check before state is read; a -1 reply recalibrates
                        // servertime and falls to the fallback.
                        if (result is AppBaseRequestBean) {
                            if (result.state != -1) {
                                return@request result
                            }
                            //本地时间异常，按服务器时间校准
                            WelderexAppEnvApi.setServertime(result.servertime?.toLongOrNull() ?: 0L)
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    HubUtils.logRequestException(AppRequestApi, WelderexLogApi, e)
                }
                //请求失败时返回无网络提示
                val fallback = AccountOccupiedBean::class.java.newInstance()
                // The reflected instance is viewed as AppBaseRequestBean to set state and msg, and
                // the AccountOccupiedBean itself is returned.
                val bean = fallback as AppBaseRequestBean
                bean.state = -17
                bean.msg = AppBaseApplication.application.getString(R.string.hub_prompt_no_network)
                fallback
            }
            // Examples: state 1 with occupied "1" gives -9999 with the email_exist text. State 1
            // with occupied "0" or any other non-empty value such as "2" gives a bare state 1.
            // State 1 with a null or empty occupied returns the server bean unchanged. Any other
            // state, -17 included, is returned unchanged.
            return when (httpResult.state) {
                1 -> {
                    val occupied = httpResult.occupied
                    if (!occupied.isNullOrEmpty()) {
                        when {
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
                        httpResult
                    }
                }
                else -> httpResult
            }
        }

        /**
         * Resets the password on resetpwd.php, sending the mobile as account with the new
         * password, the SMS code as msgcode and authCode. A null authCode is dropped from the
         * body, since org.json removes keys put with null.
         */
        fun resetPwdByMobile(mob: String, pwd: String, authCode: String?, vcode: String): AppBaseRequestBean? {
            val appendParams: (JSONObject) -> Unit = { json ->
                json.put("account", mob)
                json.put("password", pwd)
                json.put("msgcode", vcode)
                json.put("authCode", authCode)
            }
            val url = HubUtils.buildRequestUrl(WelderexAppEnvApi, AppRequestUrlApi, "passport.", "resetpwd.php?")
            val httpResult: AppBaseRequestBean = run request@{
                try {
                    WelderexLogApi.debug(
                        AppRequestApi.tag,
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
                    val cid = AppRequestApi.getCid()
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        AppRequestUrlApi.putCommonParams(cdataJson)
                        appendParams(cdataJson)
                        val cdata = cdataJson.toString()
                        // result stays null unless a reply is both received and parsed.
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
                                            WelderexLogApi.eLog("${AppRequestApi.tag}->requestServerData() url=$url sdata=$sdata")
                                            WelderexLogApi.exception(AppRequestApi.tag, e)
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
                            if (result.state != -1) {
                                return@request result
                            }
                            //本地时间异常，按服务器时间校准
                            WelderexAppEnvApi.setServertime(result.servertime?.toLongOrNull() ?: 0L)
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    HubUtils.logRequestException(AppRequestApi, WelderexLogApi, e)
                }
                //请求失败时返回无网络提示
                val fallback = AppBaseRequestBean::class.java.newInstance()
                val bean = fallback as AppBaseRequestBean
                bean.state = -17
                bean.msg = AppBaseApplication.application.getString(R.string.hub_prompt_no_network)
                fallback
            }
            // Success is normalized to a bare state-1 bean; any other state, errors and -17
            // included, goes back unchanged.
            return when (httpResult.state) {
                1 -> AppBaseRequestBean(1, null)
                else -> httpResult
            }
        }

        /**
         * Calls the same resetpwd.php with an account and vcode. An all-digit account is sent
         * under mobile, anything else under account. Example: "13800000000" goes under mobile and
         * "name@mail" under account.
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
            val url = HubUtils.buildRequestUrl(WelderexAppEnvApi, AppRequestUrlApi, "passport.", "resetpwd.php?")
            // The run block's bean is returned directly, with no state post-processing, so every
            // parsed field reaches the caller; failures give -17.
            return run request@{
                try {
                    WelderexLogApi.debug(
                        AppRequestApi.tag,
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
                    val cid = AppRequestApi.getCid()
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        AppRequestUrlApi.putCommonParams(cdataJson)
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
                                            WelderexLogApi.eLog("${AppRequestApi.tag}->requestServerData() url=$url sdata=$sdata")
                                            WelderexLogApi.exception(AppRequestApi.tag, e)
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
                            if (result.state != -1) {
                                return@request result
                            }
                            //本地时间异常，按服务器时间校准
                            WelderexAppEnvApi.setServertime(result.servertime?.toLongOrNull() ?: 0L)
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    HubUtils.logRequestException(AppRequestApi, WelderexLogApi, e)
                }
                //请求失败时返回无网络提示
                val fallback = AccountResetPwdBean::class.java.newInstance()
                val bean = fallback as AppBaseRequestBean
                bean.state = -17
                bean.msg = AppBaseApplication.application.getString(R.string.hub_prompt_no_network)
                fallback
            }
        }

        /**
         * Returns the server's bean on failure. On state 1 it merges the reply into the stored
         * login user and returns a bare state-1 bean, so callers read the new data from
         * WelderexAppAccountApi.loginUserInfo.
         */
        fun updateLoginUserInfo(): AppBaseRequestBean  // 全局更新当前登录用户个人信息
        {
            // 追加到请求参数中的额外字段
            val extraParams: ((JSONObject) -> Unit)? = { }
            // uc. host with ui.php. The extra filler is empty, so the body holds only the stored
            // user's uid, auth and mob, plus cid and the common params.
            val url = HubUtils.buildRequestUrl(
                WelderexAppEnvApi.Companion, AppRequestUrlApi.Companion, "uc.", "ui.php?"
            )
            val result: AccountUserBean = run request@{
                try {
                    WelderexLogApi.debug(
                        AppRequestApi.TAG,
                        "jsonBeanRequest() T::class.java=" + AccountUserBean::class.java +
                            " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    // cid - String (Y) 客户端标识
                    // uid - Number (N) 用户唯一标识
                    // auth - String (N) 登录token
                    // mob(mobile) - String (N) 手机号码
                    val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                    val cdataJson = JSONObject()
                    if (loginUserInfo != null) {
                        if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }
                    }
                    val cid = AppRequestApi.getCid()
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        AppRequestUrlApi.putCommonParams(cdataJson)
                        extraParams?.invoke(cdataJson)
                        val cdata = cdataJson.toString()
                        // Written as one expression: an empty URL, a failed limit check or missing
                        // consent each produce null.
                        val httpResult: AccountUserBean? = if (!url.isNullOrEmpty()) {
                            if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                                null
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                val response: AccountUserBean? =
                                    if (AccountUserBean::class.java.equals(ByteArray::class.java)) {
                                        val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                        buffer as? AccountUserBean
                                    } else {
                                        val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                        if (!sdata.isNullOrEmpty() &&
                                            !AccountUserBean::class.java.equals(String::class.java)
                                        ) {
                                            try {
                                                if (sdata.isNotEmpty()) {
                                                    val parsed = runCatching {
                                                        val adapter = WelderexAppJsonApi.moshi
                                                            .adapter(AccountUserBean::class.java).nullSafe()
                                                        adapter.fromJson(sdata)
                                                    }
                                                    parsed.exceptionOrNull()?.let {
                                                        WelderexLogApi.exception(
                                                            "WelderexAppJsonApi", it,
                                                            "fromJson() jsonStr=" + sdata + " type=" +
                                                                AccountUserBean::class.java
                                                        )
                                                    }
                                                    parsed.getOrNull()
                                                } else {
                                                    null
                                                }
                                            } catch (e: Exception) {
                                                WelderexLogApi.eLog(
                                                    AppRequestApi.TAG + "->requestServerData() url=" + url +
                                                        " sdata=" + sdata
                                                )
                                                WelderexLogApi.exception(AppRequestApi.TAG, e)
                                                null
                                            }
                                        } else {
                                            null
                                        }
                                    }
                                if (response != null) {
                                    AppRequestApi.recordApiCall(url)
                                }
                                response
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                                null
                            }
                        } else {
                            null
                        }
                        if (httpResult != null) {
                            if (httpResult.state != -1) {
                                return@request httpResult
                            }
                            // 本地时间异常, 用服务器时间校准
                            WelderexAppEnvApi.servertime = httpResult.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    HubUtils.logRequestException(AppRequestApi.Companion, WelderexLogApi, e)
                }
                // 请求失败时返回无网络提示
                val bean = AccountUserBean::class.java.newInstance() as AppBaseRequestBean
                bean.state = -17
                bean.msg = AppBaseApplication.getContext().getString(R.string.hub_prompt_no_network)
                bean as AccountUserBean
            }
            // response starts as the parsed or fallback bean; on state 1 it is swapped for a bare
            // state-1 bean after the merge.
            var response: AppBaseRequestBean = result
            // Each ui field overwrites the stored one only when non-empty, so the server cannot
            // clear a value this way. Example: a reply with nickname "" keeps the old nickname.
            // All writes go to the single stored AppAccountInfo, which is saved once at the end.
            if (response.state == 1) {
                val appAccountInfo = WelderexAppAccountApi.loginUserInfo
                if (!result.ui?.mob.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.mobile = result.ui?.mob
                }
                if (!result.ui?.head.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.iconUrl = result.ui?.head
                }
                if (!result.ui?.email.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.email = result.ui?.email
                }
                if (!result.ui?.name.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.name = result.ui?.name
                }
                // username is recomputed on every success from the merged values: the mobile when
                // non-empty, otherwise the email.
                if (null != appAccountInfo) {
                    appAccountInfo.username =
                        if (!appAccountInfo.mobile.isNullOrEmpty()) appAccountInfo.mobile else
                            appAccountInfo.email
                }
                if (!result.ui?.nickname.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.nickname = result.ui?.nickname
                }
                if (!result.ui?.gender.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.gender = result.ui?.gender // 性别
                }
                if (!result.ui?.birth.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.birth = result.ui?.birth // 生日
                }
                if (!result.ui?.grade.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.grade = result.ui?.grade // 年级
                }
                if (!result.ui?.province.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.province = result.ui?.province // 省
                }
                if (!result.ui?.city.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.city = result.ui?.city // 市
                }
                if (!result.ui?.district.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.district = result.ui?.district // 区
                }
                if (!result.ui?.school.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.school = result.ui?.school // 学校
                }
                if (!result.ui?.education.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.education = result.ui?.education // 学历
                }
                // The creation time goes to preferences rather than the account record, under
                // "00682_" plus the current uid; for example, uid 42 gives key 00682_42.
                if (!result.ui?.created.isNullOrEmpty()) {
                    AppSharedPreferenceApi.putValue(
                        "00682_".plus(WelderexAppAccountApi.currentLoginUserUid),
                        result.ui?.created ?: ""
                    ) // 创建时间
                }
                // A non-empty thirdpart map is serialized with Moshi's Map adapter and stored as a
                // JSON string, and a serialization error is logged and stores null. A missing or
                // empty map leaves the stored value as it was.
                if (result.ui?.thirdpart != null && !result.ui?.thirdpart!!.isEmpty() && null !=
                    appAccountInfo
                ) {
                    val thirdpart = result.ui?.thirdpart
                    appAccountInfo.thirdpart = if (thirdpart == null) {
                        null
                    } else {
                        val json = runCatching {
                            val adapter = WelderexAppJsonApi.moshi.adapter(Map::class.java).nullSafe()
                            adapter.toJson(thirdpart)
                        }
                        json.exceptionOrNull()?.let {
                            WelderexLogApi.exception("WelderexAppJsonApi", it)
                        }
                        json.getOrNull()
                    }
                }
                if (null != appAccountInfo) {
                    // haspwd is copied without the non-empty check used for the other fields.
                    appAccountInfo.haspwd = result.ui!!.haspwd // 是否设置了密码
                }
                // One save follows all merges. The school icon then goes to preference "1208",
                // with a missing icon stored as an empty string.
                WelderexAppAccountApi.saveUserInfo(appAccountInfo)
                // 缓存学校图标
                AppDBPreferenceApi.putPreference(
                    0, "1208", result.ui!!.schoolicon ?: ""
                ) // 学校图标
                response = AppBaseRequestBean(1, null)
            }
            return response
        }

        /**
         * Requests an SMS code for binding a mobile through get_vcode.php with wx_action bindmob
         * and method SMS. bind_mer is "01" when isCCS, else "00". The filler leaves an empty
         * object untouched, so these fields are only added to a body that already has entries.
         */
        fun getBindMobileVcode( mobile: String,isCCS: Boolean): AppBaseRequestBean {
            val url = AppRequestUrlApi.buildApiUrl("passport.", "get_vcode.php?", WelderexAppEnvApi.ts)
            val bindMer= if (isCCS) {
                "01"
            } else {
                "00"
            }
            return AppRequestApi.jsonBeanRequest<AppBaseRequestBean>(url) { cdata ->
                if (cdata.length() == 0) {
                    return@jsonBeanRequest
                }
                cdata.put("wx_action", "bindmob")
                cdata.put("mob", mobile)
                cdata.put("bind_mer",bindMer)
                cdata.put("method","SMS")

            }
        }


        /**
         * Changes the password on updatepwd.php, with the body filled by UpdatePwdBody. State 1
         * becomes a bare state-1 bean. Other parsed replies come back as they are, and failures or
         * a -1 clock reply come back as -17.
         */
        fun updatePwd(pwd: String, newpwd: String): AppBaseRequestBean {
            val listener: (JSONObject) -> Unit = UpdatePwdBody(pwd, newpwd)
            val url = HubUtils.buildRequestUrl(WelderexAppEnvApi, AppRequestUrlApi, "passport.", "updatepwd.php?")
            val httpResult: AccountLoginBean = run requestBlock@{
                try {
                    WelderexLogApi.debug(
                        AppRequestApi.tag,
                        "jsonBeanRequest() T::class.java=" + AccountLoginBean::class.java
                                + " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    if (loginUserInfo != null) {
                        if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }
                    }
                    val cid = AppRequestApi.getCid()
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        AppRequestUrlApi.putCommonParams(cdataJson)
                        listener(cdataJson)
                        val cdata = cdataJson.toString()
                        var result: AccountLoginBean? = null
                        if (!url.isNullOrEmpty()) {
                            if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                                if (AccountLoginBean::class.java.equals(ByteArray::class.java)) {
                                    val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                    result = buffer as? AccountLoginBean
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    // Unlike the earlier methods, result is assigned only inside
                                    // this try, so an empty reply leaves it null.
                                    if (!sdata.isNullOrEmpty() && !AccountLoginBean::class.java.equals(String::class.java)) {
                                        try {
                                            if (sdata.isNotEmpty()) {
                                                val parsed = runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(AccountLoginBean::class.java)
                                                        .nullSafe().fromJson(sdata)
                                                }
                                                parsed.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi", it,
                                                        "fromJson() jsonStr=" + sdata + " type=" + AccountLoginBean::class.java
                                                    )
                                                }
                                                result = parsed.getOrNull()
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog(
                                                AppRequestApi.tag + "->requestServerData() url=" + url
                                                        + " cdata=" + cdata + " sdata=" + sdata
                                            )
                                            WelderexLogApi.exception(AppRequestApi.tag, e)
                                            result = null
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
                        if (result != null) {
                            if (result.state != -1) {
                                return@requestBlock result
                            }
                            // server reports a wrong local clock: calibrate with the server time
                            WelderexAppEnvApi.servertime = result.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    HubUtils.logRequestException(AppRequestApi, WelderexLogApi, e)
                }
                // setState and msg write the same fields as the other fallbacks: -17 and
                // hub_prompt_no_network.
                val fallback = AccountLoginBean::class.java.newInstance()
                fallback.setState(-17)
                fallback.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                fallback
            }
            if (httpResult.state == 1) {
                // Both the new uid and the new auth must be non-empty to replace the stored ones.
                // If either is missing, the stored credentials stay as they were, while the call
                // still reports state 1.
                if (!httpResult.user?.auth.isNullOrEmpty() && !httpResult.user?.uid.isNullOrEmpty()) {
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    loginUserInfo?.uid = httpResult.user!!.uid
                    loginUserInfo?.auth = httpResult.user!!.auth
                    WelderexAppAccountApi.saveUserInfo(loginUserInfo)
                }
                return AppBaseRequestBean(1, null)
            }
            return httpResult
        }


        /**
         * Changes one field on update.php: method names the field, and the same key carries the
         * value, alongside wx_action modify2 and the stored auth. Example: key "nickname" with
         * value "Tom" sends method=nickname and nickname=Tom. A null value drops the key, leaving
         * only method. Nothing is saved locally.
         */
        fun updateUserInfo1(key:String, value: String?): AppBaseRequestBean {
            val imgRequestUrl = AppRequestUrlApi.buildApiUrl("passport.", "update.php?", WelderexAppEnvApi.ts)
            return AppRequestApi.jsonBeanRequest<AppBaseRequestBean>(
                imgRequestUrl
            ) { cdata ->
                    if (cdata.length() == 0) {
                        return@jsonBeanRequest
                    }
                    cdata.put("wx_action", "modify2")
                    cdata.put("auth", WelderexAppAccountApi.getLoginUserInfo()?.auth)
                    cdata.put("method",key)
                    cdata.put(key,value)


                }

        }

        //        微信取消绑定
        fun unbindWx(index:String,mobVCode:String,isCCS: Boolean): AppBaseRequestBean{
            // Unbinds the WeChat identity on update.php with wx_action unbind, the identity index,
            // the SMS code and bind_mer "01" for isCCS or "00". The reply is returned without
            // local changes.
            val imgRequestUrl =
                AppRequestUrlApi.buildApiUrl("passport.", "update.php?", WelderexAppEnvApi.ts)
            val bindMer= if (isCCS) {
                "01"
            } else {
                "00"
            }
            return AppRequestApi.jsonBeanRequest<AppBaseRequestBean>(
                imgRequestUrl
            ) { cdata ->
                    if (cdata.length() == 0) {
                        return@jsonBeanRequest
                    }
                    cdata.put("wx_action", "unbind")
                    cdata.put("identity", index)
                    cdata.put("vcode",mobVCode)
                    cdata.put("bind_mer",bindMer)
                }
        }

        /**
         * Posts profile edits to uc ui.php. newnickname and auth are always put, and a null
         * nickname drops its key. The other fields are put only when non-empty, with pwd sent as
         * newpwd and signature as sign. On state 1 the caller gets a bare state-1 bean.
         */
        fun updateUserInfo(
            nickname: String?,
            avatar: String?,
            signature: String?,
            pwd: String?,
            email: String?,
            qq: String?,
            weixin: String?,
            weibo: String?,
            work: String?,
            hometown: String?,
            sina: String?
        ): AppBaseRequestBean {
            // Captured before the request; the same object supplies auth to the filler and is the
            // one saved on success.
            val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
            // auth is already in the body from the stored user, and this put writes the same key
            // again from the user captured above.
            val listener: (JSONObject) -> Unit = { cdata ->
                cdata.put("newnickname", nickname)
                cdata.put("auth", loginUserInfo?.auth)
                if (!avatar.isNullOrEmpty()) cdata.put("avatar", avatar)
                if (!signature.isNullOrEmpty()) cdata.put("sign", signature)
                if (!pwd.isNullOrEmpty()) cdata.put("newpwd", pwd)
                if (!email.isNullOrEmpty()) cdata.put("email", email)
                if (!qq.isNullOrEmpty()) cdata.put("qq", qq)
                if (!weixin.isNullOrEmpty()) cdata.put("weixin", weixin)
                if (!weibo.isNullOrEmpty()) cdata.put("weibo", weibo)
                if (!work.isNullOrEmpty()) cdata.put("work", work)
                if (!sina.isNullOrEmpty()) cdata.put("sina", sina)
                if (!hometown.isNullOrEmpty()) cdata.put("hometown", hometown)
            }
            // Same uc ui.php endpoint that updateLoginUserInfo calls; only the body differs.
            val url = HubUtils.buildRequestUrl(WelderexAppEnvApi, AppRequestUrlApi, "uc.", "ui.php?")
            val httpResult: AppBaseRequestBean = run requestBlock@{
                try {
                    WelderexLogApi.debug(
                        AppRequestApi.tag,
                        "jsonBeanRequest() T::class.java=" + AppBaseRequestBean::class.java
                                + " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val currentUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    if (currentUserInfo != null) {
                        if (!currentUserInfo.uid.isNullOrEmpty() && currentUserInfo.uid != "0") {
                            cdataJson.put("uid", currentUserInfo.uid)
                            cdataJson.put("auth", currentUserInfo.auth)
                            cdataJson.put("mob", currentUserInfo.mobile)
                        }
                    }
                    val cid = AppRequestApi.getCid()
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        AppRequestUrlApi.putCommonParams(cdataJson)
                        listener(cdataJson)
                        val cdata = cdataJson.toString()
                        var result: AppBaseRequestBean? = null
                        if (!url.isNullOrEmpty()) {
                            if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                                if (AppBaseRequestBean::class.java.equals(ByteArray::class.java)) {
                                    val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                    result = buffer as? AppBaseRequestBean
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (!sdata.isNullOrEmpty() && !AppBaseRequestBean::class.java.equals(String::class.java)) {
                                        try {
                                            if (sdata.isNotEmpty()) {
                                                val parsed = runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java)
                                                        .nullSafe().fromJson(sdata)
                                                }
                                                parsed.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi", it,
                                                        "fromJson() jsonStr=" + sdata + " type=" + AppBaseRequestBean::class.java
                                                    )
                                                }
                                                result = parsed.getOrNull()
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog(
                                                AppRequestApi.tag + "->requestServerData() url=" + url
                                                        + " cdata=" + cdata + " sdata=" + sdata
                                            )
                                            WelderexLogApi.exception(AppRequestApi.tag, e)
                                            result = null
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
                        if (result != null) {
                            if (result.state != -1) {
                                return@requestBlock result
                            }
                            // server reports a wrong local clock: calibrate with the server time
                            WelderexAppEnvApi.servertime = result.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    HubUtils.logRequestException(AppRequestApi, WelderexLogApi, e)
                }
                val fallback = AppBaseRequestBean::class.java.newInstance()
                fallback.setState(-17)
                fallback.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                fallback
            }
            if (httpResult.state == 1) {
                // Only nickname, avatar (as iconUrl) and email are written back, each only when
                // non-empty; signature, pwd and the social fields are sent but not stored locally.
                if (!nickname.isNullOrEmpty()) loginUserInfo?.nickname = nickname
                if (!avatar.isNullOrEmpty()) loginUserInfo?.iconUrl = avatar
                if (!email.isNullOrEmpty()) loginUserInfo?.email = email
                WelderexAppAccountApi.saveUserInfo(loginUserInfo)
                return AppBaseRequestBean(1, null)
            }
            return httpResult
        }

        /**
         * 仅更新昵称、头像、个性签名
         * @param type
         * @param nickname
         * @param avatar
         * @param signature
         * @return
         */
        fun updateUserInfoBrief(
            type: Int,
            nickname: String?,
            avatar: String?,
            signature: String?
        ): AppBaseRequestBean {
            // Forwards only nickname, avatar and signature. Every other argument is null, so none
            // of those keys reach the body.
            return updateUserInfo(
                nickname, avatar, signature,
                null, null, null, null,
                null, null, null, null
            )
        }

        /**
         * 更新用户资料(uc.ui.php: action=update, info 只含非空项), 成功时保存到当前登录用户
         */
        fun updateUserExtraInfo(
            name: String?, nickname: String?, head: String?, gender: String?, birth: String?, grade: String?,
            province: String?, city: String?, district: String?, school: String?, education: String?
        ): AppBaseRequestBean {
            // The stored user is fetched first and handed to UpdateUserInfoBody. It is saved only
            // when the reply has state 1, and the server's bean is returned in every case,
            // including success.
            val accountInfo = WelderexAppAccountApi.getLoginUserInfo()
            val url = HubUtils.buildRequestUrl(WelderexAppEnvApi, AppRequestUrlApi, "uc.", "ui.php?")
            val result = AppRequestApi.jsonBeanRequest<AppBaseRequestBean>(url,
                UpdateUserInfoBody(name, accountInfo, nickname, head, gender, birth, grade, province, city, district, education, school))
            if (result.state == 1) {
                WelderexAppAccountApi.saveUserInfo(accountInfo)
            }
            return result
        }


        /**
         * Fetches the WeChat sns userinfo profile directly, with the access token and openid and
         * lang zh-CN. A parsed profile with a non-empty unionid is marked state 1 and returned. A
         * missing unionid, an empty reply, a parse failure or an exception all give a fresh -17
         * bean with the module's no_network string.
         */
        fun getWxUserInfo( openId: String?, accessToken: String?): AccountWxLoginBean {
            try {
                val url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId + "&lang=zh-CN"
                WelderexLogApi.error(TAG, "userinfo openid: $openId")
                // Plain string request with no body; the reply is parsed with Moshi, and a failure
                // is logged with the text and turned into null.
                val str = WelderexAppRequestApi.stringRequest(url,null,false)
                val wxInfo: AccountWxLoginBean? = if (!str.isNullOrEmpty()) {
                    val parsed = runCatching {
                        WelderexAppJsonApi.moshi.adapter(AccountWxLoginBean::class.java).nullSafe().fromJson(str)
                    }
                    parsed.exceptionOrNull()?.let {
                        WelderexLogApi.exception(
                            "WelderexAppJsonApi", it,
                            "fromJson() jsonStr=" + str + " type=" + AccountWxLoginBean::class.java
                        )
                    }
                    parsed.getOrNull()
                } else {
                    null
                }
                if (wxInfo != null) {
                    if (!wxInfo.unionid.isNullOrEmpty()) {
                        wxInfo.setState(1)
                    }else{
                        return AccountWxLoginBean().apply {
                            setState(-17)
                            msg = AppBaseApplication.getInstance().getString(com.welderex.account.R.string.no_network)
                        }
                    }
                    return wxInfo
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return AccountWxLoginBean().apply {
                setState(-17)
                msg = AppBaseApplication.getInstance().getString(com.welderex.account.R.string.no_network)
            }
        }

        /** Site of the account pages (protocols), without a trailing slash. */
        val accountFullDomain: String
            get() {
                // Reads uc through the preference delegate under key "0009" on every access, with
                // an empty default. buildHostUrl makes the passport host from it, and removeSuffix
                // strips just one trailing "/", so a result ending in "//" keeps one slash.
                val uc by AppSharedPreferenceApi("0009", "")
                return AppRequestUrlApi.buildHostUrl("passport.", uc).removeSuffix("/")
            }

        // passport. requests with a body filler; no reply gives state -17 with the no-network message.
        private fun passportRequest(api: String, dataCollector: (JSONObject) -> Unit): AppBaseRequestBean =
            WelderexAppRequestApi.jsonBeanRequest<AppBaseRequestBean>("passport.", api, dataCollector)
                ?: AppBaseRequestBean(-17, AppBaseApplication.getInstance().getString(com.welderex.account.R.string.no_network))

        /**
         * Forgot-password code on resetpwd.php. The body builder learns whether a voice code was
         * asked for and whether the account is all digits.
         */
        fun getForgetPwdVcode(account: String, isRequestVoiceVcode: Boolean): AppBaseRequestBean =
            passportRequest("resetpwd.php?", GetForgetPwdVcodeRequest(isRequestVoiceVcode, AccountValidateApi.isDigits(account), account))

        /**
         * Login code for a mobile on vcode.php, by text or voice according to the flag.
         */
        fun getMobileLoginVcode(mob: String, isRequestVoiceVcode: Boolean): AppBaseRequestBean =
            passportRequest("vcode.php?", GetMobileLoginVcodeRequest(mob, isRequestVoiceVcode))

        /**
         * Binds a mobile with its SMS code on update.php; the stored login user is not touched
         * here.
         */
        fun bindUserMobile(mob: String, vcode: String): AppBaseRequestBean =
            passportRequest("update.php?", BindUserMobileRequest(mob, vcode))

        /**
         * Code for unbinding a mobile, also sent to update.php, by text or voice according to the
         * flag.
         */
        fun getUnBindMobileVcode(mob: String, isRequestVoiceVcode: Boolean): AppBaseRequestBean =
            passportRequest("update.php?", GetUnBindMobileVcodeRequest(isRequestVoiceVcode, mob))

        /**
         * Unbinds the mobile on update.php with the code from getUnBindMobileVcode.
         */
        fun unBindMobile(mob: String, vcode: String): AppBaseRequestBean =
            passportRequest("update.php?", UnBindMobileBody(mob, vcode))

        /**
         * Sets a password on setpwd.php; the stored haspwd flag is not changed here.
         */
        fun setPassword(pwd: String): AppBaseRequestBean =
            passportRequest("setpwd.php?", SetPwdBody(pwd))

        /**
         * Registers an email account on reg.php with the email and password.
         */
        fun emailRegister(email: String, pwd: String): AppBaseRequestBean =
            passportRequest("reg.php?", EmailRegisterRequest(email, pwd))

        /**
         * Unbinds a third-party account on thirdpart_unbind.php, named by its channel string.
         */
        fun unbindThirdAccount(accountChannel: String): AppBaseRequestBean =
            passportRequest("thirdpart_unbind.php?", UnbindThridAccountBody(accountChannel))
    }
}
