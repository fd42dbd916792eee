/*
 * Checks that a search deep link sent to InitActivity opens WordSearchActivity, with the link's
 * last path segment as extra_search_key. The setup follows the dictation link test: preference 032
 * set to false, the VIEW intent aimed at InitActivity, the looper drained and the consent dialog
 * agreed, after which nextStarted reads the result.
 */
package cn.telleto.android.digitize.module.init.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import com.welderex.policy.ui.UserPolicyAgreeDialog
import cn.telleto.android.digitize.nextStarted
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InitActivitySchemeTest {
    @Test
    fun aSearchLinkOpensTheSearchScreenWithItsKey() {
        var guidePageDue by SharedPreferenceApi("032", true)
        guidePageDue = false // not the first run: links are routed
        // The key is percent-encoded in the URI; the assert below expects it to arrive decoded as
        // 中.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("hdswgjxhdzd://z/p/1/search/%E4%B8%AD"))
            .setClass(RuntimeEnvironment.getApplication(), InitActivity::class.java)
        // setup() runs the create-to-resume steps, so InitActivity reads the link intent while it
        // is built.
        val activity = Robolectric.buildActivity(InitActivity::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("UserPolicyAgreeDialog") as UserPolicyAgreeDialog).binding.btnAgree.performClick()
        val next = nextStarted(activity)
        println("[screen] link ${link.data} -> ${next?.component?.className} extra_search_key=${next?.getStringExtra("extra_search_key")}")
        assertEquals(WordSearchActivity::class.java.name, next?.component?.className)
        // If no activity was started, the class name assert above fails before the !! here is
        // reached.
        assertEquals("中", next!!.getStringExtra("extra_search_key"))
    }
}
