/*
 * Builds cdata requesting check-in status, and adds nid only when it is non-null and non-empty.
 */
package com.welderex.framework.repo.network.api

import org.json.JSONObject

internal class CheckInStatusCdata(
    private val nid: String?,
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        if (!nid.isNullOrEmpty()) {
            cdata.put("nid", nid)
        }
        cdata.put("action", "getstatus")
    }
}
