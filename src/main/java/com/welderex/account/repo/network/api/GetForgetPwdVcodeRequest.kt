/*
 * Fills cdata to request a password-recovery code for a phone number or an email.
 */
package com.welderex.account.repo.network.api

import org.json.JSONObject

/**
 * 获取找回密码验证码（邮箱、手机号）
 */
internal class GetForgetPwdVcodeRequest(
    private val isRequestVoiceVcode: Boolean,
    private val isPhoneNum: Boolean,
    private val account: String
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        // Voice takes precedence: with isRequestVoiceVcode true the action is voiceverify even
        // when isPhoneNum is false.
        cdata.put("action", if (isRequestVoiceVcode) "voiceverify" else if (!isPhoneNum) "emailverify" else "getvcode")
        if (isPhoneNum) {
            cdata.put("mob", account.trim())
        } else {
            cdata.put("email", account)
        }
    }
}
