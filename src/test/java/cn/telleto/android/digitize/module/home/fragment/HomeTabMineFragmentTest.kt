/*
 * Checks the mine page, UserMineInfoActivity, under Robolectric: the member-centre label for an
 * account on trial, the pages its about, help, complaint and contact entries open, and the system
 * share. start runs before every test, starting the local server, agreeing to the protocol and
 * initialising the app, so each test begins from an initialised app; mine then builds the page and
 * idles the main looper. Navigation is checked through the intents the shadowed activities record,
 * and each intent is then used to build the next activity, so a test walks the same chain a user
 * would.
 */
package cn.telleto.android.digitize.module.home.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.served
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.widgets.dialog.DialogShareContent
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBOrderApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.policy.ui.AppWebShowActivity
import com.welderex.policy.ui.HelpAndFeedbackActivity
import com.welderex.policy.ui.UserComplaintActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class HomeTabMineFragmentTest {

    @Before
    fun start() {
        StandInServer.startForThisJvm()
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
    }

    private fun mine(): UserMineInfoActivity {
        val mine = Robolectric.buildActivity(UserMineInfoActivity::class.java).setup().get()
        // Idling runs whatever the page posted to the main looper during setup, so views read
        // afterwards are in their settled state.
        shadowOf(Looper.getMainLooper()).idle()
        return mine
    }

    @Test
    fun aTrialDoesNotCountAsMembershipInTheMemberCentre() {
        // The account is stored before the order and before the page is built, so both the
        // authorisation calls and the page see it.
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "10001"; auth = "a1b2c3"; username = "13800000000" })
        // A running trial of the membership, as the experience request stores it.
        val now = WelderexAppEnvApi.getServertime() / 1000
        AppDBOrderApi.saveOrderInfos(arrayListOf(AppOrderInfo().apply {
            // The trial end and the expiry are both set 86_400 past now, so the order is still
            // running when checked.
            grant = "2562561"; cert = "trial-cert"; eperiod = true; ettl = now + 86_400; expire = now + 86_400
        }))
        // The grant passes the one-argument check but fails when false is passed as the second
        // argument; the member centre is expected to follow the second.
        assertTrue(WelderexAppAuthApi.isAuthorize("2562561"))
        assertFalse(WelderexAppAuthApi.isAuthorize("2562561", false))
        val mine = mine()
        val memberText = mine.findViewById<android.widget.TextView>(R.id.tv_member_centre).text.toString()
        println("[screen] member centre: $memberText")
        // The label stays the buy-now text, so the trial is not shown as membership, and the tap
        // below leads to the purchase page.
        assertEquals(mine.getString(R.string.vip_purchase_now), memberText)
        mine.findViewById<View>(R.id.member_centre_ll).performClick()
        assertEquals(ProductPurchaseActivity::class.java.name, shadowOf(mine).nextStartedActivity.component?.className)
    }

    @Test
    fun helpAboutComplaintAndContactOpenFromTheMinePage() {
        val mine = mine()
        mine.findViewById<View>(R.id.tv_about).performClick()
        val about = shadowOf(mine).nextStartedActivity
        assertEquals(AppWebShowActivity::class.java.name, about.component?.className)
        online(mine)
        // The about page and help's common questions: the pages the web view loads, served by the about. host.
        val aboutPage = served(shadowOf(Robolectric.buildActivity(AppWebShowActivity::class.java, about).setup().get().webView).lastLoadedUrl)
        println("[screen] about: $aboutPage")
        // The page text is the assertion message, so a failure prints what was served.
        assertTrue(aboutPage, "<h1>关于我们</h1>" in aboutPage)
        mine.findViewById<View>(R.id.tv_feedback).performClick()
        val helpIntent = shadowOf(mine).nextStartedActivity
        assertEquals(HelpAndFeedbackActivity::class.java.name, helpIntent.component?.className)

        // The help intent recorded from the mine page builds the help activity, whose binding
        // gives the entries tapped below.
        val help = Robolectric.buildActivity(HelpAndFeedbackActivity::class.java, helpIntent).setup().get()
        help.binding.tvCommonQuestion.performClick()
        // Common questions follow the same path as about: the next started intent builds a web
        // activity and its last loaded URL is served.
        val questions = served(shadowOf(Robolectric.buildActivity(AppWebShowActivity::class.java, shadowOf(help).nextStartedActivity).setup().get().webView).lastLoadedUrl)
        assertTrue(questions, "<h1>常见问题</h1>" in questions)
        help.binding.tvComplaint.performClick()
        val complaint = shadowOf(help).nextStartedActivity
        assertEquals(UserComplaintActivity::class.java.name, complaint.component?.className)
        // The complaint page is only built, which checks that it sets up from this intent without
        // failing.
        Robolectric.buildActivity(UserComplaintActivity::class.java, complaint).setup()
        help.binding.tvContactUs.performClick()
        // The contact dialog is added through the fragment manager, so the looper must run before
        // it can be found by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val contact = help.supportFragmentManager.findFragmentByTag("ContactUsDialog") as com.welderex.policy.ui.ContactUsDialog
        println("[screen] contact us: shown=${contact.dialog?.isShowing}")
        assertTrue(contact.dialog!!.isShowing)
        contact.binding.contactCustomerServiceText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val service = help.supportFragmentManager.findFragmentByTag("ContactCustomerServiceDialog") as DialogFragment
        assertTrue(service.dialog!!.isShowing)
        // Choosing customer service shows a second dialog and removes the contact dialog, so the
        // two are never both added.
        assertFalse(contact.isAdded)
    }

    @Test
    fun theShareDialogsSystemButtonHandsTheSharedPictureToTheSystemChooser() {
        val mine = mine()
        mine.findViewById<View>(R.id.tv_share_to_other).performClick()
        // The share dialog is shown through a fragment transaction; idling commits it before the
        // tag lookup.
        shadowOf(Looper.getMainLooper()).idle()
        val share = mine.supportFragmentManager.findFragmentByTag("DialogShareContent") as DialogShareContent
        share.requireView().findViewById<View>(R.id.share_by_system).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The started intent is a chooser; the send intent it wraps is read from EXTRA_INTENT.
        val chooser = shadowOf(mine).nextStartedActivity
        val sent = chooser?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        println("[screen] system share: ${chooser?.action} ${sent?.type} ${sent?.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)}")
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        // The wrapped intent shares a PNG, and its stream extra is printed for inspection only.
        assertEquals("image/png", sent?.type)
    }
}
