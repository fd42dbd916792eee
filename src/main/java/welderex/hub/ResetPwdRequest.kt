/*
 * Builds and sends the password-reset request synchronously and returns a non-null bean. It fills
 * a JSON body with login identity, cid, common parameters and the reset fields. The request is
 * posted only when the call-limit check passes and the user has agreed to the protocol, and the
 * reply is parsed with Moshi. A parsed result whose state is not -1 is returned as is. Every other
 * path, including caught exceptions, ends in a new bean with state -17 and a no-network prompt.
 */
package welderex.hub

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.account.repo.network.pojo.AccountResetPwdBean
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import org.json.JSONObject

internal fun resetPwdRequest(account:String,vcode:String): AccountResetPwdBean {
    val paramFill = ResetPwdParams(account, vcode, AccountPrefs.isMobile(account))
    val requestUrl = ApiUrls.build(WelderexAppEnvApi, CommonParams, "passport.", "resetpwd.php?")
    try {
        WelderexLogApi.debug(
            ApiRequestHelper.getTag(),
            "jsonBeanRequest() T::class.java=${AccountResetPwdBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
        )
        val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
        val cdata = JSONObject()
        // Identity fields are added only for a logged-in user whose uid is non-empty and not "0";
        // otherwise the body has no uid, auth or mob.
        if (loginUserInfo != null) {
            val uid = loginUserInfo.uid
            if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                cdata.put("uid", loginUserInfo.uid)
                cdata.put("auth", loginUserInfo.auth)
                cdata.put("mob", loginUserInfo.mobile)
            }
        }
        val cid = ApiRequestHelper.getCid()
        // the request is only sent once a cid is available
        if (!cid.isNullOrEmpty()) {
            cdata.put("cid", cid)
            // Common parameters go in before the reset fields, so ResetPwdParams wins on any key
            // both set, because JSONObject.put replaces existing values.
            CommonParams.fill(cdata)
            paramFill.invoke(cdata)
            val cdataJson = cdata.toString()
            // A null or empty URL skips the request and leaves the result null.
            val result: AccountResetPwdBean? = if (!requestUrl.isNullOrEmpty()) {
                // A failed call-limit check logs a warning and yields null without sending
                // anything.
                if (!ApiRequestHelper.onApiCallLimitedCheck(requestUrl)) {
                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$requestUrl")
                    null
                } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                    val response: AccountResetPwdBean? = if (AccountResetPwdBean::class.java == ByteArray::class.java) {
                        WelderexRequestClient.requestNetBuffer(requestUrl, cdataJson, true, true) as? AccountResetPwdBean
                    } else {
                        val sdata = WelderexRequestClient.requestNetData(requestUrl, cdataJson, true, true)
                        if (!sdata.isNullOrEmpty()) {
                            if (AccountResetPwdBean::class.java == String::class.java) {
                                sdata as? AccountResetPwdBean
                            } else {
                                // A fromJson failure is logged under the JSON tag, while a failure
                                // while getting the adapter is logged under the request tag; both
                                // give null.
                                try {
                                    val jsonApi = WelderexAppJsonApi
                                    val adapter = jsonApi.moshi.adapter(AccountResetPwdBean::class.java)
                                    try {
                                        adapter.fromJson(sdata)
                                    } catch (e: Exception) {
                                        WelderexLogApi.exception(jsonApi.TAG, e)
                                        null
                                    }
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog("${ApiRequestHelper.getTag()}->requestServerData() url=$requestUrl")
                                    WelderexLogApi.exception(ApiRequestHelper.getTag(), e)
                                    null
                                }
                            }
                        } else {
                            null
                        }
                    }
                    // Only a non-null response is recorded for the URL with recordApiCall.
                    if (response != null) {
                        ApiRequestHelper.recordApiCall(requestUrl)
                    }
                    response
                } else {
                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$requestUrl")
                    null
                }
            } else {
                null
            }
            if (result is AppBaseRequestBean) {
                // State -1 is the only parsed state not returned; it updates the server time and
                // falls through to the fallback bean.
                if (result.state != -1) {
                    return result
                }
                // A missing or non-numeric servertime is stored as 0, e.g. "abc" gives 0L.
                WelderexAppEnvApi.setServertime(result.servertime?.toLongOrNull() ?: 0L)
                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$requestUrl).")
            }
        }
    } catch (e: Exception) {
        // Exceptions from anywhere above are logged here, and control falls through to the
        // fallback bean instead of propagating.
        RequestLogs.logException(ApiRequestHelper, WelderexLogApi, e)
    }
    // The fallback is created by reflection through the no-argument constructor and cast to the
    // base type so state and prompt can be set on it.
    val bean = AccountResetPwdBean::class.java.newInstance() as AppBaseRequestBean
    bean.state = -17
    RequestPrompts.applyPrompt(AppBaseApplication.instance, R.string.hub_prompt_no_network, bean)
    return bean as AccountResetPwdBean
}
