/*
 * Fills cdata with the upemail action and the given email, passed through without trimming.
 */
package com.welderex.account.repo.network.api

import org.json.JSONObject

/**
 * 绑定邮箱
 */
internal class BindUserEmailRequest(
    private val email: String
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", "upemail")
        cdata.put("email", email)
    }
}
