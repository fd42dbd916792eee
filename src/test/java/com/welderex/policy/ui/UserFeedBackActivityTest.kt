/*
 * Opens feedback from the help page with no network and sends a message. The test checks that a
 * toast appears, that the typed text stays in the input, and that the message is not stored
 * locally.
 */
package com.welderex.policy.ui

import android.os.Looper
import com.welderex.framework.api.WelderexAppFeedbackApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.policy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UserFeedBackActivityTest {
    @Test
    fun helpOpensFeedbackWhoseMessageFailsToSendOffline() {
        // Only the database is prepared, without the full app init, so the send has no server to
        // reach.
        AppBaseApplication.getInstance().getDatabaseForInit2()
        val help = Robolectric.buildActivity(HelpAndFeedbackActivity::class.java).setup().get()
        help.findViewById<android.view.View>(R.id.tv_need_feedback).performClick()
        val intent = shadowOf(help).nextStartedActivity
        // The help entry must point at UserFeedBackActivity.
        assertEquals(UserFeedBackActivity::class.java.name, intent.component?.className)

        val feedback = Robolectric.buildActivity(UserFeedBackActivity::class.java, intent).setup().get()
        feedback.binding.etInput.setText("字太小了")
        // Once text is entered, the commit button is enabled.
        assertTrue(feedback.binding.btnCommit.isEnabled)
        feedback.binding.btnCommit.performClick()
        // No network: the request ends in the failure result; the text stays for another try.
        val end = System.currentTimeMillis() + 20_000
        // The test waits up to 20 real seconds for any toast, idling the main looper each time.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        println("[screen] feedback: toast=${ShadowToast.getTextOfLatestToast()}")
        assertTrue(ShadowToast.getTextOfLatestToast() != null)
        // The failure path leaves the text in place for another try.
        assertEquals("字太小了", feedback.binding.etInput.text.toString())
        // Nothing was stored, because no answer came back.
        assertTrue(WelderexAppFeedbackApi.findAllMessage().orEmpty().none { it.message_content == "字太小了" })
    }
}
