package cn.telleto.android.digitize.module.lesson.ui

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.home.vm.HomeStructViewModel
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.waitFor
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

@RunWith(RobolectricTestRunner::class)
class FallibilityGameRankingTest {

    @Test
    fun aSignedInPlayersUploadedScoreIsListedInTheRanking() {
        StandInServer.startForThisJvm()
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        InitApi.initAppSystem2(init, object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        // the device is online (the game's grade sync asks)
        online(init)
        // signed in through the app's own calls, with the nickname a ranking shows
        assertEquals(1, AccountRequestApi.emailRegister("player@example.com", "secret123").state)
        assertEquals(1, AccountRequestApi.login("player@example.com", "secret123")!!.state)
        assertEquals(1, AccountRequestApi.updateUserInfoBrief(1024, "小玩家", null, null).state)
        // the course's introduction opens the game centre by its free trial
        HomeStructViewModel.initHomeStructInfo2()
        val intro = Robolectric.buildActivity(LessonIntroductionActivity::class.java, init.openHomeModuleById("5030", null, null, true)!!).setup().get()
        waitFor("price page answered") { intro.job.children.none() }
        intro.findViewById<View>(R.id.free_taste_btn).performClick()
        waitFor("game centre opened") { shadowOf(intro).peekNextStartedActivity() != null }
        val centre = Robolectric.buildActivity(StudyGameCenterActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
        val fragment = centre.supportFragmentManager.fragments.filterIsInstance<FallibilityGameFragment>().first()
        val web = fragment.requireView().findViewById<FrameLayout>(R.id.webview_fl).getChildAt(0) as WebView
        val game = fragment.jsInterface!!
        // the page commits a finished level (both words right, 3 s each); the app saves it and syncs it to user.php
        game.commitUserGrade("""{"dtype":"5030","successCallback":"onGradeSaved","gradeData":{"1":{"101":{"result":1,"during":3000},"102":{"result":1,"during":3000}}}}""")
        // the page opens its ranking: the app asks general.php and hands the list to the page
        waitFor("ranking lists the player") {
            game.requestRankingListData("""{"id":"rank","successCallback":"showRanking","failedCallback":"noRanking"}""")
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(web).lastEvaluatedJavascript?.contains("showRanking") == true
        }
        val ranking = shadowOf(web).lastEvaluatedJavascript
        println("[screen] ranking: $ranking")
        // one level passed; the player is the list's first and is marked as self
        assertTrue(ranking.contains("\"name\":\"小玩家\""))
        assertTrue(ranking.contains("\"pass\":\"1\""))
        assertTrue(ranking.contains("\"self_index\":\"0\""))
    }
}
