package com.welderex.framework.repo.operation.api

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.module.auth.ui.AdWebDetailActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.module.purchase.ui.MyWalletActivity
import cn.telleto.android.digitize.module.purchase.ui.MyWalletListDetailActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.operation.widget.AppPromotionListActivity
import com.welderex.push.api.WelderexPushModuleApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppPromotionApiTest {

    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    private fun idle() {
        val end = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    @Test
    fun noticesWalletAndCouponListsOpenFromPromotionClicks() {
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "10001"; auth = "a1b2c3"; username = "13800000000" })
        val mine = Robolectric.buildActivity(UserMineInfoActivity::class.java).setup().get()

        WelderexPushModuleApi.openPromotionList(mine)
        val list = shadowOf(mine).nextStartedActivity
        assertEquals(AppPromotionListActivity::class.java.name, list.component?.className)
        val notices = Robolectric.buildActivity(AppPromotionListActivity::class.java, list).setup().get()
        idle()
        println("[screen] notices: " + texts(notices.window.decorView).joinToString(" | "))

        // A notice with an id opens the notice page.
        AppPromotionApi.dispatchPromotionEvents2(mine, mapOf("clickType" to "1", "nid" to "7", "title" to "公告"))
        val notice = shadowOf(mine).nextStartedActivity
        assertEquals("action.dict.promotion", notice.action)
        val page = Robolectric.buildActivity(AdWebDetailActivity::class.java, Intent(notice).setClass(mine, AdWebDetailActivity::class.java)).setup().get()
        println("[screen] notice: " + texts(page.window.decorView).joinToString(" | "))

        // The wallet, then its coupon list (none issued).
        AppPromotionApi.dispatchPromotionEvents2(mine, mapOf("clickType" to "5"))
        val walletIntent = shadowOf(mine).nextStartedActivity
        assertEquals("action.dict.wallet", walletIntent.action)
        val wallet = Robolectric.buildActivity(MyWalletActivity::class.java, Intent(walletIntent).setClass(mine, MyWalletActivity::class.java)).setup().get()
        wallet.ClickProxy().jumpCouponHongbaoPage(0, "coupon_list")
        val coupons = shadowOf(wallet).nextStartedActivity
        assertEquals(MyWalletListDetailActivity::class.java.name, coupons.component?.className)
        val detail = Robolectric.buildActivity(MyWalletListDetailActivity::class.java, coupons).setup().get()
        idle()
        println("[screen] coupons: " + texts(detail.window.decorView).joinToString(" | "))
    }
}
