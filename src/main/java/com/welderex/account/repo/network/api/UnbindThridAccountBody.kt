/*
 * Fills a JSON body with the account channel, untrimmed, under provider.
 */
package com.welderex.account.repo.network.api

import org.json.JSONObject

internal class UnbindThridAccountBody(private val accountChannel: String) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        json.put("provider", accountChannel)
    }
}
