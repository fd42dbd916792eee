/*
 * Sends an activation code to the server and reports the outcome through the view model's
 * activateResult as a one-time (status, message) pair. activate reads the code, requestActivate
 * builds the JSON body from the signed-in account, client id, a fixed grant and common parameters,
 * and requestServerData gates and performs the call. A server success is reported as 1 only when
 * the follow-up authorization check also passes; every other path reports -1.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.repo.network.ApiRequests
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import org.json.JSONArray
import org.json.JSONObject

class ActivateCodeRequest(private val viewModel: ActivateCodeViewModel) {

    fun activate() {
        // The code comes from LiveData and may be null; requestActivate never returns null, so a
        // null bean below means only that there was no code.
        val code = viewModel.activateCode.value
        // 执行实际的网络请求动作
        val responseBean = if (code != null) requestActivate(code) else null

        val liveEvent = viewModel.activateResult
        if (responseBean == null) {
            liveEvent.postValue(OneTimeEvent(Pair(-1, "")))
            return
        }
        // auth() runs before the grant check so the check sees refreshed authorization; for state
        // 1 the message is null, as requestActivate builds it.
        if (responseBean.state == 1) {
            WelderexAppRequestApi.auth()
            if (FreeTrialQuota.isAuthorized("2562560", true)) {
                liveEvent.postValue(OneTimeEvent(Pair(1, responseBean.msg)))
            } else {
                liveEvent.postValue(OneTimeEvent(Pair(-1, responseBean.msg)))
            }
        } else {
            liveEvent.postValue(OneTimeEvent(Pair(-1, responseBean.msg)))
        }
    }

    /**
     * Any exception, an empty reply or a reply without a state field ends in the -17 no-network
     * result.
     */
    private fun requestActivate(code: String): AppBaseRequestBean {
        try {
            val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
            val cdata = JSONObject()
            if (loginUserInfo != null) {
                // A null, empty or "0" uid leaves both uid and auth out of the body.
                if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    cdata.put("uid", loginUserInfo.uid)
                    cdata.put("auth", loginUserInfo.auth)
                }
            }
            val cid = ApiRequests.getClientId()
            // Without a client id no request is made and -17 is returned at once.
            if (cid.isNullOrEmpty()) {
                return BaseRequestBean(-17, BaseApplication.getInstance().getString(R.string.no_network))
            }
            cdata.put("cid", cid)
            val grants = JSONArray()
            grants.put("2562560")
            cdata.put("grants", grants)
            cdata.put("code", code)
            RequestUrlBuilder.addCommonParams(cdata)
            val url = RequestUrlBuilder.buildUrl("activate.php?", WelderexAppEnvApi.getTs())
            val sdata = requestServerData<String>(url, cdata.toString())
            if (!sdata.isNullOrEmpty()) {
                val json = JSONObject(sdata)
                if (!json.isNull("state")) {
                    val state = json.optInt("state")
                    val msg = json.optString("msg")
                    val serverTime = json.optString("servertime")
                    // The -1 branch returns nothing, so after calibrating, control falls through
                    // to the -17 result; any state other than 1, 4 included, is passed back with
                    // its message.
                    when (state) {
                        -1 -> {
                            // local clock is too far off: calibrate against the server time
                            ServerTimeCalibrator.calibrate(serverTime)
                            WelderexLogApi.nLog("\u672c\u5730\u65f6\u95f4\u504f\u5dee\u8f83\u5927\uff0c\u6821\u51c6\u65f6\u95f4\u91cd\u65b0\u8bf7\u6c42")
                        }
                        1 -> return BaseRequestBean(1, null)
                        4 -> return BaseRequestBean(state, msg)
                        else -> return BaseRequestBean(state, msg)
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(ApiRequests.logTag(), e)
        }
        return BaseRequestBean(-17, BaseApplication.getInstance().getString(R.string.no_network))
    }

    /**
     * Returns null without a call when the url is empty, the limiter refuses it or the protocol is
     * not agreed. The reified type picks the path: ByteArray uses the buffer request, String
     * returns the raw reply, other types decode with Moshi, logging and yielding null on error.
     */
    private inline fun <reified T : Any> requestServerData(url: String?, cdata: String): T? {
        if (url.isNullOrEmpty()) {
            return null
        }
        if (!ApiCallLimiter.onApiCallLimitedCheck(url)) {
            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
            return null
        }
        if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
            return null
        }
        val result: T? = if (T::class.java == ByteArray::class.java) {
            WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? T
        } else {
            val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
            if (sdata.isNullOrEmpty()) {
                null
            } else if (T::class.java == String::class.java) {
                sdata as? T
            } else {
                try {
                    val adapter = WelderexAppJsonApi.moshi.adapter(T::class.java)
                    try {
                        adapter.fromJson(sdata)
                    } catch (e: Exception) {
                        WelderexLogApi.exception(WelderexAppJsonApi.TAG, e)
                        null
                    }
                } catch (e: Exception) {
                    WelderexLogApi.eLog(ApiCallLimiter.logTag() + "->requestServerData() url=" + url + " sdata=" + sdata)
                    WelderexLogApi.exception(ApiCallLimiter.logTag(), e)
                    null
                }
            }
        }
        // Only a non-null result is recorded with the limiter as a success.
        if (result != null) {
            ApiCallLimiter.onApiCallSucceeded(url)
        }
        return result
    }
}
