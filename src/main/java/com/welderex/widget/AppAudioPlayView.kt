/*
 * An image view that plays an audio file through a shared player and animates a horn icon while it
 * plays. playSoundFile2 registers the view as the player's listener, records the path and launches
 * a coroutine in the caller's scope that plays the file or reports an error. The player's
 * callbacks then drive the image: onAudioStart cycles through drawableArr on a Timer, and end,
 * error, pause and stop cancel it and restore the first frame. playSound and playTts find a
 * cached, dictionary, downloaded or TTS file on the IO dispatcher before playing, showing a
 * loading image meanwhile.
 */
package com.welderex.widget

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.asr.impl.AppAudioPlayListener
import com.welderex.asr.impl.AppAudioPlayerImpl
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.extension.getSubstringAfterSlash
import com.welderex.framework.repo.extension.isFileExists
import com.welderex.log.api.WelderexLogApi
import com.welderex.module.speech.R
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("MemberVisibilityCanBePrivate", "unused")
class AppAudioPlayView : AppCompatImageView, AppAudioPlayListener {
    private val tagLazy = lazy { javaClass.simpleName }
    private var audioPath: String? = null
    private var playJob: Job? = null

    /**
     * Animation frames; index 0 is the idle icon shown whenever playback is not animating.
     */
    private var drawableArr = intArrayOf(R.drawable.app_ic_sound_horn1, R.drawable.app_ic_sound_horn2, R.drawable.app_ic_sound_horn3)
    private val loadingGifLazy = lazy { R.drawable.audio_loading }

    /**
     * The player comes from WelderexAppSpeechApi and is resolved on first access, not at
     * construction.
     */
    private val audioPlayerLazy = lazy { WelderexAppSpeechApi.getSharedAppAudioPlayer() }
    private val audioPlayer: AppAudioPlayerImpl
        get() = audioPlayerLazy.value
    private val loadingGif: Int
        get() = loadingGifLazy.value
    private val logTag: String
        get() = tagLazy.value

    private var animating = false
    private var animationTimer: Timer? = null
    /**
     * frameIndex is never reset, so a new animation continues from the last frame. With 3 frames,
     * after ticks using 0, 1, 2 and 3 it holds 4, and the next index is 4 % 3 = 1.
     */
    internal var frameIndex = 0

    /**
     * Null until setTintColor is called; it is reapplied after every image change.
     */
    internal var tintColor:Int?=null
    private var playEndListener: OnPlayEndListener? = null

    constructor(context: Context) : super(context) {
        checkDeviceVolume2()
        showDefaultImage()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        checkDeviceVolume2()
        showDefaultImage()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        checkDeviceVolume2()
        showDefaultImage()
    }


    /**
     * 检查音量大小
     */
    fun checkDeviceVolume2() {
        // The safe cast yields null if the service is not an AudioManager, and the check is then
        // skipped.
        val mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        mAudioManager?.let {
            val maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // The threshold is 30% of the maximum, truncated: with a maximum of 15 it is 4, so
            // volume 3 is logged and 4 is not. The result is only logged.
            if (volume < (maxVolume * 0.3).toInt()) {
                WelderexLogApi.dLog("${logTag}->checkDeviceVolume() The current volume is too low maxVolume($maxVolume) volume($volume)")
            }
        }
    }

    /**
     * 本地文件播放发音
     */
    fun playSoundFile2(scope: CoroutineScope?, h: String?) {
        // A null scope or empty path returns before the player, listener or audioPath are touched.
        if (scope == null || h.isNullOrEmpty()) {
            WelderexLogApi.wLog("${logTag}->playSoundFile() failed activity=$scope audioFilePath=$h")
            return
        }
        WelderexLogApi.uLog("${logTag}->playSoundFile() audioFilePath=$h")
        // The player is started and gets this view as its listener before the launch, and
        // audioPath is set so that end and error callbacks notify playEndListener.
        audioPlayer.start()
        audioPlayer.setListener(this@AppAudioPlayView)
        this@AppAudioPlayView.audioPath = h
        // The job is kept so onAudioStop can cancel a launch that has not reached play yet.
        playJob = scope.launch {
            showDefaultImage()
            if (h.isFileExists()) {
                audioPlayer.play(h)
            } else {
                // A missing file goes through onAudioError, which restores the idle icon and fires
                // the end listener because audioPath is non-empty.
                WelderexAppUiApi.showToast(R.string.speech_module_play_audio_failed)
                onAudioError()
            }
        }

    }


    /**
     * 设置默认图标
     */
    internal fun showDefaultImage() {
        setImageResource(drawableArr[0])
        WelderexAppUiApi.setTint(this, tintColor)
    }

    /**
     * 显示加载图片
     */
    internal fun showLoadingImage() {
        WelderexAppUiApi.loadResImage(this, loadingGif, true)
        // The loading image gets a transparent tint in place of tintColor.
        WelderexAppUiApi.setTint(this, WelderexAppUiApi.getCompatColor(R.color.hub_color_transparent))
    }

