/*
 * Robolectric test that types an activation code into ActivateCodeActivity, submits it to a server
 * started once per JVM, and waits up to 30 s for a toast. It then checks the refusal text, that
 * the screen stays open and that grant 2562560 is not authorized.
 */
package cn.telleto.android.digitize.module.auth.ui

import android.os.Looper
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ActivateCodeActivityTest {
    companion object {
        /**
         * Lazy, so the server starts on first read and is then shared by every test here.
         */
        val server: StandInServer by lazy { StandInServer.startForThisJvm() }
    }

    @Test
    fun theServerRefusesAnActivationCodeAndTheScreenSaysSo() {
        // Reading the property forces the server to start before any request is sent.
        server
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        val activity = Robolectric.buildActivity(ActivateCodeActivity::class.java).setup().get()
        // The device is online.
        online(activity)
        // Lets startup work posted to the main looper run before the code is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        activity.binding!!.etActivateCodeId.setText("ABCD-EFGH-1234")
        activity.binding!!.btnActivateCodeCommit.performClick()
        val end = System.currentTimeMillis() + 30_000
        // Polls every 50 ms; on timeout the toast stays null and the assertion below fails.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        println("[screen] activation code: toast=${ShadowToast.getTextOfLatestToast()}")
        assertEquals("激活码无效：此服务器不发放授权", ShadowToast.getTextOfLatestToast())
        // A refused code leaves the screen open.
        assertFalse(activity.isFinishing)
        assertFalse(WelderexAppAuthApi.isAuthorize("2562560"))
    }
}
