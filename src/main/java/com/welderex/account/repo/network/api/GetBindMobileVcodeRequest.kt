/*
 * Fills cdata to request a phone-binding code, with action voiceverify when a voice code is wanted
 * and getvcode otherwise, plus the trimmed mob.
 */
package com.welderex.account.repo.network.api

import org.json.JSONObject

/**
 * 获取手机绑定验证码
 */
internal class GetBindMobileVcodeRequest(
    private val isRequestVoiceVcode: Boolean,
    private val mob: String
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", if (isRequestVoiceVcode) "voiceverify" else "getvcode")
        cdata.put("mob", mob.trim())
    }
}
