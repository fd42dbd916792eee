/*
 * Walks the account page's mobile, e-mail and password flows across several activities while
 * StandInServer answers requests. openAccountPage goes from UserMineInfoActivity through
 * BaseApplication.openAccountModule to the user centre and then the account page. Each hop is
 * built from the intent the previous activity started; next does one such hop after checking the
 * target class. The single test registers and signs in, tries the mobile bind, and binds a second
 * e-mail. It then stores a mobile locally to reach the unbind screen, and clears haspwd so that
 * signing out opens the set-password screen. Each step relies on the session the previous step
 * left.
 */
package com.welderex.account.ui

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.module.set.ui.SettingActivity
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.texts
import cn.telleto.android.digitize.waitFor
import com.welderex.account.R
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/** The account page's mobile, e-mail and password rows: binds that need a code are refused, the e-mail bind and the first password (asked for at sign-out) go to the server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WelderexBindAccountTest {

    /**
     * Each call builds fresh activities, so the page is created from whatever account is stored at
     * that moment. The test calls it again after storing a mobile so the row takes the unbind
     * branch.
     */
    private fun openAccountPage(): WelderexUserInfoActivity {
        val mine = Robolectric.buildActivity(UserMineInfoActivity::class.java).setup().get()
        BaseApplication.openAccountModule(mine, null, null, null)
        // nextStartedActivity removes the intent from the shadow's queue, so each started intent
        // is consumed once, and the next click's intent comes out next.
        val centre = Robolectric.buildActivity(WelderexUserCenterActivity::class.java, shadowOf(mine).nextStartedActivity).setup().get()
        centre.binding.accountInfoManagerItem.performClick()
        return Robolectric.buildActivity(WelderexUserInfoActivity::class.java, shadowOf(centre).nextStartedActivity).setup().get()
    }

    /**
     * The reified type lets the same function compare the started intent's class name with T and
     * build T from that intent. A wrong target fails here with both names shown.
     */
    private inline fun <reified T : Activity> next(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    @Test
    fun mobileCodesAreRefusedWhileTheEmailBindAndTheFirstPasswordReachTheServer() {
        StandInServer.startForThisJvm()
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        InitApi.initAppSystem2(init, object : LocalDictApi.OnLocalDictConvertListener {})
        online(init)
        // Both calls must return state 1. Everything after this works on this signed-in account.
        assertEquals(1, AccountRequestApi.emailRegister("binder@example.com", "secret123").state)
        assertEquals(1, AccountRequestApi.login("binder@example.com", "secret123")!!.state)
        // The screens are checked for this exact text after a code is requested.
        val refused = "验证码无法发送：此服务器没有短信或邮件网关"

        // No mobile yet: the row opens the bind screen, whose code can't be sent.
        var account = openAccountPage()
        account.binding.mobBindLayout.performClick()
        val bindMobile = next<WelderexBindMobileActivity>(account)
        bindMobile.binding.loginBinding.inputUserMobile.setText("13800000000")
        bindMobile.binding.loginBinding.tvGetCode.performClick()
        // The assertTrue on the next line is what fails the test if the text never appeared within
        // waitFor's wait.
        waitFor { refused in texts(bindMobile.window.decorView) }
        assertTrue(refused in texts(bindMobile.window.decorView))

        // The e-mail row binds another address on the server.
        account.binding.emailBindLayout.performClick()
        val bindEmail = next<WelderexBindEmailActivity>(account)
        bindEmail.binding.accountInput.setText("binder2@example.com")
        // The box is found by id as a CompoundButton and ticked before commit.
        bindEmail.findViewById<CompoundButton>(R.id.tv_privacy_title).isChecked = true
        bindEmail.binding.commitButton.performClick()
        waitFor { bindEmail.isFinishing }
        assertTrue(bindEmail.isFinishing)
        // The local account now holds the new address. The log-in below with the new address and
        // the old password shows the server moved the account's e-mail too.
        assertEquals("binder2@example.com", WelderexAppAccountApi.getLoginUserInfo()!!.email)
        assertEquals(1, AccountRequestApi.login("binder2@example.com", "secret123")!!.state)

        // A mobile bound elsewhere: the row opens the unbind screen, whose code can't be sent either.
        WelderexAppAccountApi.saveUserInfo(WelderexAppAccountApi.getLoginUserInfo()!!.apply { mobile = "13900000000" })
        account = openAccountPage()
        account.binding.mobBindLayout.performClick()
        val unbind = next<WelderexUnBindMobileActivity>(account)
        // The unbind screen is pre-filled with the stored number.
        assertEquals("13900000000", unbind.binding.mobileLoginView.inputUserMobile.text.toString())
        unbind.binding.mobileLoginView.tvGetCode.performClick()
        waitFor { refused in texts(unbind.window.decorView) }
        assertTrue(refused in texts(unbind.window.decorView))

        // Without a password on the phone (as a phone sign-in leaves it; the stand-in's accounts all have one),
        // signing out from the settings asks for one first.
        waitFor { WelderexAppAccountApi.getLoginUserInfo()!!.mobile.isNullOrEmpty() }
        // haspwd is cleared only in the stored copy; the server account still has the password
        // "secret123".
        WelderexAppAccountApi.saveUserInfo(WelderexAppAccountApi.getLoginUserInfo()!!.apply { haspwd = "0" })
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(cn.telleto.android.digitize.R.id.ll_exit_account).performClick()
        // With haspwd "0", the exit row opens the set-password screen instead of signing out.
        val setPassword = next<WelderexSetPasswordActivity>(settings)
        setPassword.binding.inputPwd.setText("better456")
        setPassword.binding.btnCommit.performClick()
        waitFor { setPassword.isFinishing }
        assertTrue(setPassword.isFinishing)
        // A log-in with the password just set must succeed, which shows the screen sent it to the
        // server.
        assertEquals(1, AccountRequestApi.login("binder2@example.com", "better456")!!.state)
    }
}
