/*
 * Opens the phone-and-code log-in from the sign-on screen's mobile link and requests a code while
 * StandInServer runs. The link starts WelderexSignOnActivity again with the extra
 * action_switch_mobile_login set. The second instance is built from that intent and must show its
 * mobile view. After the code request, the loop rereads the visible texts until the exact refusal
 * message appears or 30 seconds pass.
 */
package com.welderex.account.ui

import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.texts
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/** The phone-and-code log-in, whose code the server can't send. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class WelderexSignOnMobileLoginTest {

    @Test
    fun theMobileLinkOpensThePhoneAndCodeLogInWhoseCodeTheServerRefusesToSend() {
        StandInServer.startForThisJvm()
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        val signOn = Robolectric.buildActivity(WelderexSignOnActivity::class.java).setup().get()
        signOn.findViewById<View>(com.welderex.account.R.id.tv_login_with_mobile).performClick()
        val intent = shadowOf(signOn).nextStartedActivity
        // getBooleanExtra defaults to false, so a missing extra fails the test here.
        assertTrue(intent.getBooleanExtra("action_switch_mobile_login", false))

        val mobileSignOn = Robolectric.buildActivity(WelderexSignOnActivity::class.java, intent).setup().get()
        // This is the same activity class as the first screen; the extra selects the mobile view,
        // which must now be visible.
        assertEquals(View.VISIBLE, mobileSignOn.binding.mobileLoginView.root.visibility)
        mobileSignOn.binding.mobileLoginView.inputUserMobile.setText("13800000000")
        mobileSignOn.binding.mobileLoginView.tvGetCode.performClick()
        val refused = "验证码无法发送：此服务器没有短信或邮件网关"
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 30_000
        // The loop ends as soon as the message is shown, after at most about 600 rounds of 50 ms.
        // The assertion afterwards fails if the deadline passed first.
        while (refused !in shown && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = texts(mobileSignOn.window.decorView)
            Thread.sleep(50)
        }
        println("[screen] phone-and-code sign-on: " + shown.joinToString(" | "))
        assertTrue(refused in shown)
    }
}
