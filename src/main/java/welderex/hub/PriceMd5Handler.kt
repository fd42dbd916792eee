/*
 * Adds the stored md5 of the "price_detail" resource to a JSON object, skipping it when null or
 * empty.
 */
package welderex.hub

import org.json.JSONObject

object PriceMd5Handler : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        val md5 = ResourceRepository.getResourceInfo(PriceDetailHelper.getDomain(), "price_detail")?.resValueMd5
        if (!md5.isNullOrEmpty()) {
            cdata.put("md5", md5)
        }
    }
}
