/*
 * Opens the word search screen with handwriting or voice input and drives each input panel with
 * synthetic touch events. openSearch initialises the app before building WordSearchActivity.
 * idleFor advances the main looper's clock in 100 ms steps while also sleeping real time, so both
 * delayed callbacks and background work get a chance to run. The handwriting test expects the
 * network error toast after a stroke. The voice test grants the microphone, waits for the speech
 * token, holds the key and expects the no-speech toast, then feeds one recognised character and
 * reads the candidate list.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.texts
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class WelderexInputFragmentTest {
    companion object {
        /**
         * The server starts once, on first access. Only the voice test touches it.
         */
        val server: StandInServer by lazy { StandInServer.startForThisJvm() }
    }

    private fun openSearch(searchType: Int): WordSearchActivity {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // As the home search box opens it with a voice (1) or handwriting (2) input
        val intent = Intent(RuntimeEnvironment.getApplication(), WordSearchActivity::class.java).putExtra("extra_search_type", searchType)
        return Robolectric.buildActivity(WordSearchActivity::class.java, intent).setup().get()
    }

    /**
     * Stops as soon as until returns true, or after millis of wall time. The default until never
     * stops early, so without it the call is a plain timed wait.
     */
    private fun idleFor(millis: Long, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (!until() && System.currentTimeMillis() < end) {
            // idleFor moves the looper's clock forward, which runs delayed messages that a plain
            // idle would leave pending.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Down time and event time are both the current uptime, and the meta state is 0. The
        // coordinates are relative to the view that receives the event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun aStrokeOnTheHandwritingPanelReachesTheRecogniser() {
        val activity = openSearch(2)
        var panel: HandWritingFragment? = null
        idleFor(10_000) {
            // The panel is a child fragment of the input fragment and may not be attached yet, so
            // it is looked up again on every poll.
            panel = activity.inputFragment!!.childFragmentManager.fragments.filterIsInstance<HandWritingFragment>().firstOrNull()
            panel?.view?.isShown == true
        }
        val canvas = panel!!.dataBinding.handCanvas
        touch(canvas, MotionEvent.ACTION_DOWN, 20f, 20f)
        // Twenty moves each step 10 right and 5 down, going from 20,20 to 220,120, which is where
        // the up event lands.
        for (i in 1..20) touch(canvas, MotionEvent.ACTION_MOVE, 20f + 10 * i, 20f + 5 * i)
        touch(canvas, MotionEvent.ACTION_UP, 220f, 120f)
        // the Chinese pad sends the strokes for recognition once writing pauses; offline, the
        // network recogniser answers with its error, shown as a toast
        idleFor(10_000) { ShadowToast.getTextOfLatestToast() != null }
        println("[screen] handwriting: writing=${panel!!.writing} candidates=${panel!!.adapter?.data} toast=${ShadowToast.getTextOfLatestToast()}")
        // writing is expected to still be true once the toast has appeared.
        assertTrue(panel!!.writing)
        assertEquals(activity.getString(R.string.ocr_module_errmsg_error_network), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun holdingTheVoiceKeyOverSilenceAnswersNoSpeechAndOneRecognisedCharacterListsItsCandidates() {
        server
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        // the device is online
        online()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = openSearch(1)
        var panel: VoiceInputFragment? = null
        idleFor(10_000) {
            panel = activity.inputFragment!!.childFragmentManager.fragments.filterIsInstance<VoiceInputFragment>().firstOrNull()
            panel?.view?.isShown == true
        }
        val key = panel!!.dataBinding.ivRecord
        // the app's start fetches the speech token from the server
        idleFor(10_000) { WelderexAppEnvApi.getAliyunToken() != null }
        touch(key, MotionEvent.ACTION_DOWN, 5f, 5f)
        idleFor(2_000)
        // Visibility is sampled while the key is still held, two seconds after the down event.
        val recording = panel!!.dataBinding.voiceLevel.visibility
        touch(key, MotionEvent.ACTION_UP, 5f, 5f)
        // the speech stand-in hears only Robolectric's silent recorder: the service's no-speech answer
        idleFor(5_000) { ShadowToast.getTextOfLatestToast() != null }
        println("[screen] voice: level shown while held=${recording == View.VISIBLE}, toast=${ShadowToast.getTextOfLatestToast()}")
        assertEquals(View.VISIBLE, recording)
        // After release, the level view is expected to be INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, panel!!.dataBinding.voiceLevel.visibility)
        assertEquals(activity.getString(R.string.speech_module_errmsg_error_speech_timeout), ShadowToast.getTextOfLatestToast())
        // One recognised character (天, as the speech service hands it to the panel's listener) lists the characters of its readings.
        panel!!.recoListener.onSpeechRecognizerResult("天", 0)
        val list = panel!!.dataBinding.rvVoiceResultList
        // Each read measures and lays out the whole window at 1080 by 2200, so the RecyclerView
        // creates its rows before texts walks them.
        val shown = {
            activity.window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY))
            activity.window.decorView.layout(0, 0, 1080, 2200)
            texts(list)
        }
        idleFor(5_000) { shown().isNotEmpty() }
        println("[screen] voice, one character: candidates ${shown()}")
        // Order matters here: the recognised character itself is expected first, followed by 添.
        assertEquals(listOf("天", "添"), shown())
    }
}
