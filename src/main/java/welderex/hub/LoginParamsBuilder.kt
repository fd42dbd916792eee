/*
 * Fills a JSON object with login request fields, chosen by which constructor values are present. A
 * non-empty openId means a third-party login: a provider name is picked from the numeric code, and
 * a mobile number adds bind fields. Without openId, a password code takes priority over a
 * verification code. The flash token, flash mobile and flash ticket fields are then added
 * independently of the earlier branches.
 */
package welderex.hub

import android.text.TextUtils

import com.welderex.framework.api.WelderexAppAccountApi

import org.json.JSONObject

class LoginParamsBuilder(
    private val openId: String?,
    private val mobile: String?,
    private val vcode: String?,
    private val provider: Int,
    private val pwdCode: String?,
    private val account: String?,
    private val email: String?,
    private val aliFlashToken: String?,
    private val flashMobile: String?,
    private val flashTicket: String?
) : Function1<JSONObject, Unit> {

    override fun invoke(cdata: JSONObject) {
        if (!openId.isNullOrEmpty()) {
            if (!mobile.isNullOrEmpty()) {
                cdata.put("mob", mobile)
                cdata.put("vcode", vcode)
                cdata.put("action", "bind")
            }
            cdata.put("openId", openId)
            // Only codes 0, 1, 2, 3 and 7 add a provider key; any other code adds none.
            when (provider) {
                0 -> cdata.put("provider", "qq")
                2 -> {
                    cdata.put("provider", "wechat")
                    // The WeChat open id is read from config item "0063", which defaults to empty,
                    // and is sent only when non-empty.
                    val wxOpenId by ConfigItem("0063", "")
                    val openIdValue = wxOpenId
                    if (openIdValue.isNotEmpty()) {
                        cdata.put("wx_openId", wxOpenId)
                    }
                }
                1 -> cdata.put("provider", "weibo")
                3 -> cdata.put("provider", "huawei")
                7 -> cdata.put("provider", " honor")
            }
        } else {
            if (!pwdCode.isNullOrEmpty()) {
                cdata.put("mob", mobile)
                // The account is added only when config item "0020" is true and the account is
                // non-empty.
                val isSupportAccountLogin by ConfigItem("0020", false)
                if (isSupportAccountLogin) {
                    if (!TextUtils.isEmpty(account)) {
                        cdata.put("account", account)
                    }
                }
                cdata.put("email", email)
                // The password code is sent only in its encoded form.
                cdata.put("pwdcode", ConfigProvider.EnvConfigHolder.encode(pwdCode))
            } else if (!vcode.isNullOrEmpty()) {
                cdata.put("mob", mobile)
                cdata.put("vcode", vcode)
                cdata.put("action", "bind")
            }
        }
        if (!aliFlashToken.isNullOrEmpty()) {
            cdata.put("aliflashtoken", aliFlashToken)
            val accountApi = WelderexAppAccountApi.Companion
            val lastLoginInfo = accountApi.getLastLoginUserInfo()
            // The binding mobile is used only when mobile is null, not when it is empty, and it
            // needs a second call to getLastLoginUserInfo.
            var oldMobile = lastLoginInfo?.mobile
            if (oldMobile == null) {
                val lastLoginInfo2 = accountApi.getLastLoginUserInfo()
                oldMobile = lastLoginInfo2?.mobile_binding
            }
            if (!oldMobile.isNullOrEmpty()) {
                cdata.put("oldmob", oldMobile)
            }
            if (!openId.isNullOrEmpty()) {
                // This replaces any "bind" action set above for a third-party login.
                cdata.put("action", "aliflashbind")
            }
        }
        if (!flashMobile.isNullOrEmpty()) {
            cdata.put("flashmob", flashMobile)
        }
        if (!flashTicket.isNullOrEmpty()) {
            cdata.put("flashticket", flashTicket)
        }
    }
}
