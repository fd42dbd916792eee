/*
 * Fills cdata to ask whether an item is already taken, sending the item and its type as given.
 */
package com.welderex.account.repo.network.api

import org.json.JSONObject

/**
 * 查询是否已被占用
 */
internal class OccupiedRequest(
    private val item: String,
    private val type: String
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("item", item)
        cdata.put("type", type)
    }
}
