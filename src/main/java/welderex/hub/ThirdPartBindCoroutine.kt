/*
 * Binds a third-party account to the signed-in user and reacts in the user info activity. On the
 * IO dispatcher it builds request cdata from the login user, the cid, RequestConfig params and
 * ThirdPartBindParamsWriter. It posts that cdata to the passport thirdpart_bind endpoint and
 * parses the reply into AccountThirdPartBindBean. It then folds the reply into one of three
 * outcomes: -9999 for an account already bound elsewhere, 1 for success, or any other state
 * carrying a message. After await, the calling coroutine hides the loading view and shows an
 * unbind-and-rebind dialog, saves the updated profile, or shows a snackbar. A reply with state -1
 * also overwrites the shared WelderexAppEnvApi.servertime.
 */
package welderex.hub

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.welderex.account.repo.network.pojo.AccountThirdPartBindBean
import com.welderex.account.ui.WelderexUserInfoActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * bindType selects the prompt string, openId and useCache feed the request params, and nickname
 * and iconUrl fill empty profile fields or are passed on to the rebind flow.
 */
class ThirdPartBindCoroutine(
    private val activity: WelderexUserInfoActivity,
    private val nickname: String?,
    private val iconUrl: String?,
    private val bindType: Int,
    private val openId: String?,
    private val useCache: Boolean
) {
    suspend fun run(scope: CoroutineScope) {
        // Every branch of the final when calls hideLoading, so the loading view shown here ends on
        // each normal completion.
        activity.showLoading(R.string.loading)
        val bean = scope.async(Dispatchers.IO) {
            val paramsWriter = ThirdPartBindParamsWriter(bindType, openId, useCache)
            val url = ServerUrls.build(WelderexAppEnvApi, RequestConfig, "passport.", "thirdpart_bind.php?")
            // null when the request gave no usable answer
            val response: AccountThirdPartBindBean? = run request@{
                try {
                    WelderexLogApi.debug(
                        RequestGuard.logTag(),
                        "jsonBeanRequest() T::class.java=${AccountThirdPartBindBean::class.java}" +
                            " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    if (loginUserInfo != null) {
                        // uid, auth and mob are sent only for a non-empty uid other than "0";
                        // otherwise the request goes out without account fields.
                        if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }
                    }
                    val cid = RequestGuard.cid()
                    // An empty cid skips the request entirely, so the result is the -17 fallback.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        RequestConfig.appendParams(cdataJson)
                        // The params writer runs after RequestConfig.appendParams, so any key both
                        // write ends up with the writer's value, because JSONObject.put replaces
                        // it.
                        paramsWriter.invoke(cdataJson)
                        val cdata = cdataJson.toString()
                        var result: AccountThirdPartBindBean? = null
                        // An empty url leaves result null, and the null result is handled below.
                        if (!url.isNullOrEmpty()) {
                            // When the call-limit check fails, nothing is sent and result stays
                            // null.
                            if (!RequestGuard.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                if ((AccountThirdPartBindBean::class.java as Class<*>) == ByteArray::class.java) {
                                    val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                    result = buffer as? AccountThirdPartBindBean
                                } else {
                                    // An empty or null reply leaves result null; a non-empty reply
                                    // is parsed below.
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (!sdata.isNullOrEmpty()) {
                                        if ((AccountThirdPartBindBean::class.java as Class<*>) == String::class.java) {
                                            result = sdata as? AccountThirdPartBindBean
                                        } else {
                                            try {
                                                result = if (!sdata.isNullOrEmpty()) {
                                                    val adapter = WelderexAppJsonApi.moshi
                                                        .adapter(AccountThirdPartBindBean::class.java)
                                                    try {
                                                        // A parse failure is logged under the JSON tag and
                                                        // gives null instead of propagating.
                                                        adapter.fromJson(sdata)
                                                    } catch (e: Exception) {
                                                        WelderexLogApi.exception(WelderexAppJsonApi.TAG, e)
                                                        null
                                                    }
                                                } else {
                                                    null
                                                }
                                            } catch (e: Exception) {
                                                WelderexLogApi.eLog(
                                                    RequestGuard.logTag() + "->requestServerData() url=" + url +
                                                        " cdata=" + cdata + " sdata=" + sdata
                                                )
                                                WelderexLogApi.exception(RequestGuard.logTag(), e)
                                                result = null
                                            }
                                        }
                                    }
                                }
                                if (result != null) {
                                    // A call is recorded only for a non-null result, so failed or
                                    // refused requests do not count towards the limit checked
                                    // above.
                                    RequestGuard.onApiCalled(url)
                                }
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            }
                        }
                        val baseBean = result as? AppBaseRequestBean
                        if (baseBean != null) {
                            // Any state other than -1 is returned as is, including failure states
                            // that the caller reports by message.
                            if (baseBean.state != -1) {
                                return@request result
                            }
                            // State -1: the local time is off, take the server time instead
                            WelderexAppEnvApi.servertime = baseBean.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from building or sending the request is logged here and also
                    // yields null.
                    RequestErrorLog.log(RequestGuard, WelderexLogApi, e)
                }
                null
            }
            var bindBean = response ?: run {
                // The fallback is made through Class.newInstance, which needs an accessible
                // no-argument constructor; state -17 plus the hub_prompt_no_network message make
                // the snackbar branch show that text.
                val fallbackBean = AccountThirdPartBindBean::class.java.newInstance() as AppBaseRequestBean
                fallbackBean.state = -17
                BeanMessages.setMsg(AppBaseApplication, R.string.hub_prompt_no_network, fallbackBean)
                fallbackBean as AccountThirdPartBindBean
            }
            // A success is replaced by a fresh bean that keeps only state 1, so nothing else from
            // the reply reaches the UI.
            if (bindBean.state == 1) {
                bindBean = AccountThirdPartBindBean()
                bindBean.state = 1
            } else if (bindBean.state == 4) {
                // State 4 with no org_acc becomes -17 with the no_network string; with an org_acc
                // it becomes -9999 and keeps org_acc for the dialog. Other states pass through
                // unchanged.
                if (bindBean.org_acc.isNullOrEmpty()) {
                    bindBean = AccountThirdPartBindBean()
                    bindBean.state = -17
                    bindBean.msg = AppBaseApplication.instance().getString(R.string.no_network)
                } else {
                    bindBean.state = -9999
                }
            }
            bindBean
        }.await()
        // bean is the normalized result, so -9999 and 1 are the only states with special handling;
        // a -17 reaches the else branch and shows its message.
        when (bean.state) {
            -9999 -> {
                activity.hideLoading()
                var promptStr = ""
                // The dialog is built only with a non-empty org_acc; otherwise loading is hidden
                // and nothing else appears.
                if (bean.org_acc.isNullOrEmpty().not()) {
                    val orgAcc = bean.org_acc!!
                    // The has_bind string is chosen for bindType 0, 1, 2, 3 or 7. Any other value
                    // leaves promptStr empty, and the dialog still shows with an empty message.
                    when (bindType) {
                        0 -> promptStr = activity.getString(
                            R.string.has_bind_qq_account,
                            orgAcc
                        )
                        1 -> promptStr = activity.getString(
                            R.string.has_bind_weibo_account,
                            orgAcc
                        )
                        2 -> promptStr = activity.getString(
                            R.string.has_bind_weixin_account,
                            orgAcc
                        )
                        3 -> promptStr = activity.getString(
                            R.string.has_bind_huawei_account,
                            orgAcc
                        )
                        7 -> promptStr = activity.getString(
                            R.string.has_bind_honor_account,
                            orgAcc
                        )
                    }
                    AlertDialog.Builder(activity)
                        .setMessage(WelderexAppStringApi.text2Html(promptStr))
                        .setPositiveButton(
                            R.string.unbind_old_account,
                            DialogInterface.OnClickListener { _, _ ->
                                startThirdPartyUnbind2newbind(
                                    activity,
                                    bindType, orgAcc, openId, nickname, iconUrl
                                )
                            })
                        .setNegativeButton(R.string.title_cancel, CancelBindClickListener())
                        .show()
                }
            }
            1 -> {
                activity.hideLoading()
                // The user object is changed in place and then saved, so the stored profile gains
                // the new values.
                val user = WelderexAppAccountApi.getLoginUserInfo()
                if (nickname.isNullOrEmpty().not()) {
                    // A non-empty nickname is copied only when the stored one is empty, so an
                    // existing nickname is kept; iconUrl follows the same rule below.
                    if (user?.nickname.isNullOrEmpty() && user != null) {
                        user.nickname = nickname
                    }
                }
                if (iconUrl.isNullOrEmpty().not()) {
                    if (user?.iconUrl.isNullOrEmpty() && user != null) {
                        user.iconUrl = iconUrl
                    }
                }
                // saveUserInfo is called even when no user is logged in, in which case null is
                // passed.
                WelderexAppAccountApi.saveUserInfo(user)
                // The profile refresh runs as a separate coroutine on the main dispatcher, started
                // from the activity as its scope.
                activity.launch(Dispatchers.Main, block = UserInfoRefreshTask(activity))
            }
            else -> {
                activity.hideLoading()
                // Shows whatever msg the bean carries: the server's message for unhandled states,
                // or the no-network text for the -17 cases set above.
                WelderexAppUiApi.showSnackbar(activity.window, bean.msg)
            }
        }
    }
}
