/*
 * Checks that, while logged out, a settings row that needs an account leads through a confirm
 * dialog to the sign-on screen. It also checks that a password log-in there ends with the
 * no-network prompt. This test does not start StandInServer. After the log-in click, it pumps the
 * main looper and rereads the window's texts until the prompt appears or 30 seconds pass. The
 * sign-on screen must stay open and no session may be stored.
 */
package com.welderex.account.ui

import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.module.set.ui.SettingActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.texts
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WelderexSignOnActivityTest {

    @Test
    fun aLoginGatedRowOpensTheSignOnScreenWhoseLoginFailsOffline() {
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // The dialog path below is the logged-out one, so this is checked first.
        assertFalse(WelderexAppAccountApi.isLogin())
        // Settings, logged out: "switch version" needs an account, a dialog offers to sign on.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.tv_app_type).performClick()
        // The latest dialog is the one the row just opened. Its confirm button is what starts the
        // sign-on screen checked next.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(WelderexSignOnActivity::class.java.name, intent.component?.className)

        val signOn = Robolectric.buildActivity(WelderexSignOnActivity::class.java, intent).setup().get()
        signOn.binding.accountLoginView.accountInput.setText("13800000000")
        signOn.binding.accountLoginView.pwdInput.setText("secret1")
        // The privacy box is ticked before the log-in click, together with the account and
        // password fields.
        signOn.binding.llWelderexPrivacy.privacyCheckBox.isChecked = true
        signOn.binding.btnLogin.performClick()
        // The prompt is read through getString from the account module's resources, so the
        // comparison uses whatever text those resources hold.
        val noNetwork = signOn.getString(com.welderex.account.R.string.hub_prompt_no_network)
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 30_000
        // The loop stops as soon as the prompt is among the shown texts, after at most about 600
        // rounds of 50 ms.
        while (noNetwork !in shown && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = texts(signOn.window.decorView)
            Thread.sleep(50)
        }
        println("[screen] sign-on: " + shown.joinToString(" | "))
        assertTrue(noNetwork in shown)
        // The failed log-in must leave the screen open as well as leave isLogin false.
        assertFalse(signOn.isFinishing)
        assertFalse(WelderexAppAccountApi.isLogin())
    }
}
