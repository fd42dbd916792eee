/*
 * Opens the v5 entry of uwid 100101 (中国) with StandInServer running and audio permission granted.
 * It calls the bridge's beginEvaluating as the page's record button would, then checks that
 * DialogVoiceRecoder shows up. A tap on its waveform must then lead to the dialog closing and
 * being removed. The microphone source is replaced through ShadowAudioRecord with one that sleeps
 * 10 ms per read, so recording takes real time. A local waitFor advances the looper's clock
 * instead of only draining it.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.Manifest
import android.content.Intent
import android.os.Looper
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.dict.ui.WordDetailV5WebFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioRecord
import standin.server.StandInServer
import java.nio.ByteBuffer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialogVoiceRecoderTest {
    /**
     * Each pass advances the main looper by 100 ms of virtual time, so delayed posts can run, and
     * sleeps 20 ms of real time. After 30 s it asserts the condition with the given message.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(what, done())
    }

    @Test
    fun theEntryPagesEvaluationShowsTheRecorderWhoseWaveformEndsIt() {
        StandInServer.startForThisJvm()
        online()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        // RECORD_AUDIO is granted up front, so the recorder starts without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // A silent microphone that, like a real one, gives its 320 bytes (10 ms at 16 kHz) in real time.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                // The sleep paces each read. super then fills the buffer from the default shadow
                // source.
                Thread.sleep(10)
                return super.readInDirectBuffer(buffer, sizeInBytes, isBlocking)
            }
        })
        // As a picked word of the word dialogs opens the v5 entry (中国).
        val activity = Robolectric.buildActivity(WordSearchV5Activity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WordSearchV5Activity::class.java).putExtra("extra_data", WordExtraInfo("100101"))).setup().visible().get()
        var page: WordDetailV5WebFragment? = null
        // The entry fragment lies two child-fragment levels below index_fragment_host. The search
        // is redone on each pass until a WordDetailV5WebFragment with a jsInterface appears.
        waitFor("the entry page") {
            page = activity.supportFragmentManager.findFragmentById(R.id.index_fragment_host)!!.childFragmentManager.fragments
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<WordDetailV5WebFragment>().firstOrNull()
            page?.jsInterface != null
        }
        // As the page's script calls the bridge when its record button is tapped.
        page!!.jsInterface!!.beginEvaluating("""{"uwid":"100101","key":"中国","successCallback":"onEvaluated"}""")
        var recorder: DialogVoiceRecoder? = null
        waitFor("the recorder shown") {
            // The nullable cast yields null until the dialog has been added.
            recorder = activity.supportFragmentManager.findFragmentByTag("DialogVoiceRecoder") as DialogVoiceRecoder?
            recorder?.dialog?.isShowing == true
        }
        // A tap on the waveform ends the recording; the evaluation's answer closes the recorder.
        recorder!!.waveformView.performClick()
        // Waits until the dialog is gone or no longer showing. The assertion below then requires
        // the fragment itself to be removed.
        waitFor("the recorder closed") { recorder!!.dialog?.isShowing != true }
        println("[screen] v5 entry evaluation: recorder shown, then closed=${!recorder!!.isAdded}")
        assertFalse(recorder!!.isAdded)
    }
}
