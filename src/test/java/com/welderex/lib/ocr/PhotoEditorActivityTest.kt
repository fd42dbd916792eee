/*
 * Opens the home screen with the camera shortcut's extra and checks that it starts the photo
 * editor. The editor is then built under Robolectric, which has no camera, and the main looper
 * runs for five seconds. The test passes if the editor has not finished by then.
 */
package com.welderex.lib.ocr

import android.Manifest
import android.content.Intent
import android.os.Looper
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhotoEditorActivityTest {
    @Test
    fun theCameraShortcutOpensThePhotoSearchThatStaysOpenWithoutACamera() {
        // The app is initialised first, because the home screen is built right after.
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // As the launcher's camera shortcut opens the home screen.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("extra_auto_page", "camera")).setup().get()
        // The home screen starts the editor during its own setup, so the editor's intent is
        // already recorded on the home screen's shadow.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PhotoEditorActivity::class.java.name, intent.component?.className)
        val editor = Robolectric.buildActivity(PhotoEditorActivity::class.java, intent).setup().visible().get()
        // The main looper is idled for five real seconds, in 50 ms sleeps, so work that the
        // editor's setup posts, or that its threads hand back to the main thread, has time to run
        // before the check.
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // The editor's state, camera and failure hint are printed for the test log.
        println("[screen] photo search without a camera: finishing=${editor.isFinishing} camera=${editor.camera} fail hint='${editor.binding.tvFailHint.text}'")
        // The only pass condition is that the editor is still open after that time.
        assertFalse(editor.isFinishing)
    }
}
