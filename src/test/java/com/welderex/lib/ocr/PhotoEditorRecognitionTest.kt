package com.welderex.lib.ocr

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.camera.view.PreviewView
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup
import java.time.Duration

/** The camera's preview frame, which Robolectric has no camera to give: the picture in front of the lens. */
@Implements(PreviewView::class)
class ShadowPreviewFrame : ShadowViewGroup() {
    companion object { var frame: Bitmap? = null }
    @Implementation fun getBitmap(): Bitmap? = frame
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPreviewFrame::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoEditorRecognitionTest {
    @Test
    fun aPhotoMarkedWithTheBrushReachesTheRecogniserAndItsNothingFoundHintShows() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("extra_auto_page", "camera")).setup().get()
        val editor = Robolectric.buildActivity(PhotoEditorActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        // A line of dark print on white paper in front of the lens; the shutter takes it.
        ShadowPreviewFrame.frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            Canvas(this).drawRect(40f, 100f, 240f, 140f, Paint().apply { color = Color.BLACK })
        }
        // The recogniser's answer shows the hint (it goes after 1.6 s).
        var hintShown = false
        editor.viewModel.failHint.observeForever { shown ->
            if (shown && editor.binding.tvFailHint.visibility == View.VISIBLE) {
                hintShown = true
            }
        }
        editor.binding.ivTakePicture.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(false, editor.viewModel.cameraMode.value)
        // One brush stroke over the print; a second after it the marked part goes to the recogniser.
        val drawing = editor.binding.photoEditorView.drawingView
        val t = SystemClock.uptimeMillis()
        drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40f, 100f, 0))
        drawing.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 240f, 140f, 0))
        drawing.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 240f, 140f, 0))
        val end = System.currentTimeMillis() + 30_000
        while (!hintShown && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        println("[screen] photo search: crop sent=${editor.ocrBitmap?.let { "${it.width}x${it.height}" }} hint '${editor.binding.tvFailHint.text}' shown=$hintShown")
        // The crop around the stroke (with the brush's margin) was sent; the stand-in found no text.
        assertTrue(editor.ocrBitmap!!.isRecycled)
        assertTrue(hintShown)
    }
}
