package com.welderex.account.ui

import android.os.Looper
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.texts
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.policy.ui.UserAccountCancellationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelderexUserCenterActivityTest {

    @Before
    fun signedIn() {
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "10001"; auth = "a1b2c3"; username = "13800000000"; nickname = "小明"; haspwd = "1" })
    }

    private fun openUserCentre(): WelderexUserCenterActivity {
        val mine = Robolectric.buildActivity(UserMineInfoActivity::class.java).setup().get()
        BaseApplication.openAccountModule(mine, null, null, null)
        val intent = shadowOf(mine).nextStartedActivity
        assertEquals(WelderexUserCenterActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(WelderexUserCenterActivity::class.java, intent).setup().get()
    }

    @Test
    fun aSignedInUserOpensTheUserCentreWithTheProfileAndItsDevicesPage() {
        val centre = openUserCentre()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(centre.window.decorView)
        println("[screen] user centre: " + shown.joinToString(" | "))
        assertTrue("小明" in shown)
        centre.binding.loginDevicesManagerItem.performClick()
        val devices = shadowOf(centre).nextStartedActivity
        assertEquals(WelderexDevicesActivity::class.java.name, devices.component?.className)
        Robolectric.buildActivity(WelderexDevicesActivity::class.java, devices).setup()
    }

    @Test
    fun theAccountPageOpensTheCancellationPage() {
        val centre = openUserCentre()
        centre.binding.accountInfoManagerItem.performClick()
        val info = shadowOf(centre).nextStartedActivity
        assertEquals(WelderexUserInfoActivity::class.java.name, info.component?.className)
        val account = Robolectric.buildActivity(WelderexUserInfoActivity::class.java, info).setup().get()
        println("[screen] account: " + texts(account.window.decorView).joinToString(" | "))
        account.binding.accountCancellationText.performClick()
        val cancel = shadowOf(account).nextStartedActivity
        assertEquals(UserAccountCancellationActivity::class.java.name, cancel.component?.className)
        val page = Robolectric.buildActivity(UserAccountCancellationActivity::class.java, cancel).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("[screen] cancellation: " + texts(page.window.decorView).joinToString(" | "))
        assertTrue(WelderexAppAccountApi.isLogin())
    }
}
