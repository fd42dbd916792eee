/*
 * Signs up a new e-mail account through the screens.
 * WelderexAccountModuleApi.openWelderexAccountModule starts the sign-on screen from InitActivity,
 * and the toolbar's right text opens the sign-up screen. The form is filled with matching
 * passwords and a ticked privacy box, then submitted. The main looper is pumped until sign-up
 * finishes, after which a session for the new address must be stored.
 */
package com.welderex.account.ui

import android.os.Looper
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.account.api.WelderexAccountModuleApi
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

/** The sign-on screen's register link opens the e-mail sign-up, which registers the account and signs it in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WelderexSignUpActivityTest {

    @Test
    fun theRegisterLinkOfTheSignOnScreenSignsUpANewEmailAccountAndSignsItIn() {
        StandInServer.startForThisJvm()
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        InitApi.initAppSystem2(init, object : LocalDictApi.OnLocalDictConvertListener {})
        // The sign-on screen's intent is read back from init's shadow on the next line.
        WelderexAccountModuleApi.openWelderexAccountModule(init, null, null, null, false)
        val signOn = Robolectric.buildActivity(WelderexSignOnActivity::class.java, shadowOf(init).nextStartedActivity).setup().get()
        // The assertion below checks that the toolbar's right text leads to
        // WelderexSignUpActivity.
        signOn.binding.toolbarInclude.rightText1.performClick()
        val signUpIntent = shadowOf(signOn).nextStartedActivity
        assertEquals(WelderexSignUpActivity::class.java.name, signUpIntent.component?.className)

        val signUp = Robolectric.buildActivity(WelderexSignUpActivity::class.java, signUpIntent).setup().get()
        online(signUp)
        signUp.binding.emailRegisteredView.inputUserEmail.setText("pupil@example.com")
        signUp.binding.emailRegisteredView.inputUserPwd.setText("secret123")
        signUp.binding.emailRegisteredView.inputUserPwdConfirm.setText("secret123")
        // llWelderexPrivacy is nullable in this binding, so `!!` fails the test at once if it is
        // absent.
        signUp.binding.llWelderexPrivacy!!.privacyCheckBox.isChecked = true
        signUp.binding.btnRegistered.performClick()
        val end = System.currentTimeMillis() + 30_000
        // A 30 000 ms deadline with 50 ms sleeps gives at most about 600 rounds. Finishing alone
        // is not taken as success; the session is checked afterwards.
        while (!signUp.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        assertTrue(signUp.isFinishing)
        assertTrue(WelderexAppAccountApi.isLogin())
        assertEquals("pupil@example.com", WelderexAppAccountApi.getLoginUserInfo()!!.email)
    }
}
