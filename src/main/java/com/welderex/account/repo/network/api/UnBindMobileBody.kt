/*
 * Fills a JSON body with the verifyunbindmob action plus the trimmed mobile number and
 * verification code.
 */
package com.welderex.account.repo.network.api

import org.json.JSONObject

internal class UnBindMobileBody(
    private val mob: String,
    private val vcode: String
) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        json.put("mob", mob.trim())
        json.put("vcode", vcode.trim())
        json.put("action", "verifyunbindmob")
    }
}
