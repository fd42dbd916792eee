/*
 * A (JSONObject) -> Unit callback whose invoke leaves the given JSON object unchanged.
 */
package com.welderex.framework.repo.network.api

import org.json.JSONObject

internal object InitAliyunTokenHttpResult: (JSONObject) -> Unit {

    override fun invoke(response: JSONObject) {
    }
}
