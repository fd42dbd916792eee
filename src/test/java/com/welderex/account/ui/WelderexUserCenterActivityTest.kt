/*
 * Exercises the user centre and the pages it opens. signedIn runs before every test: it starts
 * StandInServer, initialises the app and saves an account locally. openUserCentre reaches the
 * centre from UserMineInfoActivity. pick opens a row's picker dialog, sets the first WheelView it
 * finds and confirms. The tests cover the profile text, the protocol and devices pages, the
 * cancellation page, the nickname web page, and grade and gender choices. Those choices must be
 * kept by the server and shown again after the local copy forgets them. The last test replaces the
 * saved account by a registration and log-in, so its requests carry a server-issued session.
 */
package com.welderex.account.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.served
import cn.telleto.android.digitize.texts
import cn.telleto.android.digitize.waitFor
import com.contrarywind.view.WheelView
import com.welderex.account.R
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.policy.ui.UserAccountCancellationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class WelderexUserCenterActivityTest {

    @Before
    fun signedIn() {
        StandInServer.startForThisJvm()
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // The uid and auth exist only in this local copy. The grade-and-gender test overwrites
        // them by logging in.
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "10001"; auth = "a1b2c3"; username = "13800000000"; nickname = "小明"; haspwd = "1" })
    }

    private fun openUserCentre(): WelderexUserCenterActivity {
        val mine = Robolectric.buildActivity(UserMineInfoActivity::class.java).setup().get()
        BaseApplication.openAccountModule(mine, null, null, null)
        val intent = shadowOf(mine).nextStartedActivity
        // This fails early if openAccountModule, for a signed-in account, started anything other
        // than the user centre.
        assertEquals(WelderexUserCenterActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(WelderexUserCenterActivity::class.java, intent).setup().get()
    }

    @Test
    fun aSignedInUserOpensTheUserCentreWithTheProfileAndItsDevicesPage() {
        val centre = openUserCentre()
        // Idling runs the centre's pending main-thread work, so the saved nickname is bound before
        // the texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(centre.window.decorView)
        println("[screen] user centre: " + shown.joinToString(" | "))
        assertTrue("小明" in shown)
        // The terms and privacy rows open their pages (a browser's view of the about. host's pages).
        online()
        centre.binding.userProtocolText.performClick()
        // The started intent's data string is passed to served. The returned page must contain
        // this heading. The second row below is checked the same way with its own heading.
        assertTrue("<h1>用户协议</h1>" in served(shadowOf(centre).nextStartedActivity.dataString))
        centre.binding.secretProtocolText.performClick()
        assertTrue("<h1>隐私政策</h1>" in served(shadowOf(centre).nextStartedActivity.dataString))
        centre.binding.loginDevicesManagerItem.performClick()
        val devices = shadowOf(centre).nextStartedActivity
        assertEquals(WelderexDevicesActivity::class.java.name, devices.component?.className)
        // The devices screen is only built. The test passes if its setup does not throw.
        Robolectric.buildActivity(WelderexDevicesActivity::class.java, devices).setup()
    }

    @Test
    fun theAccountPageOpensTheCancellationPage() {
        val centre = openUserCentre()
        centre.binding.accountInfoManagerItem.performClick()
        val info = shadowOf(centre).nextStartedActivity
        assertEquals(WelderexUserInfoActivity::class.java.name, info.component?.className)
        val account = Robolectric.buildActivity(WelderexUserInfoActivity::class.java, info).setup().get()
        println("[screen] account: " + texts(account.window.decorView).joinToString(" | "))
        account.binding.accountCancellationText.performClick()
        val cancel = shadowOf(account).nextStartedActivity
        assertEquals(UserAccountCancellationActivity::class.java.name, cancel.component?.className)
        val page = Robolectric.buildActivity(UserAccountCancellationActivity::class.java, cancel).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("[screen] cancellation: " + texts(page.window.decorView).joinToString(" | "))
        // Opening the cancellation page must not sign the user out.
        assertTrue(WelderexAppAccountApi.isLogin())
    }

    /** Picks option [index] of the picker the user centre's row [row] opens. */
    private fun pick(centre: WelderexUserCenterActivity, row: View, index: Int) {
        row.performClick()
        val picker = ShadowDialog.getLatestDialog()
        // This searches depth-first in child order and returns the first WheelView. A picker with
        // several wheels would have only its first one set.
        fun wheel(v: View): WheelView? = v as? WheelView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { wheel(g.getChildAt(it)) } }
        // The wheel's value is set directly rather than scrolled, then the confirm button submits
        // it. For example, index 2 must later show grades[2], the third entry.
        wheel(picker.window!!.decorView)!!.value = index
        picker.findViewById<View>(R.id.tv_confirm).performClick()
    }

    @Test
    fun theNicknamePageOpensAndAGradeAndGenderChosenAreKeptByTheServerAndShownAgain() {
        online()
        assertEquals(1, AccountRequestApi.emailRegister("pupil@example.com", "secret123").state)
        assertEquals(1, AccountRequestApi.login("pupil@example.com", "secret123")!!.state)
        val centre = openUserCentre()
        centre.binding.userNameLayout.performClick()
        val page = shadowOf(centre).nextStartedActivity
        // A non-null result shows the intent resolves to an activity the package declares.
        assertNotNull(centre.packageManager.resolveActivity(page, 0))
        val web = Robolectric.buildActivity(WelderexSetUserInfoWebActivity::class.java, page).setup().get()
        // The page is read by calling the web activity's own onRequest with the index URL and
        // decoding the bytes as UTF-8. It must hold the nickname field and the current uid as a
        // JSON pair.
        val html = web.onRequest("https://localhost/index.html")!!.readBytes().toString(Charsets.UTF_8)
        println("[screen] nickname page: ${html.take(300)}")
        assertTrue(html, "id=\"nickname\"" in html && "\"uid\":\"${WelderexAppAccountApi.getCurrentLoginUserUid()}\"" in html)

        val grades = centre.resources.getStringArray(R.array.array_account_module_grade)
        pick(centre, centre.binding.gradeNameLayout, 2)
        waitFor("grade saved") { centre.binding.gradeNameText.text.toString() == grades[2] }
        // Index 1 of the gender picker must end up as the gender_women string, as the wait below
        // expects.
        pick(centre, centre.binding.genderNameLayout, 1)
        waitFor("gender saved") { centre.binding.genderNameText.text.toString() == centre.getString(R.string.gender_women) }
        // Another sign-in holds nothing of them: the centre shows them again from the server.
        WelderexAppAccountApi.saveUserInfo(WelderexAppAccountApi.getLoginUserInfo()!!.apply { gender = null; grade = null })
        val again = openUserCentre()
        // The expected values come from the first centre's resources, the same grades array and
        // string used above.
        waitFor("shown again") { again.binding.gradeNameText.text.toString() == grades[2] && again.binding.genderNameText.text.toString() == centre.getString(R.string.gender_women) }
        println("[screen] user centre again: " + texts(again.window.decorView).joinToString(" | "))
    }
}
