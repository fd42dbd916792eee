/*
 * Builds cdata whose action is remove or getlist depending on the flag. The remove_cid is added
 * whenever it is non-empty, even when the action is getlist.
 */
package com.welderex.framework.repo.network.api

import org.json.JSONObject

internal class DevicesListCdata(
    private val isActionRemove: Boolean,
    private val removeCid: String?,
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", if (isActionRemove) "remove" else "getlist")
        if (!removeCid.isNullOrEmpty()) {
            cdata.put("remove_cid", removeCid)
        }
    }
}
