/*
 * Adds the given sn value to the request cdata under the sn key.
 */
package com.welderex.framework.repo.network.api

import org.json.JSONObject

internal class DeviceAuthCdata(
    private val sn: String,
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("sn", sn)
    }
}
