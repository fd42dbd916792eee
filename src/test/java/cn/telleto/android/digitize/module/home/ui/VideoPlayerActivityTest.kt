/*
 * Checks the lesson page's path into VideoPlayerActivity, after the same setup as the
 * VideoPlayerActivity1 test. The module's lessonJsInterface.videoPlayer is called with the JSON
 * the intro page's script would pass; the intent the module records must name VideoPlayerActivity,
 * and the player is built from it. The test then waits for a learning record for 5017/5017_1_1 in
 * DBCommonStudyApi and for the play button to show the play icon, and last checks the title inside
 * the player's fragment.
 */
package cn.telleto.android.digitize.module.home.ui

import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.module.home.vm.HomeStructViewModel
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.repo.database.api.DBCommonStudyApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.waitFor
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {

    @Test
    fun theLessonPagesVideoButtonOpensThePlayerWhichGetsTheFreeVideoAndShowsThePlayersError() {
        StandInServer.startForThisJvm()
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        InitApi.initAppSystem2(init, object : LocalDictApi.OnLocalDictConvertListener {})
        HomeStructViewModel.initHomeStructInfo2() // the home loads its module structure
        online()
        val module = Robolectric.buildActivity(HomeModuleWanXianChuActivity::class.java, init.openHomeModuleById("5017", null, null, true)).setup().get()
        waitFor("chapters listed") { module.chapterAdapter?.data?.isNotEmpty() == true }
        // the intro page's (5017.lesson html/intro.html) "try the first lesson" button, as its script calls the app
        module.lessonJsInterface!!.videoPlayer("""{"data":{"grant":"2562561","dtype":"5017","videoId":"v5017_1_1","canPlayVideoIds":[{"wordId":"5017_1_1","videoIds":["v5017_1_1"]}]}}""")
        // If the call started nothing, intent is null and the next line throws.
        val intent = shadowOf(module).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        // cms.vod.php serves the free video: the lesson's learning record is kept, the player gets its title
        waitFor("learning record saved") { DBCommonStudyApi.isLearningInfoExists("5017", "5017_1_1") }
        // The title and button are looked up inside videoPlayerFragment's view; requireView throws
        // if the fragment has no view yet.
        val fragment = player.videoPlayerFragment!!.requireView()
        val playPause = fragment.findViewById<ImageView>(com.welderex.module.media.R.id.iv_play_pause)
        // the player stand-in plays nothing and reports its error: the play button shows "play" again
        waitFor("player error shown") { shadowOf(playPause.drawable).createdFromResId == com.welderex.module.media.R.drawable.media_ic_video_play }
        val title = fragment.findViewById<TextView>(com.welderex.module.media.R.id.tv_video_title)
        println("[screen] lesson video player: title=${title.text}")
        assertEquals("横", title.text.toString())
    }
}
