/*
 * Checks under Robolectric that WelderexAppAuthApi.isAuthorize accepts a grant only after an order
 * row holding that grant, a cert and a future expiry is saved through AppDBOrderApi.
 */
package com.welderex.framework.api

import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.api.AppDBOrderApi
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WelderexAppAuthApiTest {
    @Test
    fun theVipGrantIsAuthorisedOnlyByACertifiedOrderRowThatHasNotExpired() {
        AppBaseApplication.getInstance().getDatabaseForInit2()
        // Before any row is saved, the same grant is refused, so the final assertion depends on
        // the saved row.
        assertFalse(WelderexAppAuthApi.isAuthorize("2562561"))
        // The row the server's grant.verify.php would give, written through the app's own DB API.
        AppDBOrderApi.saveOrderInfos(arrayListOf(AppOrderInfo().apply {
            grant = "2562561"; cert = "test-cert"; eperiod = false
            // expire is in seconds: server time in milliseconds divided by 1000, plus one day;
            // e.g. 1,000,000,000 ms gives 1,000,000 + 86,400 = 1,086,400.
            expire = WelderexAppEnvApi.getServertime() / 1000 + 86_400
        }))
        assertTrue(WelderexAppAuthApi.isAuthorize("2562561"))
    }
}
