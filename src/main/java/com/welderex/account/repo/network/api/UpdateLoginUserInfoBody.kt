/*
 * A single stateless object that adds only action get to each body.
 */
package com.welderex.account.repo.network.api

import org.json.JSONObject

internal object UpdateLoginUserInfoBody: (JSONObject) -> Unit{
    override fun invoke(json: JSONObject) {
        json.put("action", "get")
    }
}
