package com.welderex.framework.repo.network.api

import com.welderex.framework.base.AppBaseApplication
import com.welderex.request.api.WelderexRequestDns
import org.json.JSONObject

/**
 * Sends the DNS data version from WelderexRequestDns as dnsVer, read using the application instance.
 */
internal object AppRequestDnsDataCdata : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        WelderexRequestDns.getInstance().let { dns ->
            cdata.put("dnsVer", dns.getDnsDataVer(AppBaseApplication.getInstance()))
        }
    }
}
