package cn.telleto.android.digitize.module.sceneimage.ui

import android.content.Intent
import android.os.Looper
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SceneImageActivityTest {

    @Test
    fun thePictureListShowsTheWordsThatHaveAPicture() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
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
    }
}
