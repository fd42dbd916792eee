/*
 * Follows the forgotten-password link from the sign-on screen and submits a mobile number and a
 * code. The window's visible texts are snapshotted before commit. The main looper is then pumped
 * until more texts are shown or 30 seconds pass. The test passes only if a text was added and the
 * new-password step did not become visible.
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
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelderexForgetPasswordActivityTest {

    @Test
    fun forgottenPasswordFromSignOnAsksForTheCodeAndStaysOnTheAccountStepWhenRefused() {
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        val signOn = Robolectric.buildActivity(WelderexSignOnActivity::class.java).setup().get()
        signOn.binding.accountLoginView.forgetPwdText.performClick()
        val intent = shadowOf(signOn).nextStartedActivity
        assertEquals(WelderexForgetPasswordActivity::class.java.name, intent.component?.className)

        val forget = Robolectric.buildActivity(WelderexForgetPasswordActivity::class.java, intent).setup().get()
        forget.binding.mobileLoginLayout.inputUserMobile.setText("13800000000")
        forget.binding.mobileLoginLayout.inputUserCode.setText("123456")
        // Idling first runs the setup's pending main-thread work, so `before` already holds every
        // setup text and only text added by the commit counts.
        shadowOf(Looper.getMainLooper()).idle()
        val before = texts(forget.window.decorView)
        forget.binding.commitButton.performClick()
        var shown = before
        val end = System.currentTimeMillis() + 30_000
        // The number of texts is the only signal. For example, with 8 texts before, the loop ends
        // once 9 or more are shown; a message replacing another would not end it.
        while (shown.size <= before.size && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
            shown = texts(forget.window.decorView)
        }
        println("[screen] forgotten password: " + shown.joinToString(" | "))
        // No token: the new-password step stays hidden, a message says why.
        assertNotEquals(View.VISIBLE, forget.binding.updatePasswordLayout.updatePasswordRoot.visibility)
        assertTrue(shown.size > before.size)
    }
}
