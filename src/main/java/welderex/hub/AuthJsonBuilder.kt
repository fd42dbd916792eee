/*
 * Fills a caller's JSON request object: cert only when the order info for appGrant is authorized,
 * grant always, and act=getinfo when getInfoFlag is set.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi

import org.json.JSONObject

internal class AuthJsonBuilder(
    private val uid: String?,
    private val auth: String?,
    private val getInfoFlag: Boolean): (JSONObject) -> Unit {
        override fun invoke(cdata: JSONObject) {
            val orderInfo = WelderexAppAuthApi.getOrderInfo(WelderexAppEnvApi.appGrant)
            if (WelderexAppAuthApi.isAuthorize(orderInfo)) {
                cdata.put("cert", orderInfo!!.cert)
            }
            cdata.put("grant", WelderexAppEnvApi.appGrant)
            if (getInfoFlag) {
                cdata.put("act", "getinfo")
            }
            // A uid of "0" is treated like null or empty; a null auth adds no auth key, since
            // org.json removes a name put with null.
            if (!uid.isNullOrEmpty() && uid != "0") {
                // 已登录，上传uid和auth，否则不上传
                cdata.put("uid", uid)
                cdata.put("auth", auth)
            }
        }
}
