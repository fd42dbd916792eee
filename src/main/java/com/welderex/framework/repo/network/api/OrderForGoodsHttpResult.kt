/*
 * Writes a get action plus the goods order fields held from construction (ctype, goods id,
 * quantity and address id) into the caller's JSON object.
 */
package com.welderex.framework.repo.network.api

import org.json.JSONObject

class OrderForGoodsHttpResult(private val ctype: String, private val goodsId: String, private val quantity: Int, private val addressId: String): (JSONObject)-> Unit{

    override fun invoke(cdata: JSONObject) {
        // JSONObject.put replaces any value already stored under the same key.
        cdata.put("action", "get")
        cdata.put("ctype", ctype)
        cdata.put("goods_id", goodsId)
        cdata.put("quantity", quantity)
        cdata.put("address_id", addressId)
    }
}
