/*
 * Builds clock-in cdata that sends the day count as checkInCount. The nid is included only when it
 * is neither null nor empty.
 */
package com.welderex.framework.repo.network.api

import org.json.JSONObject

internal class CheckInClockInCdata(
    private val nid: String?,
    private val checkInDays: Int,
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        if (!nid.isNullOrEmpty()) {
            cdata.put("nid", nid)
        }
        cdata.put("action", "clockin")
        cdata.put("checkInCount", checkInDays)
    }
}
