/*
 * Fills a login request JSON with the provider name for the given type code, the open id and, when
 * forced, the forcebind action.
 */
package welderex.hub

import org.json.JSONObject

class ProviderLoginFiller(
    private val providerType: Int,
    private val openId: String,
    private val forceBind: Boolean,
) : ParamFunction<JSONObject> {
    override fun invoke(cdata: JSONObject) {
        // Codes other than 0, 1, 2, 3 and 7 add no provider key.
        when (providerType) {
            0 -> cdata.put("provider", "qq")
            1 -> cdata.put("provider", "weibo")
            2 -> {
                cdata.put("provider", "wechat")
                val wxOpenId by ConfigItem("0063", "")
                // Adds wx_openId only when the configured value is non-empty.
                if (wxOpenId.isNotEmpty()) {
                    cdata.put("wx_openId", wxOpenId)
                }
            }
            3 -> cdata.put("provider", "huawei")
            7 -> cdata.put("provider", " honor")
        }
        cdata.put("openId", openId)
        if (forceBind) {
            cdata.put("action", "forcebind")
        }
    }
}
