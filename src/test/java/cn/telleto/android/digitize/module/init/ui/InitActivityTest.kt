/*
 * Tests InitActivity's consent dialog both ways. startWithConsentDialog builds the activity,
 * drains the main looper and requires the UserPolicyAgreeDialog to be showing. Agreeing must set
 * the protocol flag, start AppDetailActivity with extra_page guide_page or else MainActivity, and
 * finish the activity. Declining must finish the activity, leave the flag unset and request a
 * process exit, which a temporary SecurityManager turns into an exception.
 */
package cn.telleto.android.digitize.module.init.ui

import android.os.Looper
import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.texts
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.policy.ui.UserPolicyAgreeDialog
import cn.telleto.android.digitize.nextStarted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class InitActivityTest {

    /**
     * The shared opening for both tests. It fails there if no dialog has the tag or the dialog is
     * not showing, so each test starts from a visible dialog.
     */
    private fun startWithConsentDialog(): Pair<InitActivity, UserPolicyAgreeDialog> {
        val activity = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("UserPolicyAgreeDialog") as UserPolicyAgreeDialog
        assertTrue(dialog.dialog!!.isShowing)
        println("[screen] consent dialog: " + texts(dialog.dialog!!.window!!.decorView).joinToString(" | ").take(600))
        return activity to dialog
    }

    @Test
    fun agreeingRunsInitAndOpensTheGuidePageOrHome() {
        val (activity, dialog) = startWithConsentDialog()
        dialog.binding.btnAgree.performClick()
        // The flag must already be set when the click returns, before any waiting for the init.
        assertTrue(WelderexAppEnvApi.isAgreeWelderexProtocol())
        // The init runs on Dispatchers.IO, then routes on the main looper.
        val next = nextStarted(activity)
        println("[screen] init: " + texts(activity.window.decorView).joinToString(" | "))
        assertNotNull("no activity started after agreeing", next)
        println("[screen] next: ${next!!.component?.className} extra_page=${next.getStringExtra("extra_page")}")
        // First run (pref 032 true): the guide page; otherwise the home screen.
        if (next.component?.className == AppDetailActivity::class.java.name) {
            assertEquals("guide_page", next.getStringExtra("extra_page"))
        } else {
            assertEquals(MainActivity::class.java.name, next.component?.className)
        }
        assertTrue(activity.isFinishing)
    }

    /**
     * A private marker type, so the catch below takes only the exit check and lets any other
     * SecurityException through.
     */
    private class ExitCalled : SecurityException()

    @Test
    fun decliningFinishesAndEndsTheApp() {
        val (activity, dialog) = startWithConsentDialog()
        // onRejectProtocol returns false: the activity finishes and the process is ended
        // (exitProcess); the exit is stopped here so the test JVM lives on.
        val previous = System.getSecurityManager()
        var exited = false
        /**
         * checkPermission allows every permission passed to it, and checkExit throws for any exit
         * status.
         */
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission?) {}
            override fun checkExit(status: Int) = throw ExitCalled()
        })
        try {
            dialog.binding.tvDisagree.performClick()
        } catch (e: ExitCalled) {
            exited = true
        } finally {
            // Restored in finally, so later code in this JVM runs under the previous manager even
            // if the click throws something else.
            System.setSecurityManager(previous)
        }
        assertTrue(exited)
        assertTrue(activity.isFinishing)
        /**
         * Declining must leave the protocol flag unset.
         */
        assertFalse(WelderexAppEnvApi.isAgreeWelderexProtocol())
        println("[screen] declined: activity finishing, process exit requested")
    }
}
