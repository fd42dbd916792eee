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
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowMultiChn
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.collection.ComposeNodes
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipDialog
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.widget.AppAudioPlayView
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

    /** The texts of the reader's text views, once its window and Compose content are laid out. */
    private fun shown(edit: AiDetailEditActivity) = ComposeNodes.nodes(edit).let { texts(edit.window.decorView) }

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
    fun startReadingSplitsTranslatesAndGradesTheTextWhoseWordsOpenTheirLookupPopups() {
        val edit = openReader()
        // The user's learning goal: a review plan of their words folder, which holds "book".
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "10001"; auth = "a1b2c3"; haspwd = "1" })
        InitApi.initUserDefaultCollection2()
        DBCollectionApi.addCollectionWord2(1, DBCollectionApi.getDefaultFid(1), "100303")
        DBReviewApi.saveReviewPlan(ReviewCategoryChildBean().apply { indexkey = "${60000 + DBCollectionApi.getDefaultFid(1)}"; limit = 5 })
        ComposeNodes.nodes(edit).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("I like this book."))
        ComposeNodes.waitFor { field(edit) == "I like this book." }
        // The start button stands at the end of the camera's row.
        val nodes = ComposeNodes.nodes(edit)
        val camera = nodes.first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("相机") == true }.boundsInRoot
        nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.center.y in camera.top..camera.bottom }
            .maxBy { it.boundsInRoot.right }.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeNodes.waitFor { !edit.aiViewModel.splitWordsResult.value.isNullOrEmpty() && ComposeNodes.texts(edit).contains("智能分词") }
        // 翻译 shows the translation service's answer: translation is not available.
        ComposeNodes.click(edit, "翻译")
        ComposeNodes.waitFor { ComposeNodes.texts(edit).contains("翻译与语法分析不可用") }
        println("[screen] AI reader translation: " + ComposeNodes.texts(edit).joinToString(" | "))
        assertTrue(ComposeNodes.texts(edit).contains("翻译与语法分析不可用"))
        // 目标词 lists the words of the text that the learning goal holds.
        ComposeNodes.click(edit, "目标词")
        ComposeNodes.waitFor { shown(edit).contains("book") }
        println("[screen] AI reader goal words: " + shown(edit).joinToString(" | "))
        assertTrue(shown(edit).contains("book") && !shown(edit).contains("like"))
        ComposeNodes.click(edit, "智能分词")
        ComposeNodes.waitFor { shown(edit).contains("like") }
        assertEquals(listOf("I", "like", "this", "book"), edit.aiViewModel.splitWordsResult.value!!.map { it.word })
        // Tapping a word of the lexicon in the list opens its lookup popup: the word, its pronunciation and its definition.
        assertTrue(popup(edit, "like").containsAll(listOf("like", "laɪk", "喜欢；像。")))
        assertTrue(popup(edit, "book").containsAll(listOf("book", "bʊk", "书；书籍。")))
        // The translation's speaker reads it aloud; a signed-out user is sent to sign on first.
        WelderexAppAccountApi.quitCurrentAccount()
        ComposeNodes.click(edit, "翻译")
        images(edit.window.decorView).filterIsInstance<AppAudioPlayView>().single().performClick()
        assertEquals(WelderexSignOnActivity::class.java.name, shadowOf(edit).nextStartedActivity.component!!.className)
    }

    /** Taps [word] in the reader's word list; the texts of the lookup popup it opens, which is then closed. */
    private fun popup(edit: AiDetailEditActivity, word: String): List<String> {
        val at = IntArray(2).also { words(edit.window.decorView).first { it.text.toString() == word }.getLocationInWindow(it) }
        ComposeNodes.nodes(edit).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.contains(Offset(at[0] + 1f, at[1] + 1f)) }
            .minBy { it.boundsInWindow.width * it.boundsInWindow.height }.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeNodes.idle(300)
        val popup = edit.supportFragmentManager.findFragmentByTag("DialogWordShowMultiChn") as DialogWordShowMultiChn
        val shown = texts(popup.dialog!!.window!!.decorView)
        println("[screen] AI reader word popup: " + shown.joinToString(" | "))
        popup.dismiss()
        ComposeNodes.idle(300)
        return shown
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
