/*
 * Binds an email address to the logged-in account from the bind-email screen: run shows a loading
 * state, sends the update request on the IO dispatcher, then either closes the screen with
 * RESULT_OK or shows the server message. EmailUpdateRequest builds the request body from the
 * cached login user, the client id and common parameters, posts it to the passport update
 * endpoint, and parses the reply with Moshi. Every path that yields no usable reply ends in a
 * state -17 bean carrying the no-network message. On state 1 it writes the new email into the
 * locally saved user info before returning.
 */
package welderex.hub

import android.app.Activity
import com.welderex.account.ui.WelderexBindEmailActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject

class BindEmailCoroutine(
  private val activity: WelderexBindEmailActivity,
  private val email: String
) {
  /**
   * await suspends until the IO work is done, so the activity and toast calls below run in the
   * caller's context; run should be called from a coroutine on the main thread.
   */
  suspend fun run(coroutineScope: CoroutineScope) {
    activity.showLoadingById(R.string.phone_binding)

    val deferred = coroutineScope.async(Dispatchers.IO) {
      EmailUpdateRequest(email).invoke()
    }

    val result = deferred.await()
    // Only state 1 counts as success; any other state, including the -17 fallback, leaves the
    // screen open and shows result.msg.
    if (result.state == 1) {
      activity.dismissLoading()
      WelderexAppUiApi.showToast(activity.getString(R.string.bind_userinfo_success))
      activity.setResult(Activity.RESULT_OK)
      activity.finish()
    } else {
      activity.dismissLoading()
      WelderexAppUiApi.showSnackbar(activity.window, result.msg)
    }
  }

  class EmailUpdateRequest(private val email: String) {
    suspend operator fun invoke(): AppBaseRequestBean {
      val fillParams = UpdateEmailParams(email)
      val url = ApiUrls.build(WelderexAppEnvApi, RequestParams, "passport.", "update.php?")

      // The labelled run lets the success path leave early with return@request, while every other
      // path falls through to the fallback bean at the end of the block.
      val result: AppBaseRequestBean = run request@{
        try {
          WelderexLogApi.debug(
            RequestHelper.tag(),
            "jsonBeanRequest() T::class.java=${AppBaseRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
          )
          val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
          val cdataJson = JSONObject()
          if (loginUserInfo != null) {
            // Identity fields are sent only for a real login, meaning a non-empty uid other than
            // "0".
            if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
              cdataJson.put("uid", loginUserInfo.uid)
              cdataJson.put("auth", loginUserInfo.auth)
              cdataJson.put("mob", loginUserInfo.mobile)
            }
          }
          val cid = RequestHelper.clientId()
          // Without a client id no request is made and the fallback bean is returned.
          if (!cid.isNullOrEmpty()) {
            cdataJson.put("cid", cid)
            RequestParams.appendCommon(cdataJson)
            // Common parameters are added before the email ones, so a key set by both ends up with
            // the email params' value.
            fillParams.invoke(cdataJson)
            val cdata = cdataJson.toString()

            var response: AppBaseRequestBean? = null
            if (!url.isNullOrEmpty()) {
              // A call refused by the rate-limit check, an empty url, or missing agreement to the
              // privacy policy leaves response null.
              if (!RequestHelper.onApiCallLimitedCheck(url)) {
                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
              } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                if ((AppBaseRequestBean::class.java as Class<*>) == ByteArray::class.java) {
                  val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                  response = buffer as? AppBaseRequestBean
                } else {
                  val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                  if (!sdata.isNullOrEmpty()) {
                    if ((AppBaseRequestBean::class.java as Class<*>) == String::class.java) {
                      response = sdata as? AppBaseRequestBean
                    } else {
                      try {
                        val adapter = WelderexAppJsonApi.getMoshi().adapter(AppBaseRequestBean::class.java)
                        response = try {
                          // A body Moshi cannot parse is logged and treated as no response rather
                          // than failing the request.
                          adapter.fromJson(sdata)
                        } catch (e: Exception) {
                          WelderexLogApi.exception(WelderexAppJsonApi.getTAG(), e)
                          null
                        }
                      } catch (e: Exception) {
                        WelderexLogApi.eLog(RequestHelper.tag() + "->requestServerData() url=" + url + " cdata=" + cdata + " sdata=" + sdata)
                        WelderexLogApi.exception(RequestHelper.tag(), e)
                        response = null
                      }
                    }
                  }
                }
                if (response != null) {
                  // Only a parsed response is reported back to the call limiter as a success.
                  RequestHelper.onApiCallSucceeded(url)
                }
              } else {
                WelderexLogApi.wLog("[protocol] user has not agreed to the examplesoft privacy policy. url=$url")
              }
            }

            if (response != null) {
              // State -1 is the one reply not returned: it means the local clock is off, and after
              // calibration the block still ends in the fallback bean; no retry happens here.
              if (response.state != -1) {
                return@request response
              }
              // The server reported a wrong local time: calibrate with the server time.
              WelderexAppEnvApi.setServertime(response.servertime?.toLongOrNull() ?: 0L)
              WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
            }
          }
        } catch (e: Exception) {
          RequestLogs.logException(RequestHelper, WelderexLogApi, e)
        }
        // newInstance needs a no-argument constructor on AppBaseRequestBean; state -17 marks the
        // failure.
        val fallback = AppBaseRequestBean::class.java.newInstance()
        fallback.state = -17
        BeanMessages.applyMessage(AppBaseApplication, R.string.hub_prompt_no_network, fallback)
        fallback
      }

      // Non-success replies are returned as received, without touching the saved account.
      if (result.state != 1) {
        return result
      }
      val oldUser = WelderexAppAccountApi.getLoginUserInfo()
      oldUser?.email = email
      // The email also becomes the username only when the account has none, e.g. a null username
      // is replaced by the email while an existing one is kept.
      if (oldUser?.username.isNullOrEmpty()) {
        oldUser?.username = email
      }
      WelderexAppAccountApi.saveUserInfo(oldUser)
      // The caller gets a new bean built from 1 and null, not the server's reply.
      return AppBaseRequestBean(1, null)
    }
  }
}
