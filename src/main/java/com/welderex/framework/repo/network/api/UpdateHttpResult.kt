/*
 * Marks the request with module app.
 */
package com.welderex.framework.repo.network.api

import org.json.JSONObject

internal object UpdateHttpResult: (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        cdata.put("module", "app")
    }
}
