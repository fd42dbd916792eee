package cn.telleto.android.digitize.module.lesson.ui

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.home.vm.HomeStructViewModel
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.waitFor
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class LessonIntroductionActivityTest {

    @Test
    fun theIntroOffersThePurchaseAndTheFreeTrialOpensTheGame() {
        StandInServer.startForThisJvm()
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        InitApi.initAppSystem2(init, object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        HomeStructViewModel.initHomeStructInfo2() // the home loads its module structure
        // a course module (category 2) opens its introduction
        val intent = init.openHomeModuleById("5030", null, null, true)!!
        assertEquals("5030", intent.getStringExtra("product_dtype"))
        val activity = Robolectric.buildActivity(LessonIntroductionActivity::class.java, intent).setup().get()
        val web = activity.findViewById<FrameLayout>(R.id.web_view_content).getChildAt(0) as WebView
        waitFor("intro page loaded") { shadowOf(web).lastLoadedUrl == "https://localhost/index.html" }
        // the page is loaded again once price_page.php has answered; the course's own page stays
        waitFor("price page answered") { activity.job.children.none() }
        // the intro page comes from the .purchases pack
        val page = activity.onRequest("https://localhost/index.html")!!.readBytes().toString(Charsets.UTF_8)
        println("[screen] intro 5030: ${page.take(200)}")
        assertTrue(page.contains("易错字闯关"))
        // no membership: both buttons; "open member" goes to the purchase page
        val member = activity.findViewById<View>(R.id.open_member_btn)
        assertEquals(View.VISIBLE, member.visibility)
        member.performClick()
        assertEquals(ProductPurchaseActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // the free trial finds the game pack, subscribes the course and opens the game centre
        activity.findViewById<View>(R.id.free_taste_btn).performClick()
        waitFor("game centre opened") { shadowOf(activity).peekNextStartedActivity() != null }
        val game = shadowOf(activity).nextStartedActivity
        assertEquals(StudyGameCenterActivity::class.java.name, game.component!!.className)
        assertTrue(DBStudyBookApi.getStudyBookTypes().contains("5030"))
        // The game centre loads the game page from 5030.game; the game learns it is not active
        val centre = Robolectric.buildActivity(StudyGameCenterActivity::class.java, game).setup().get()
        val fragment = centre.supportFragmentManager.fragments.filterIsInstance<FallibilityGameFragment>().first()
        val gameWeb = fragment.requireView().findViewById<FrameLayout>(R.id.webview_fl).getChildAt(0) as WebView
        waitFor("game page loaded") { shadowOf(gameWeb).lastLoadedUrl != null }
        val gamePage = fragment.onRequest("https://localhost/index.html")!!.readBytes().toString(Charsets.UTF_8)
        println("[screen] game 5030: ${gamePage.take(200)}; title=${centre.getIntroTitle()}")
        assertTrue(gamePage.contains("第1关"))
        waitFor("membership told to the game") { shadowOf(gameWeb).lastEvaluatedJavascript?.contains("updateUserState") == true }
        assertTrue(shadowOf(gameWeb).lastEvaluatedJavascript.contains("\"isActive\":\"0\""))
    }
}