    /**
     * 停止播放动画
     */
    private fun stopSoundAnimation() {
        // showDefaultImage runs even when no animation was running, so the idle frame is always
        // restored.
        if (animating) {
            animating = false
            animationTimer?.cancel()
        }
        showDefaultImage()
    }

    override fun onAudioEnd() {
        stopSoundAnimation()
        // The end listener fires only when audioPath is non-null and non-empty.
        if (audioPath?.isNotEmpty() == true) {
            playEndListener?.onPlayEnd()
        }
    }

    override fun onAudioError() {
        stopSoundAnimation()
        if (audioPath?.isNotEmpty() == true) {
            playEndListener?.onPlayEnd()
        }
    }

    /**
     * Pausing resets the icon but does not report the end.
     */
    override fun onAudioPause() {
        stopSoundAnimation()
    }

    override fun onAudioStart() {
        // Any previous timer is cancelled first, so a repeated start leaves one timer running. Its
        // task runs on the timer thread, so each frame change is posted to the view's UI thread.
        // The first frame appears after 300 ms.
        animating = true
        animationTimer?.cancel()
        animationTimer = Timer("audio_timer").apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    if (animating) {
                        post {
                            val index = frameIndex++ % drawableArr.size
                            setImageResource(drawableArr[index])
                            WelderexAppUiApi.setTint(this@AppAudioPlayView, tintColor)
                        }
                    }
                }
            }, 300, 300)
        }
    }


    override fun onAudioStop() {
        WelderexLogApi.error(logTag, "onAudioStop($this)")
        // Cancels the pending play coroutine as well as the animation.
        playJob?.cancel()
        stopSoundAnimation()
    }

    fun setDrawableArr(drawableArr: IntArray) {
        // An empty array is ignored because showDefaultImage reads index 0.
        if (drawableArr.isEmpty()) {
            return
        }
        this.drawableArr = drawableArr
        showDefaultImage()
    }

    fun setOnPlayEndListener(onPlayEndListener: OnPlayEndListener?) {
        this.playEndListener = onPlayEndListener
    }

    fun setTintColor(color: Int) {
        // color is a color resource, resolved here and stored so later frame changes reuse it.
        this.tintColor = WelderexAppUiApi.getCompatColor(color)
        WelderexAppUiApi.setTint(this, tintColor)
    }


    interface OnPlayEndListener {
        fun onPlayEnd()
    }

    private suspend fun playSound(audioUrl: String) {
        // Lookup order for the cache file: the existing file, then the installed dictionary module
        // named by the env type plus ".ui_resources", keyed by the URL part after the slash, then
        // a download.
        var audioCachePath: String? = WelderexAppFileApi.getAudioCachePath(audioUrl)
        if (!audioCachePath!!.isFileExists()) {
            showLoadingImage()
            withContext(Dispatchers.IO) {
                val moduleName = WelderexAppEnvApi.getAtypeName() + ".ui_resources"
                if (WelderexAppLexiconApi.isLexiconHasInstall(moduleName)) {
                    WelderexAppLexiconApi.getADict(moduleName)?.let { aDict ->
                        val strArr = aDict.searchByKeyForBuffer2(audioUrl.getSubstringAfterSlash())
                        if (null != strArr) {
                            WelderexAppFileApi.saveFile(audioCachePath, strArr)
                        }
                    }
                }
                if (!audioCachePath!!.isFileExists()) {
                    if (WelderexAppRequestApi.isNetworkAvailable(AppBaseApplication.getInstance())) {
                        // The download result replaces the path, and no network sets it to null,
                        // which leads to the failure branch below.
                        audioCachePath = WelderexAppRequestApi.downloadFileRequest(audioUrl, audioCachePath)
                    } else {
                        audioCachePath = null
                    }
                }
            }
        }

        showDefaultImage()
        val cachePath = audioCachePath
        // Only an existing file is played; every other outcome shows the failure toast and goes
        // through onAudioError.
        if (null != cachePath && cachePath.isFileExists()) {
            audioPlayer.play(cachePath)
        } else {
            WelderexAppUiApi.showToast(R.string.speech_module_play_audio_failed)
            onAudioError()
        }
    }

    private suspend fun playTts(ttsText: String) {
        showLoadingImage()
        val ttsInfo = withContext(Dispatchers.IO) {
            WelderexAppRequestApi.ttsInfo(ttsText)
        }
        // audioPath takes the TTS path, so the end listener fires only if that path is non-empty.
        audioPath = ttsInfo.audioTtsPath
        showDefaultImage()
        val audioTtsPath = ttsInfo.audioTtsPath
        if (audioTtsPath != null && audioTtsPath.isFileExists()) {
            audioPlayer.play(audioTtsPath)
        } else {
            WelderexAppUiApi.showToast(R.string.speech_module_play_audio_failed)
            onAudioError()
        }
    }
}
