package com.welderex.account.repo.network.api

import android.content.Intent
import android.text.TextUtils
import com.welderex.account.repo.network.pojo.AccountLoginBean
import com.welderex.account.repo.network.pojo.AccountLoginUserBean
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.constant.AppBaseConstant
import com.welderex.framework.repo.db.api.AppDBOrderApi
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.db.impl.AppDaoPageDuringImpl
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import com.welderex.framework.repo.network.pojo.VerifyRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.callback.HubUtils
import org.json.JSONObject

class AccountRequestApi {

    companion object {

        val TAG: String by lazy { AccountRequestApi::class.java.simpleName }

        /**
         * Logs in and then runs a grant verify call. Only when both succeed is the account
         * switched, and a fresh bean with state 1 is returned. Every failure is reported as state
         * -17 with a no-network message; any other login state is returned as received.
         */
        @JvmStatic
        fun loginAndAuth(mobile: String?, email: String?, password: String?, accountType: Int, vcode: String?, openid: String?, unionid: String?, ticket: String?, ticketSource: String?, honorAuthCode: String?): AccountLoginBean {
            // With an openid, "autobind" is chosen when a mobile or ticket is present. Without
            // one, "autobind" is chosen only when a vcode is given and no password.
            val m = when {
                !openid.isNullOrEmpty() -> if (mobile.isNullOrEmpty() && ticket.isNullOrEmpty()) "login" else "autobind"
                !password.isNullOrEmpty() || vcode.isNullOrEmpty() -> "login"
                else -> "autobind"
            }
            val loginResult: (JSONObject) -> Unit = { put ->
                AppRequestUrlApi.getLoginByOpenid(password, mobile, vcode, accountType, openid, unionid, email, ticket, ticketSource, honorAuthCode, put)
            }
            val requestUrl = HubUtils.buildRequestUrl(WelderexAppEnvApi, AppRequestUrlApi, "passport.", "$m.php?")
            // Returns early with the parsed bean. Every other path (no cid, no URL, call limit,
            // protocol not agreed, empty or unparseable reply, clock flag, exception) falls
            // through to the -17 default below.
            var resultObj: AccountLoginBean = run request@{
                try {
                    WelderexLogApi.debug(AppRequestApi.TAG, "jsonBeanRequest() T::class.java=${AccountLoginBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    // A uid of "0" counts as no logged-in user, so no uid, auth or mob is sent.
                    if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                    val cid = AppRequestApi.getCid()
                    // Without a cid, no request is made and the -17 default is returned.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        AppRequestUrlApi.putCommonParams(cdataJson)
                        // Runs after putCommonParams, so a login field with the same key replaces
                        // the common value, because JSONObject.put overwrites.
                        loginResult(cdataJson)
                        val cdata = cdataJson.toString()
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
                                val sdata = WelderexRequestClient.requestNetData(requestUrl, cdata, true, true)
                                if (sdata.isNullOrEmpty() || AccountLoginBean::class.java.equals(String::class.java)) {
                                    null
                                } else {
                                    try {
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
                            // Only a parsed reply is passed to recordApiCall; failed or
                            // unparseable calls are not recorded.
                            if (received != null) {
                                AppRequestApi.recordApiCall(requestUrl)
                            }
                            received
                        }
                        if (bean != null) {
                            // Any state other than -1, including server error states, is returned
                            // to the caller unchanged.
                            if (bean.state != -1) {
                                return@request bean
                            }
                            // The server flagged the local clock: take its time and fall back to the default result
                            WelderexAppEnvApi.servertime = bean.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$requestUrl).")
                        }
                    }
                } catch (e: Exception) {
                    HubUtils.logRequestException(AppRequestApi, WelderexLogApi, e)
                }
                // Needs a no-arg constructor. State -17 with the no-network text stands for every
                // failure above.
                val defaultBean = AccountLoginBean::class.java.newInstance()
                defaultBean.state = -17
                defaultBean.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                defaultBean
            }
            // Only state 1 goes on to verify. State 6 is adjusted below, and all other states are
            // returned as is.
            if (resultObj.state == 1) {
                if (WelderexAppEnvApi.isSupportAutoGetExperiencePeriod()) {
                    val user: AccountLoginUserBean? = resultObj.user
                    WelderexAppRequestApi.experience(false, user?.uid, user?.auth)
                }
                // The uid and auth come from the new login reply, not from the cached logged-in
                // user.
                val authResult: (JSONObject) -> Unit = { put ->
                    put.put("uid", resultObj.user?.uid)
                    put.put("auth", resultObj.user?.auth)
                }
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
                            // Runs after the cached user's uid and auth were put, so the new
                            // user's values replace them. The cached "mob" is still sent.
                            authResult(cdataJson)
                            val cdata = cdataJson.toString()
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
                // The previous account is quit only after verify succeeds. A failed verify leaves
                // the old account saved and returns -17.
                if (resultBean.state == 1) {
                    WelderexAppAccountApi.quitCurrentAccount()
                    // If the reply has no user, nothing is saved here, but the rest of the success
                    // path still runs.
                    if (resultObj.user != null) {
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
                        // Mobile is preferred as the username, with email as the fallback.
                        info.username = if (!TextUtils.isEmpty(mobile)) mobile else email
                        info.loginTime = WelderexAppEnvApi.ts
                        // Stored as "1" when a password was used for this login, otherwise "0".
                        info.haspwd = if (TextUtils.isEmpty(password)) "0" else "1"
                        WelderexAppAccountApi.saveUserInfo(info)
                        // Stored only when refresh is positive. For example, refresh 3600 stores
                        // servertime + 3,600,000.
                        if (resultObj.user!!.refresh > 0) {
                            AppSharedPreferenceApi.putLong("0015", resultObj.user!!.refresh * 1000 + WelderexAppEnvApi.servertime)
                        }
                    }
                    updateLoginUserInfo()
                    val sdata = resultBean.sdata
                    if (sdata != null) {
                        // Only the map values are kept; the keys are dropped.
                        val localListBook = ArrayList<Any?>()
                        for (localBook in sdata.keys) {
                            localListBook.add(sdata[localBook])
                        }
                        AppDBOrderApi.saveOrderInfos(localListBook)
                    }
                    // A missing flag is stored as false.
                    val hasUpdatedBelugaBook = resultBean.upcouponLimit ?: false
                    AppDBPreferenceApi.putPreference(0, "1204", hasUpdatedBelugaBook)
                    WelderexAppAuthApi.setUserPaymentSignStatus(resultBean.signstatus ?: 0)
                    WelderexAppAuthApi.setUserPaymentSignType(resultBean.signtype ?: 0)
                    WelderexAppAuthApi.setUserPaymentUpcouponCert(resultBean.upcouponCert ?: "")
                    WelderexAppAuthApi.setUserPaymentUnlimitedCert(resultBean.unlimitedCert ?: "")
                    WelderexAppAuthApi.setUserUnlimitedCertLastTs(resultBean.unlimitedCertlastts ?: "")
                    WelderexAppAuthApi.setUserLegacyDictionaryAuth(resultBean.upcouponCertList)
                    WelderexAppAuthApi.setOneYearMembershipFromBookScan(resultBean.oneYearMembership ?: false)
                    WelderexAppAuthApi.setLimitedPurchaseQuantityList(resultBean.hadbuyquantityList)
                    WelderexAppAuthApi.setComposeMaxTimes(resultBean.composeMaxtimes)

                    // Sent after the account and auth state are saved, so receivers read the new
                    // user.
                    val intent = Intent(AppBaseConstant.getAccountStatusReceiver())
                    intent.putExtra("user_is_login", true)
                    AppBaseApplication.getInstance().sendBroadcast(intent)

                    // The uid is read back from the account API after saveUserInfo, not taken from
                    // the reply.
                    val accUid = WelderexAppAccountApi.getCurrentLoginUserUid()
                    AppDaoPageDuringImpl.switchUser(accUid)

                    // Runs on a background task and is not awaited.
                    WelderexAppThreadApi.executeTask { AppFirebaseApi.updateFirebaseToken() }

                    // An unknown accountType gives an empty name, so the label becomes "app_413_".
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
                    // Only one label is added, in this order: third party, password, mobile with
                    // vcode, then ticket source. If none match, no label is added.
                    if (openid?.isNotEmpty() == true) {
                        AppStatisticBuilder.getInstance().addLabel2("app_413_${thirdPartyName}")  // 第三方登陆

                    } else if (!TextUtils.isEmpty(password)) {
                        AppStatisticBuilder.getInstance().addLabel2("app_412")  // 密码登陆

                    } else if (mobile?.isNotEmpty() == true && vcode?.isNotEmpty() == true) {
                        AppStatisticBuilder.getInstance().addLabel2("app_411")  // mob+vcode登陆

                    } else if (ticketSource?.isNotEmpty() == true) {
                        AppStatisticBuilder.getInstance().addLabel2("app_410")
                    }
                    // The caller gets only state 1; the login reply's user and msg are not passed
                    // on.
                    resultObj = AccountLoginBean()
                    resultObj.state = 1
                } else {
                    resultObj = AccountLoginBean()
                    resultObj.state = -17
                    // This text comes from the account module's resources, not the framework
                    // string used for the default beans.
                    resultObj.msg = AppBaseApplication.getInstance().getString(com.welderex.account.R.string.no_network)
                }
            } else if (resultObj.state == 6) {
                // For state 6, the flashmob and flashticket fields are overwritten with the ali
                // values, even if those are null.
                resultObj.flashmob = resultObj.aliflashmob
                resultObj.flashticket = resultObj.aliflashticket
            }
            return resultObj
        }
    }
}
