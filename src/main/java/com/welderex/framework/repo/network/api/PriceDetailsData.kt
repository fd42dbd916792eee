/*
 * Reads the stored price_detail resource from the price table named by the module API and sends
 * its md5.
 */
package com.welderex.framework.repo.network.api

import com.welderex.framework.repo.db.impl.AppDaoResourceImpl
import com.welderex.framework.repo.module.api.AppModuleApi
import org.json.JSONObject

internal object PriceDetailsData : (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        val priceTableName: String = AppModuleApi.getPriceTableName()
        val md5: String? = AppDaoResourceImpl.getResourceDataByKey(priceTableName, "price_detail")?.resValueMd5

        // A missing resource or an empty md5 leaves the md5 key out.
        if (!md5.isNullOrEmpty()) {
            cdata.put("md5", md5)
        }
    }
}
