package welderex.hub

import com.welderex.framework.api.WelderexAppAuthApi

object QuotaChecker {
    // Licence check for the given grant; refuses when there is no order row.
    fun isAuthorized(grant: String?, containsPeriod: Boolean): Boolean =
        WelderexAppAuthApi.isAuthorize(grant, containsPeriod)
}
