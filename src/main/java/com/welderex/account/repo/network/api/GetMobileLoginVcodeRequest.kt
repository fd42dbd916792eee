/*
 * Fills cdata to request a login code for the trimmed mob, using voiceverify for a voice code and
 * getvcode otherwise.
 */
package com.welderex.account.repo.network.api

import org.json.JSONObject

/**
 * 获取手机登录验证码
 */
internal class GetMobileLoginVcodeRequest(
    private val mob: String,
    private val isRequestVoiceVcode: Boolean
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("mob", mob.trim())
        cdata.put("action", if (isRequestVoiceVcode) "voiceverify" else "getvcode")
    }
}
