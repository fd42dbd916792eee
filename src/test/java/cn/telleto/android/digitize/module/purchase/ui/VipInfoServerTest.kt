package cn.telleto.android.digitize.module.purchase.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/** J59: a user signed in at the server, who has paid nothing, sees the unpaid state on the mine page and on the VIP page it opens. */
@RunWith(RobolectricTestRunner::class)
class VipInfoServerTest {
    @Test
    fun aSignedInUserWhoHasNotPaidSeesBuyNowOnTheMineAndVipPages() {
        StandInServer.startForThisJvm()
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        InitApi.initAppSystem2(init, object : LocalDictApi.OnLocalDictConvertListener {})
        online(init)
        assertEquals(1, AccountRequestApi.emailRegister("member@example.com", "secret123").state)
        assertEquals(1, AccountRequestApi.login("member@example.com", "secret123")!!.state)
        assertFalse(WelderexAppAuthApi.isAuthorize("2562561"))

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
    }
}
