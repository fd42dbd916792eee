/*
 * Animates an image view while audio plays by cycling image resources from an int array on a
 * fixed-rate timer. Audio callbacks map onAudioStart to starting, and onAudioEnd, onAudioError,
 * onAudioPause and onAudioStop to stopping. The timer thread never touches the view directly; it
 * posts each frame change to the view's UI thread, and the animating flag decides whether a frame
 * is posted. The frames must be set first, because starting with a null or empty array only logs a
 * warning.
 */
package com.welderex.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.welderex.asr.impl.AppAudioPlayListener
import com.welderex.log.api.WelderexLogApi
import welderex.callback.DispatchRunnable2
import java.util.Timer
import kotlin.concurrent.fixedRateTimer

class AppAudioImageView : AppCompatImageView,
    AppAudioPlayListener {

    private val tagLazy = lazy { this.javaClass.simpleName }
    private val TAG by tagLazy

    /**
     * Assigning this directly does not show a frame, unlike setDrawableArr.
     */
    var drawables: IntArray? = null
    private var animating: Boolean = false
    private var soundTimer: Timer? = null
    /**
     * This is never reset, so a restarted animation continues from the frame where it stopped.
     */
    private var frameIndex: Int = Companion.INITIAL_FRAME

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    companion object {
        private const val INITIAL_FRAME = 0
    }

    /**
     * 开始动画
     */
    fun startSoundAnimation2() {
        var drawableArr = drawables
        if (null == drawableArr || drawableArr.isEmpty()) {
            WelderexLogApi.wLog("$TAG->startSoundAnimation() drawableArr is null!")
            return
        }

        animating = true
        // Cancelling the previous timer keeps repeated starts from running two timers at once.
        soundTimer?.cancel()
        // fixedRateTimer starts its own background thread; the first frame comes after 300 ms and
        // then one every 300 ms.
        soundTimer = fixedRateTimer(name = "audio_timer", initialDelay = 300L, period = 300L) {
            if (animating) {
                // setImageResource must run on the UI thread, so the frame change is posted
                // instead of being made on the timer thread.
                post {
                    // Frames cycle through every index of drawables. For example, with three
                    // frames, frameIndex 7 shows index 1.
                    val frames = drawables!!
                    this@AppAudioImageView.setImageResource(frames[frameIndex++ % frames.size])
                }
            }
        }
    }

    /**
     * 停止动画
     */
    fun stopSoundAnimation2() {
        // A stop while not animating skips the cancel but still reaches the delayed post below.
        if (animating) {
            animating = false
            soundTimer?.cancel()
        }

        var drawableArr = drawables
        if (null == drawableArr || drawableArr.isEmpty()) {
            WelderexLogApi.wLog("$TAG->stopSoundAnimation() drawableArr is null!")
            return
        }
        // This runs 200 ms later whenever drawables is non-empty, whether or not an animation was
        // running.
        postDelayed(DispatchRunnable2(this, 3), 200)
    }

    override fun onAudioEnd() {
        stopSoundAnimation2()
    }

    override fun onAudioError() {
        stopSoundAnimation2()
    }

    override fun onAudioPause() {
        stopSoundAnimation2()
    }

    override fun onAudioStart() {
        startSoundAnimation2()
    }

    override fun onAudioStop() {
        stopSoundAnimation2()
    }

    /** True while the horn animates; setting it starts or stops the animation. */
    var isEnable: Boolean
        get() = animating
        set(value) = if (value) startSoundAnimation2() else stopSoundAnimation2()

    fun setDrawableArr(drawableArr: IntArray) {
        drawables = drawableArr
        // The first frame is shown at once, so the array must not be empty; index 0 of an empty
        // array throws.
        setImageResource(drawables!![0])
    }

}
