/*
 * Checks that the VIP purchase page lists the price options stored for grant 2562561 and offers
 * buy-now to a user with no grant. App init runs first, then a price record is saved through the
 * app's DB API, then the purchase activity is built. The test polls its fragment's adapter until
 * the options arrive.
 */
package cn.telleto.android.digitize.module.purchase.ui

import android.os.Looper
import android.widget.TextView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProductPurchaseActivityTest {
    @Test
    fun theVipPageShowsTheProductsOfTheVipGrantToAUserWhoHasNotPaid() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // The price list as pay.price_details.php gives it, stored through the app's DB API.
        DBHomeModuleApi.savePriceInfos(mapOf("2562561" to "10035"), mapOf("2562561" to
            """{"grant":"2562561","dtype":"10035","quantity_subs":[{"quantity":12,"price":98,"priceName":"12个月","grant":"2562561"},{"quantity":1,"price":18,"priceName":"1个月","grant":"2562561"}]}"""))
        val activity = Robolectric.buildActivity(ProductPurchaseActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as ModuleUserVipInfoFragment
        // The options load asynchronously, so the loop idles the main looper and sleeps in 50 ms
        // steps until the adapter has data or 20 seconds pass. On timeout the next assertion
        // fails, showing the empty list.
        val end = System.currentTimeMillis() + 20_000
        while (fragment.purchaseOptionsAdapter.data.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        // The expected order is the order of quantity_subs in the saved record: the 12-month
        // entry, then the 1-month one.
        assertEquals(listOf("12个月", "1个月"), fragment.purchaseOptionsAdapter.data.map { it.priceName })
        val buy = fragment.requireView().findViewById<TextView>(R.id.tv_purchase_commit).text.toString()
        println("[screen] VIP purchase: ${fragment.purchaseOptionsAdapter.data.map { "${it.priceName} ¥${it.price.toInt()}" }} | $buy")
        assertEquals(activity.getString(R.string.vip_purchase_now), buy)
    }
}
