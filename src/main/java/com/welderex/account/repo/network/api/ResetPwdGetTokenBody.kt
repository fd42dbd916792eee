/*
 * Fills a verifycode JSON body with the trimmed code, and puts the trimmed account under mob or
 * email depending on isPhoneNum.
 */
package com.welderex.account.repo.network.api

import org.json.JSONObject

internal class ResetPwdGetTokenBody(
    private val isPhoneNum: Boolean,
    private val account: String,
    private val vcode: String
) : (JSONObject) -> Unit{

    override fun invoke(json: JSONObject) {
        json.put("action", "verifycode")
        // Only one key is ever set: with isPhoneNum false, the account goes under email and mob is
        // never written.
        if (isPhoneNum) {
            json.put("mob", account.trim())
        } else {
            json.put("email", account.trim())
        }
        json.put("vcode", vcode.trim())
    }
}
