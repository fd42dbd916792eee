/*
 * Shows a result dialog with the star count passed in its arguments, and reports which button was
 * pressed through a Boolean callback before closing. initObserver builds a shared
 * SoundEffectHelper with a SoundPool and preloaded clips, but only when no shared instance exists
 * yet. initData plays one sound 600 ms later through the cached soundHelper.
 */
package cn.telleto.android.digitize.module.exam.popup

import android.media.AudioManager
import android.media.SoundPool
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutExamAllDoneDialogBinding
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.module.exam.utils.SoundEffectHelper
import cn.telleto.android.digitize.module.lesson.vm.ExamResultShareViewModel
import com.welderex.framework.base.AppBaseApplication
import kotlinx.coroutines.delay

class ExamTodayDoneDialog :
    BaseVmDbDialogFragment<ExamResultShareViewModel, LayoutExamAllDoneDialogBinding>() {
    private var soundHelper: SoundEffectHelper? = null

    override fun getDialogSize(): Triple<Int, Int, Float> {
        return Triple(-1, -1, .7f)
    }

    override fun initData() {
        // A missing argument shows zero stars.
        val stars = requireArguments().getInt(EXTRA_CURRENT_STARS, 0)
        val viewBinding = dataBinding as LayoutExamAllDoneDialogBinding
        viewBinding.stars = stars
        viewBinding.btnResultNext.setOnClickListener {
            // true means the next button and false the share button; with no callback set, both
            // buttons only dismiss.
            if (callback != null) {
                callback!!(true)
            }
            dismiss()
        }
        viewBinding.btnResultShare.setOnClickListener {
            if (callback != null) {
                callback!!(false)
            }
            dismiss()
        }
        // Play the sound shortly after the dialog appears
        lifecycleScope.launchWhenCreated {
            // The coroutine starts once the lifecycle is at least CREATED and is cancelled if it
            // is destroyed before the delay ends; the ?. call skips playback when soundHelper has
            // not been set yet.
            delay(600)
            soundHelper?.playSound(5)
        }

    }

    override fun initView3() {

    }

    override fun initObserver() {
        // Create the shared sound helper once and preload its sounds
        if (SoundEffectHelper.instance == null) {
            val soundEffect = SoundEffectHelper()
            // Five slots are made, but only indices 0 to 3 are filled below, so slot 4 stays 0.
            soundEffect.soundIds = IntArray(5)
            // Up to 10 streams can play at once on the music stream.
            soundEffect.soundPool = SoundPool(10, AudioManager.STREAM_MUSIC, 0)
            soundEffect.soundIds!![0] = soundEffect.soundPool!!.load(
                AppBaseApplication.instance, R.raw.audio_wrong, 1
            )
            soundEffect.soundIds!![1] = soundEffect.soundPool!!.load(
                AppBaseApplication.instance, R.raw.audio_right, 1
            )
            soundEffect.soundIds!![2] = soundEffect.soundPool!!.load(
                AppBaseApplication.instance, R.raw.count_notif, 1
            )
            soundEffect.soundIds!![3] = soundEffect.soundPool!!.load(
                AppBaseApplication.instance, R.raw.audio_rush, 1
            )
            SoundEffectHelper.instance = soundEffect
        }
        soundHelper = SoundEffectHelper.instance
    }

    /**
     * Set by whoever shows the dialog; each button click invokes it before dismiss.
     */
    var callback: ((Boolean) -> Unit)? = null

    companion object {
        const val EXTRA_CURRENT_STARS = "extra_stars_count"
    }


}
