package com.welderex.lib.ai.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowMultiChn
import com.welderex.collection.ComposeNodes
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipDialog
import com.welderex.lib.welderex_lib_ocr_recognition.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioRecord
import standin.server.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiDetailEditActivityTest {
    private fun words(view: View, out: MutableList<TextView> = mutableListOf()): List<TextView> {
        if (view is TextView && view.text.isNotBlank()) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) words(view.getChildAt(i), out)
        return out
    }

    private fun texts(view: View) = words(view).map { it.text.toString() }

    private var reader: ActivityController<AiDetailEditActivity>? = null

    // The reader closes at the end of each test, so that no frame of its Compose screen stays pending for the next.
    @After
    fun closeReader() {
        reader?.pause()?.stop()?.destroy()
        ComposeNodes.idle(100)
    }

    private fun openReader(): AiDetailEditActivity {
        StandInServer.startForThisJvm()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        // As the AI home's reading field opens the reader.
        reader = Robolectric.buildActivity(AiDetailEditActivity::class.java, Intent(RuntimeEnvironment.getApplication(), AiDetailEditActivity::class.java)).setup()
        val edit = reader!!.get()
        // The field takes the focus as it opens; typing comes after.
        ComposeNodes.waitFor { ComposeNodes.nodes(edit).any { it.config.getOrNull(SemanticsActions.SetText) != null && it.config.getOrNull(SemanticsProperties.Focused) == true } }
        return edit
    }

    @Test
    fun startReadingSplitsTheTextIntoTheWordListWhoseWordOpensItsLookupPopup() {
        val edit = openReader()
        ComposeNodes.nodes(edit).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Reading books is OK."))
        ComposeNodes.waitFor { field(edit) == "Reading books is OK." }
        // The start button stands at the end of the camera's row.
        val nodes = ComposeNodes.nodes(edit)
        val camera = nodes.first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("相机") == true }.boundsInRoot
        nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.center.y in camera.top..camera.bottom }
            .maxBy { it.boundsInRoot.right }.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeNodes.waitFor { !edit.aiViewModel.splitWordsResult.value.isNullOrEmpty() && ComposeNodes.texts(edit).contains("智能分词") }
        ComposeNodes.click(edit, "智能分词")
        ComposeNodes.waitFor { texts(edit.window.decorView).contains("OK") }
        println("[screen] AI reader: " + ComposeNodes.texts(edit).joinToString(" | ") + "; word list: " + texts(edit.window.decorView).joinToString(" | "))
        assertEquals(listOf("Reading", "books", "is", "OK"), edit.aiViewModel.splitWordsResult.value!!.map { it.word })
        assertTrue(texts(edit.window.decorView).containsAll(listOf("Reading", "books", "is", "OK")))
        // Translation answers that it is not available.
        assertEquals("翻译与语法分析不可用", edit.aiViewModel.translateResult.value!!.msg)
        // Tapping the word of the lexicon in the list opens its lookup popup: the word, its pinyin and its definition.
        val word = IntArray(2).also { words(edit.window.decorView).first { it.text.toString() == "OK" }.getLocationInWindow(it) }
        ComposeNodes.nodes(edit).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.contains(Offset(word[0] + 1f, word[1] + 1f)) }
            .minBy { it.boundsInWindow.width * it.boundsInWindow.height }.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeNodes.idle(300)
        val popup = edit.supportFragmentManager.findFragmentByTag("DialogWordShowMultiChn") as DialogWordShowMultiChn
        val shown = texts(popup.dialog!!.window!!.decorView)
        println("[screen] AI reader word popup: " + shown.joinToString(" | "))
        assertTrue(shown.containsAll(listOf("OK", "ōu kèi", "表示同意、赞许，相当于“好”“行”。")))
    }

    @Test
    fun aScannedPhotoInWhichTheRecogniserFindsNoTextLeavesTheReaderEmpty() {
        val edit = openReader()
        // The camera icon of the field opens the scan; the photo comes from the gallery.
        ComposeNodes.click(edit, "相机")
        val scan = edit.supportFragmentManager.findFragmentByTag("OcrTextRecognitionDialogFragment") as OcrTextRecognitionDialogFragment
        scan.binding.ivGallery.performClick()
        val photo = File(edit.cacheDir, "page.png").apply {
            outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(edit).receiveResult(shadowOf(edit).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        ComposeNodes.idle(300)
        val clip = scan.childFragmentManager.fragments.filterIsInstance<PictureClipDialog>().single()
        clip.binding!!.confirm.performClick()
        ComposeNodes.idle(300)
        // The OCR stand-in recognises nothing: the scan closes and the reader gets an empty text.
        println("[screen] AI reader after the scan: " + texts(edit.window.decorView).joinToString(" | "))
        assertTrue(!scan.isAdded)
        assertEquals("", field(edit))
    }

    @Test
    fun holdingTheVoiceButtonOverSilenceRecognisesNothing() {
        // Online, with the microphone allowed; the recorder hears silence.
        online()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        var heard = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean) = sizeInBytes.also { heard += it }
        })
        val edit = openReader()
        // The app's start fetches the speech token from the server.
        ComposeNodes.waitFor { WelderexAppEnvApi.getAliyunToken() != null }
        val button = images(edit.window.decorView).last()
        val now = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        ComposeNodes.idle(2000)
        val panel = edit.supportFragmentManager.findFragmentByTag("FullScreenFragment") as VoiceTouchingInputFragment
        val hint = panel.requireView().findViewById<TextView>(R.id.tv_input_hint).text.toString()
        button.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5f, 5f, 0))
        ComposeNodes.idle(2000)
        println("[screen] AI reader voice: hint while held=$hint, recorded=$heard bytes; after: " + texts(edit.window.decorView).joinToString(" | "))
        assertEquals(edit.getString(R.string.voice_hint_en), hint)
        assertTrue(heard > 0)
        // Nothing recognised: the panel closes and the field keeps no text.
        assertTrue(!panel.isAdded)
        assertEquals("", field(edit))
    }

    private fun field(edit: AiDetailEditActivity) = ComposeNodes.text(ComposeNodes.nodes(edit).first { it.config.getOrNull(SemanticsActions.SetText) != null })

    private fun images(view: View, out: MutableList<ImageView> = mutableListOf()): List<ImageView> {
        if (view is ImageView) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) images(view.getChildAt(i), out)
        return out
    }
}
