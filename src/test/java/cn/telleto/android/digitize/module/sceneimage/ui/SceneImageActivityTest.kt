package cn.telleto.android.digitize.module.sceneimage.ui

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.texts
import cn.telleto.android.digitize.waitFor
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class SceneImageActivityTest {

    @Test
    fun thePictureListShowsTheWordsThatHaveAPictureAndARowOpensItsPicture() = pictureListOpensItsPicture()

    // the tablet's list (SceneImageListPadFragment) hands its row clicks to DispatchingListener kind 6
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    fun onTheTabletARowOfThePictureListOpensItsPicture() = pictureListOpensItsPicture()

    // the picture's mark (.mark pingguo, 360 wide) is as wide as this portrait screen, so its large scale is 1, the minimum
    @Test
    @Config(qualifiers = "w360dp-h640dp-port-mdpi")
    fun aPictureAsWideAsTheScreenOpens() = pictureListOpensItsPicture()

    private fun pictureListOpensItsPicture() {
        StandInServer.startForThisJvm()
        online()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        // as HomeColumnFragment opens it for the picture-words column (dtype 103)
        val activity = Robolectric.buildActivity(SceneImageActivity::class.java, Intent().putExtra("image_page_dtype", "103")).setup().get()
        val root = activity.window.decorView
        val end = System.currentTimeMillis() + 30_000
        while ("红红的苹果。" !in texts(root) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        println("[screen] picture words: " + texts(root).joinToString(" | "))
        // the .sugg list of the source, kept to the .dict words that carry an image
        assertTrue("红红的苹果。" in texts(root))
        assertTrue("中" !in texts(root))
        // The row opens the viewer at its word, which fetches the record's picture (img.compPic) from the server.
        val list = activity.findViewById<RecyclerView>(R.id.recycleView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "红红的苹果。" in texts(it) }.performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals("100201", open.getStringExtra("extra_word_uwid"))
        assertNotNull(activity.packageManager.resolveActivity(open, 0))
        val viewer = Robolectric.buildActivity(SceneImageShowPageActivity::class.java, open).setup().get()
        // the viewer sets an empty BitmapDrawable first, so the picture is shown once it holds a bitmap
        waitFor("picture shown") { (viewer.findViewById<ImageView>(R.id.image_content)?.drawable as? BitmapDrawable)?.bitmap != null }
        println("[screen] picture of 苹果: ${viewer.findViewById<ImageView>(R.id.image_content).drawable}")
    }
}
