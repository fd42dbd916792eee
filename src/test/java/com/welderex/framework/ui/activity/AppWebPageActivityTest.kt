/*
 * Checks how the app routes its actions. The first test dispatches a web promotion from the user
 * info screen and follows it to AppWebPageActivity, where it checks the title and URL. It then
 * calls the page's JS bridge and checks that feedback opens UserFeedBackActivity. The second test
 * resolves each app action, scoped to the app's package, and compares the result with its expected
 * screen; target() is the shared helper that turns an intent into the class the package manager
 * would launch.
 */
package com.welderex.framework.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.auth.ui.AdWebDetailActivity
import cn.telleto.android.digitize.module.camera.ui.BookScanPageActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.module.purchase.ui.MyWalletActivity
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.operation.api.AppPromotionApi
import com.welderex.policy.ui.HelpAndFeedbackActivity
import com.welderex.policy.ui.UserFeedBackActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppWebPageActivityTest {

    /**
     * MATCH_DEFAULT_ONLY matches what an implicit startActivity would pick; the result is null
     * when nothing resolves.
     */
    private fun target(intent: Intent): String? =
        RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.let {
            // For an activity-alias, targetActivity names the real class, so an alias route still
            // compares equal to its screen; otherwise name is the class itself.
            it.targetActivity ?: it.name
        }

    @Test
    fun aWebPromotionOpensTheWebPageWhoseFeedbackBridgeOpensFeedback() {
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        val mine = Robolectric.buildActivity(UserMineInfoActivity::class.java).setup().get()
        // The map carries a promotion's fields; url and title must reach the opened page
        // unchanged, as asserted below.
        AppPromotionApi.dispatchPromotionEvents2(mine, mapOf("clickType" to "1", "url" to "https://localhost/activity/index.html", "title" to "活动"))
        val web = shadowOf(mine).nextStartedActivity
        assertEquals(AppWebPageActivity::class.java.name, target(web))
        // setClass makes the recorded intent explicit, keeping its extras, so Robolectric can
        // build the page.
        val page = Robolectric.buildActivity(AppWebPageActivity::class.java, web.setClass(mine, AppWebPageActivity::class.java)).setup().get()
        assertEquals("活动", page.binding.tvToolbarTitle.text.toString())
        assertEquals("https://localhost/activity/index.html", page.showUrl)

        // The page's JS calls feedback(): the bridge fires the app's feedback-input action.
        page.jsInterface!!.feedback("{}")
        val feedback = shadowOf(page).nextStartedActivity
        println("[screen] web page: title=${page.binding.tvToolbarTitle.text} bridge -> ${feedback.action}")
        assertEquals(UserFeedBackActivity::class.java.name, target(feedback))
    }

    @Test
    fun everyActionTheAppFiresResolvesToItsScreen() {
        // Each key is an intent action the app fires and each value is the screen it must open; an
        // action with no matching manifest entry makes target return null and fails its assertion.
        val routes = mapOf(
            "action.dict.home" to MainActivity::class.java,
            "action.dict.home.pad" to MainPadActivity::class.java,
            "action.dict.purchase" to ProductPurchaseActivity::class.java,
            "action.dict.search" to WordSearchActivity::class.java,
            "action.dict.word_page" to WordPagesActivity::class.java,
            "action.dict.ocr" to com.welderex.lib.ocr.PhotoEditorActivity::class.java,
            "action.dict.promotion" to AdWebDetailActivity::class.java,
            "action.dict.wallet" to MyWalletActivity::class.java,
            "action.dict.web" to AppWebPageActivity::class.java,
            "action.dict.feedback" to HelpAndFeedbackActivity::class.java,
            "action.dict.feedback.input" to UserFeedBackActivity::class.java,
            "action.dict.qrcode.scanning" to BookScanPageActivity::class.java,
        )
        val pkg = RuntimeEnvironment.getApplication().packageName
        // The action is the assertion message, so a failure names the route that broke.
        for ((action, screen) in routes) {
            // setPackage confines resolution to this app, so filters of other apps take no part.
            assertEquals(action, screen.name, target(Intent(action).setPackage(pkg)))
        }
    }
}
