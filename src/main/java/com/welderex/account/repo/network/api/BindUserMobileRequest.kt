/*
 * Fills cdata for the verifycode action with the mobile number and verification code, both trimmed
 * of surrounding whitespace.
 */
package com.welderex.account.repo.network.api

import org.json.JSONObject

/**
 * 绑定手机号
 */
internal class BindUserMobileRequest(
    private val mob: String,
    private val vcode: String
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", "verifycode")
        cdata.put("mob", mob.trim())
        cdata.put("vcode", vcode.trim())
    }
}
