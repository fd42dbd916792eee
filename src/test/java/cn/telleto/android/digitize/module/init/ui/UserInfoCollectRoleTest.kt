/*
 * Drives the role screen end to end under Robolectric. It starts the local server, agrees to the
 * protocol, initialises the app and signs in a newly registered account, then opens the role
 * screen from the settings screen. It picks the second role and the first grade, submits, and
 * polls the server's accounts.json until the profile holds entry_of_year. idle() runs after each
 * click so that rows and visibility changes exist before the next lookup.
 */
package cn.telleto.android.digitize.module.init.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.set.ui.SettingActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.io.File
import java.time.Duration

/** A role and a grade chosen on the role screen are saved and reach the user's profile on the server. */
@RunWith(RobolectricTestRunner::class)
class UserInfoCollectRoleTest {
    /**
     * Advances the paused main looper's clock by 100 ms and runs what falls due, so delayed posts
     * run as well as queued ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun aPupilAndHisGradeAreSavedAndStoredInTheProfile() {
        StandInServer.startForThisJvm()
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        AccountRequestApi.emailRegister("pupil@example.com", "secret123")
        // A login state of 1 is what the test counts as signed in; the !! fails the test if login
        // returns null.
        assertEquals(1, AccountRequestApi.login("pupil@example.com", "secret123")!!.state)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.fl_choose_role).performClick()
        // The click only records the intent, so the role screen is built from it here and receives
        // its extras.
        val collect = Robolectric.buildActivity(UserInfoCollectActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        idle()
        // Takes the first three RecyclerViews that are direct children of the root, in layout
        // order; fewer than three would throw.
        val (roles, _, grades) = (collect.binding!!.root as ViewGroup).children.filterIsInstance<RecyclerView>().toList()
        roles.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // 小学生
        idle()
        assertEquals(View.VISIBLE, grades.visibility)
        grades.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // 一年级
        idle()
        assertEquals(collect.getString(R.string.self_grade_title), collect.binding!!.tvUserRoleSubhint.text.toString())

        collect.binding!!.materialButton.performClick()
        val accounts = File(File(System.getProperty("javax.net.ssl.trustStore")).parentFile, "accounts.json")
        val end = System.currentTimeMillis() + 30_000
        // Stops as soon as the file holds entry_of_year, or after 30 s; the asserts below then
        // fail if it never did.
        while (!(accounts.exists() && accounts.readText().contains("entry_of_year")) && System.currentTimeMillis() < end) {
            idle(); Thread.sleep(50)
        }
        println("[screen] role: ${WelderexAppEnvApi.getUserTagData()}; profile: ${accounts.readText().take(400)}")
        assertTrue(WelderexAppEnvApi.getUserTagData()!!.contains("一年级"))
        assertTrue(accounts.readText().contains("entry_of_year"))
    }
}
