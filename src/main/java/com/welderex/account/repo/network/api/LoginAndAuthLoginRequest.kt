/*
 * Builds cdata for a login or authorization call from whichever credentials are present. An empty
 * openid selects phone login, either by verification code or by password. A non-empty openid
 * selects third-party login, with a provider and an optional phone binding. Flash token, mobile
 * and ticket fields are added afterwards, and the flash step can replace the action chosen
 * earlier.
 */
package com.welderex.account.repo.network.api

import android.text.TextUtils
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import org.json.JSONObject

internal class LoginAndAuthLoginRequest(
    private val openid: String?,
    private val phoneNum: String?,
    private val vcode: String?,
    private val accountType: Int,
    private val pwd: String?,
    private val name: String?,
    private val email: String?,
    private val flashtoken: String?,
    private val flashmob: String?,
    private val flashticket: String?
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        if (openid.isNullOrEmpty()) {
            // With neither a password nor a vcode, this branch writes nothing, leaving only the
            // flash fields below.
            if (pwd.isNullOrEmpty()) {
                //手机号和验证码
                if (!vcode.isNullOrEmpty()) {
                    cdata.put("mob", phoneNum?.trim())
                    cdata.put("vcode", vcode.trim())
                    cdata.put("action", "bind")
                }
            } else {
                //账号密码登录
                cdata.put("mob", phoneNum?.trim())
                //支持账号登录
                val isSupportAccountLogin: Boolean by AppSharedPreferenceApi("0020", false)
                // An account name is sent only when the stored flag is set and name is non-empty.
                // Mob and email are written regardless, and org.json drops a key whose value is
                // null.
                if (isSupportAccountLogin) {
                    if (!TextUtils.isEmpty(name)) {
                        cdata.put("account", name?.trim())
                    }
                }
                cdata.put("email", email?.trim())
                // pwd is trimmed before encryption, unlike EmailRegisterRequest, which encrypts it
                // as given.
                cdata.put("pwdcode", AppRequestUrlApi.encryptPassword(pwd.trim()))
            }
        } else {
            //第三方账号
            if (!(phoneNum.isNullOrEmpty())) {
                cdata.put("mob", phoneNum.trim())
                cdata.put("vcode", vcode?.trim())
                cdata.put("action", "bind")
            }
            cdata.put("openId", openid)
            when (accountType) {
                0 -> cdata.put("provider", "qq")
                1 -> cdata.put("provider", "weibo")
                2 -> {
                    cdata.put("provider", "wechat")
                    val wxOpenId: String by AppSharedPreferenceApi("0063", "")
                    if (wxOpenId.isNotEmpty()) {
                        cdata.put("wx_openId", wxOpenId)
                    }
                }
                3 -> cdata.put("provider", "huawei")
                7 -> cdata.put("provider", " honor")
            }
        }
        // Example: openid "x", phoneNum "138" and flashtoken "t" first give action bind, then
        // aliflashbind replaces it, since put overwrites an existing key.
        if (flashtoken.isNullOrEmpty().not()) {
            cdata.put("aliflashtoken", flashtoken)
            // mobile_binding is used only when mobile is null, not when it is empty.
            val accountMobile: String? = WelderexAppAccountApi.lastLoginUserInfo?.mobile
                ?: WelderexAppAccountApi.lastLoginUserInfo?.mobile_binding
            if (accountMobile.isNullOrEmpty().not()) {
                cdata.put("oldmob", accountMobile)
            }
            if (openid.isNullOrEmpty().not()) {
                cdata.put("action", "aliflashbind")
            }
        }
        if (flashmob.isNullOrEmpty().not()) {
            cdata.put("flashmob", flashmob)
        }
        if (flashticket.isNullOrEmpty().not()) {
            cdata.put("flashticket", flashticket)
        }
    }
}
