/*
 * Sends two feedback messages through the feedback screen to StandInServer, then opens the screen
 * again, lets it fetch, and checks that the local message store lists each message exactly once.
 * The until helper drives the main looper while the network work runs. A message counts as sent
 * only when the screen clears its input field.
 */
package com.welderex.policy.ui

import android.os.Looper
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFeedbackApi
import com.welderex.policy.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class FeedbackServerTest {
    /**
     * Polls done for up to 20 real seconds, idling the main looper every 50 ms. It returns quietly
     * on timeout, so the caller's next assertion reports the failure.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    /**
     * A second open of the screen fetches again, so a message could be stored twice; the check
     * below catches that.
     */
    @Test
    fun eachFeedbackMessageIsListedOnceWhenTheScreenIsOpenedAgain() {
        // The server is started before any request is made in this test.
        StandInServer.startForThisJvm()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        val help = Robolectric.buildActivity(HelpAndFeedbackActivity::class.java).setup().get()
        // The help page's feedback entry records the feedback screen's intent; both screens below
        // are built from it.
        help.findViewById<android.view.View>(R.id.tv_need_feedback).performClick()
        val intent = shadowOf(help).nextStartedActivity
        val feedback = Robolectric.buildActivity(UserFeedBackActivity::class.java, intent).setup().get()
        // The messages are sent one after another, and each must clear the input before the next
        // one is typed.
        for (message in listOf("字太小了", "想要夜间模式")) {
            feedback.binding.etInput.setText(message)
            feedback.binding.btnCommit.performClick()
            // A cleared input is the sign of success; after a failed send the text stays.
            until { feedback.binding.etInput.text.isEmpty() }
            assertEquals("", feedback.binding.etInput.text.toString())
        }
        // Opened again, the screen fetches what the server holds (and again on each answer with messages): each shows once.
        val again = Robolectric.buildActivity(UserFeedBackActivity::class.java, intent).setup().get()
        // Three seconds of looper time let the second screen's fetch and any follow-up fetches
        // finish.
        val end = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // The messages are read from the local store, not from the screen's list.
        val listed = WelderexAppFeedbackApi.findAllMessage().orEmpty().map { it.message_content }
        println("[screen] feedback again: $listed, ${again.binding.recycleView.adapter?.itemCount} rows")
        // Other stored messages are filtered out; the ordered list comparison fails if either
        // message is missing or appears twice.
        assertEquals(listOf("字太小了", "想要夜间模式"), listed.filter { it == "字太小了" || it == "想要夜间模式" })
    }
}
