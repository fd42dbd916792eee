/*
 * Changes a password through the change-password screen and confirms the server switched to the
 * new one. Registration and log-in go straight through AccountRequestApi. The test then climbs
 * from UserMineInfoActivity via openAccountModule to the user centre and the account page's
 * password row, building each activity from the intent its predecessor started. After filling the
 * old, new and confirmation fields, it pumps the main looper until the screen finishes, then tries
 * to log in with both passwords.
 */
package com.welderex.account.ui

import android.os.Looper
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/** The account page's password row opens the change-password screen, whose new password is the one the next log-in takes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WelderexResetPasswordActivityTest {

    @Test
    fun theChangedPasswordReplacesTheOldOneOnTheServer() {
        StandInServer.startForThisJvm()
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        val email = "changer@example.com"
        // An account signed up and signed in as the sign-up screen does.
        assertEquals(1, AccountRequestApi.emailRegister(email, "secret123").state)
        assertEquals(1, AccountRequestApi.login(email, "secret123")!!.state)

        // openAccountModule is given this activity and nulls. The centre's intent is then read
        // back from this activity's shadow.
        val mine = Robolectric.buildActivity(UserMineInfoActivity::class.java).setup().get()
        BaseApplication.openAccountModule(mine, null, null, null)
        val centre = Robolectric.buildActivity(WelderexUserCenterActivity::class.java, shadowOf(mine).nextStartedActivity).setup().get()
        centre.binding.accountInfoManagerItem.performClick()
        val account = Robolectric.buildActivity(WelderexUserInfoActivity::class.java, shadowOf(centre).nextStartedActivity).setup().get()
        // For this account, the password row must start WelderexResetPasswordActivity, which the
        // next assertion checks by class name.
        account.binding.pwdStatusLayout.performClick()
        val change = shadowOf(account).nextStartedActivity
        assertEquals(WelderexResetPasswordActivity::class.java.name, change.component?.className)

        val screen = Robolectric.buildActivity(WelderexResetPasswordActivity::class.java, change).setup().get()
        online(screen)
        screen.binding.resetPwdView.inputOldPwd.setText("secret123")
        screen.binding.resetPwdView.inputNewPwd.setText("better456")
        // The new password and its confirmation are equal, so only the old password is checked
        // against the server.
        screen.binding.resetPwdView.inputNewPwdConfirm.setText("better456")
        screen.binding.btnCommit.performClick()
        // A 30 000 ms deadline with 50 ms sleeps gives at most about 600 rounds. The screen
        // finishing is the only sign of success the loop waits for.
        val end = System.currentTimeMillis() + 30_000
        while (!screen.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        assertTrue(screen.isFinishing)
        // The old password is tried first, so the last log-in, and the session it leaves, uses the
        // new password.
        assertNotEquals(1, AccountRequestApi.login(email, "secret123")!!.state)
        assertEquals(1, AccountRequestApi.login(email, "better456")!!.state)
    }
}
