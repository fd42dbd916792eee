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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class FeedbackServerTest {
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    @Test
    fun feedbackSentIsListedBack() {
        StandInServer.startForThisJvm()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        val help = Robolectric.buildActivity(HelpAndFeedbackActivity::class.java).setup().get()
        help.findViewById<android.view.View>(R.id.tv_need_feedback).performClick()
        val intent = shadowOf(help).nextStartedActivity
        val feedback = Robolectric.buildActivity(UserFeedBackActivity::class.java, intent).setup().get()
        feedback.binding.etInput.setText("字太小了")
        feedback.binding.btnCommit.performClick()
        until { feedback.binding.etInput.text.isEmpty() }
        assertEquals("", feedback.binding.etInput.text.toString())
        // The app's own copy is gone (as on a fresh install): opening the screen lists the message from the server.
        WelderexAppDBApi.getDatabase(true)!!.execSQL("DELETE FROM table_feedback_message")
        val again = Robolectric.buildActivity(UserFeedBackActivity::class.java, intent).setup().get()
        until { WelderexAppFeedbackApi.findAllMessage().orEmpty().any { it.message_content == "字太小了" } }
        assertTrue(WelderexAppFeedbackApi.findAllMessage().orEmpty().any { it.message_content == "字太小了" })
        until { (again.binding.recycleView.adapter?.itemCount ?: 0) > 1 }
        assertTrue((again.binding.recycleView.adapter?.itemCount ?: 0) > 1)
    }
}
