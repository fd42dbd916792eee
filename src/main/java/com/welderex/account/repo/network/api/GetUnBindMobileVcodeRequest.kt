/*
 * Fills cdata to request an unbinding code for the trimmed mob, with voicevunbindmob for voice
 * delivery and unbindmob otherwise.
 */
package com.welderex.account.repo.network.api

import org.json.JSONObject

/**
 * 获取手机验证码（解绑手机）
 */
internal class GetUnBindMobileVcodeRequest(
    private val isRequestVoiceVcode: Boolean,
    private val mob: String
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", if (isRequestVoiceVcode) "voicevunbindmob" else "unbindmob")
        cdata.put("mob", mob.trim())
    }
}
