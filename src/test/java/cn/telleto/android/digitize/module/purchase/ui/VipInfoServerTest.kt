package cn.telleto.android.digitize.module.purchase.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.served
import com.welderex.policy.ui.AppWebShowActivity
import cn.telleto.android.digitize.waitFor
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import java.io.File

/** A user signed in at the server, who has paid nothing, sees the unpaid state on the mine page and on the VIP page it
 * opens, whose option tapped places an order that the server leaves unpaid. */
@RunWith(RobolectricTestRunner::class)
class VipInfoServerTest {
    @Test
    fun aSignedInUserWhoHasNotPaidSeesBuyNowAndAnOptionTappedPlacesAnOrderLeftUnpaid() {
        val server = StandInServer.startForThisJvm()
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        InitApi.initAppSystem2(init, object : LocalDictApi.OnLocalDictConvertListener {})
        online(init)
        assertEquals(1, AccountRequestApi.emailRegister("member@example.com", "secret123").state)
        assertEquals(1, AccountRequestApi.login("member@example.com", "secret123")!!.state)
        assertFalse(WelderexAppAuthApi.isAuthorize("2562561"))
        // The home page's refresh fetches the prices (price_details.php) as it starts.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("prices fetched") { DBHomeModuleApi.loadPriceInfo("2562561", null)?.quantity_subs != null }

        val mine = Robolectric.buildActivity(UserMineInfoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(mine.getString(R.string.vip_purchase_now), mine.findViewById<TextView>(R.id.tv_member_centre).text.toString())
        mine.findViewById<View>(R.id.member_centre_ll).performClick()
        val vip = Robolectric.buildActivity(ProductPurchaseActivity::class.java, shadowOf(mine).nextStartedActivity).setup().get()
        val fragment = vip.supportFragmentManager.findFragmentById(R.id.fragment_container) as ModuleUserVipInfoFragment
        val buy = { fragment.requireView().findViewById<TextView>(R.id.tv_purchase_commit).text.toString() }
        val end = System.currentTimeMillis() + 20_000
        while (buy() != vip.getString(R.string.vip_purchase_now) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        println("[screen] VIP page of a signed-in user: ${buy()}")
        assertEquals(vip.getString(R.string.vip_purchase_now), buy())

        // The member service agreement opens its page, served by the about. host.
        fragment.requireView().findViewById<View>(R.id.tv_member_server_privacy).performClick()
        val service = Robolectric.buildActivity(AppWebShowActivity::class.java, shadowOf(vip).nextStartedActivity).setup().get()
        assertTrue("<h1>会员服务协议</h1>" in served(shadowOf(service.webView).lastLoadedUrl))

        // The server's options are listed; the user taps the one-month option, ticks the member service agreement and
        // buys: the order (the member grant, the shown pay type) reaches the server, which leaves it unpaid.
        val options = fragment.purchaseOptionsAdapter
        waitFor("options listed") { options.data.map { it.priceName } == listOf("12个月", "1个月") }
        options.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        fragment.requireView().findViewById<View>(com.welderex.policy.R.id.iv_member_service_status).performClick()
        fragment.requireView().findViewById<View>(R.id.tv_purchase_commit).performClick()
        val failed = vip.getString(com.welderex.pay.R.string.pay_module_order_create_failed)
        waitFor("order answered") { ShadowToast.getTextOfLatestToast() == failed }
        val order = File(server.trustStore().parentFile, "orders.json").readText()
        println("[screen] VIP order: toast '$failed', server orders $order")
        assertTrue(order, "\"grants\":[\"2562561\"]" in order && "\"ctype\":\"alipay\"" in order && "\"status\":\"unpaid\"" in order)
        assertFalse(WelderexAppAuthApi.isAuthorize("2562561"))
    }
}
