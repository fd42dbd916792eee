/*
 * Takes a module's chapter through to VideoPlayerActivity1 and checks the player's chapter list,
 * title, play button and purchase dialog. Setup order is StandInServer, protocol agreement, init
 * through an InitActivity, the home structure load and online(); then the module activity is built
 * from the intent init.openHomeModuleById returns for 5017. Each step waits on a condition with
 * waitFor, and the player is built from the intent the module recorded. The last step asks the
 * player for the next chapter and expects a DialogPurchase with extra_limit_type 5036.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.module.home.vm.HomeStructViewModel
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.waitFor
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.widget.ImageView
import android.widget.TextView
import com.welderex.framework.api.WelderexAppEnvApi
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/**
 * Runs on a fixed w411dp-h838dp xxhdpi screen with Robolectric's native graphics mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h838dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoPlayerActivity1Test {

    @Test
    fun theFreeChapterIsServedToThePlayerWhoseErrorShowsAndTheNextLockedOneShowsThePurchase() {
        StandInServer.startForThisJvm()
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        InitApi.initAppSystem2(init, object : LocalDictApi.OnLocalDictConvertListener {})
        HomeStructViewModel.initHomeStructInfo2() // the home loads its module structure
        online()
        // the calligraphy module plays its free chapter
        val module = Robolectric.buildActivity(HomeModuleWanXianChuActivity::class.java, init.openHomeModuleById("5017", null, null, true)).setup().get()
        waitFor("chapters listed") { module.chapterAdapter?.data?.isNotEmpty() == true }
        // The player intent this starts is taken from the module's recorded activities on the next
        // line.
        module.playLesson("5017_1_1", false)
        val player = Robolectric.buildActivity(VideoPlayerActivity1::class.java, shadowOf(module).nextStartedActivity).setup().get()
        // the course's chapters come from its pack; the free first one is answered by the video service
        waitFor("first chapter served") { player.currentVideoId == "5017_1_1" }
        // Both chapter ids must be present, in this order, with nothing extra; a null contentList
        // throws at the !!.
        assertEquals(listOf("5017_1_1", "5017_1_2"), player.contentList!!.map { it.id })
        // Both views come from the media module's R, looked up on the player activity itself.
        val title = player.findViewById<TextView>(com.welderex.module.media.R.id.tv_video_title)
        val playPause = player.findViewById<ImageView>(com.welderex.module.media.R.id.iv_play_pause)
        // the player stand-in plays nothing and reports its error: the play button shows "play" again
        waitFor("player error shown") { shadowOf(playPause.drawable).createdFromResId == com.welderex.module.media.R.drawable.media_ic_video_play }
        println("[screen] player: chapters=${player.contentList!!.map { it.title }} current=${player.currentVideoId} title=${title.text}")
        assertEquals("横", title.text.toString())
        // "next" reaches the locked chapter: the purchase dialog, the video paused
        player.playVideo(true)
        // The condition holds only once a fragment tagged DialogPurchase is a DialogPurchase.
        waitFor("purchase dialog") { player.supportFragmentManager.findFragmentByTag("DialogPurchase") is DialogPurchase }
        // requireArguments throws if the dialog has no arguments, and getInt gives 0 for a missing
        // key, so an absent extra_limit_type fails the equality with 5036.
        assertEquals(5036, player.supportFragmentManager.findFragmentByTag("DialogPurchase")!!.requireArguments().getInt("extra_limit_type"))
    }
}
