/*
 * Activates a card code the user entered. cardActivate reads cardCode on the IO dispatcher and
 * builds a JSON body from the login uid and auth when present, the cid, a single grant and the
 * code. It sends that body to the activate endpoint only when the call-limit check passes and the
 * protocol has been agreed. The reply is folded into a BaseRequestBean, and on state 1 auth is
 * refreshed and the same grant is checked before success is posted. Every outcome reaches the UI
 * through activateResult, and any failure there carries -1.
 */
package cn.telleto.android.digitize.module.auth.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.network.RequestParser
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import cn.telleto.android.digitize.utils.Event
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class ActivateCodeViewModel : BaseViewModel() {
    val activateState = MutableLiveData<String>()
    val cardCode = MutableLiveData<String>()
    // Read by activity_activate_by_code: the toolbar, and the code typed by the user (the card code).
    val toolbarConfig = MutableLiveData<BaseToolbarConfig>()
    /**
     * userInputCode has no backing field, so a write through it lands in cardCode, which is what
     * cardActivate reads.
     */
    val userInputCode: MutableLiveData<String> get() = cardCode

    /**
     * Each value is wrapped in Event so an observer can handle it once; the Int is 1 only when
     * activation and the later authorization check both succeed, otherwise -1.
     */
    val activateResult = MutableLiveData<Event<Pair<Int, String?>>>()

    fun cardActivate() {
        // The network and account calls run on the IO dispatcher, so results go back through
        // postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val code = cardCode.value
            // When cardCode is null the let block is skipped and response stays null; that is the
            // only way response can be null.
            val response: BaseRequestBean? = code?.let request@{
                try {
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val params = JSONObject()
                    if (loginUserInfo != null) {
                        val uid = loginUserInfo.uid
                        // An empty or null uid, or a uid of "0", is treated as not logged in, so
                        // uid and auth are left out of the body.
                        if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            params.put("uid", loginUserInfo.uid)
                            params.put("auth", loginUserInfo.auth)
                        }
                    }
                    val cid = WelderexAppRequestApi.getCid()
                    // Without a cid no request is sent, and the result is -17 with the no-network
                    // message.
                    if (cid.isNullOrEmpty()) {
                        return@request BaseRequestBean(
                            -17,
                            BaseApplication.application.getString(R.string.no_network)
                        )
                    }
                    params.put("cid", cid)
                    val grants = JSONArray()
                    grants.put("2562560")
                    params.put("grants", grants)
                    params.put("code", code)
                    // Common params are added after the specific fields, so the body string below
                    // holds every key.
                    RequestUrlFactory.addCommonParams(params)
                    val url = RequestUrlFactory.buildUrl("activate.php?", WelderexAppEnvApi.getTs())
                    val body = params.toString()

                    var result: String? = null
                    if (!url.isNullOrEmpty()) {
                        // If the limit check fails or the protocol is not agreed, result stays
                        // null and control falls through to the -17 result at the end.
                        if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            val data = WelderexRequestClient.requestNetData(url, body, true, true)
                            if (!data.isNullOrEmpty()) {
                                result = data
                            }
                            // The call is recorded only when non-empty data came back.
                            if (result != null) {
                                AppRequestApi.recordApiCall(url)
                            }
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the examplecorp privacy policy. url=$url")
                        }
                    }

                    if (!result.isNullOrEmpty()) {
                        val json = JSONObject(result)
                        // A reply with no state ends in the same -17 fallback; a body that fails
                        // to parse throws and is caught and logged below.
                        if (!json.isNull("state")) {
                            val state = json.optInt("state")
                            val msg = json.optString("msg")
                            val serverTime = json.optString("servertime")
                            when (state) {
                                // Local clock is off: calibrate against server time
                                -1 -> {
                                    // State -1 syncs the local clock from servertime and logs, but
                                    // does not return, so it also ends in the -17 fallback.
                                    RequestParser.syncServerTime(serverTime)
                                    WelderexLogApi.nLog("\u672c\u5730\u65f6\u95f4\u504f\u5dee\u8f83\u5927\uff0c\u6821\u51c6\u65f6\u95f4\u91cd\u65b0\u8bf7\u6c42")
                                }
                                // State 1 carries no message; any other state is returned with the
                                // server's msg.
                                1 -> return@request BaseRequestBean(1, null)
                                else -> return@request BaseRequestBean(state, msg)
                            }
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(RequestApi.TAG, e)
                }
                // Reached on every path that did not return early, including after a caught
                // exception.
                BaseRequestBean(-17, BaseApplication.application.getString(R.string.no_network))
            }
            if (response == null) {
                activateResult.postValue(
                    Event(
                        Pair(
                            -1,
                            ""
                        )
                    )
                )
            } else {
                if (response.state == 1) {
                    // Auth is refreshed first, then the same grant id sent in the request is
                    // checked; if it is not authorized the UI gets -1 with a null message, since
                    // state 1 carried none.
                    WelderexAppRequestApi.auth()
                    val isAuthorize = WelderexAppAuthApi.isAuthorize("2562560", true)
                    if (isAuthorize) {
                        activateResult.postValue(
                            Event(
                                Pair(
                                    response.state,
                                    response.msg
                                )
                            )
                        )
                    } else {
                        activateResult.postValue(
                            Event(
                                Pair(
                                    -1,
                                    response.msg
                                )
                            )
                        )
                    }
                } else {
                    // Any state other than 1, including -17 and server errors, is posted as -1
                    // with its message, so the observer never sees the original state.
                    activateResult.postValue(
                        Event(
                            Pair(
                                -1,
                                response.msg
                            )
                        )
                    )
                }
            }
        }
    }
}
