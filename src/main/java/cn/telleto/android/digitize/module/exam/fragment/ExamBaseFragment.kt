/*
 * Shared base for exam fragments. When the first instance is built, it creates one process-wide
 * sound helper: a SoundPool with four clips queued for loading. Later instances reuse that helper
 * while it remains set. Subclasses also get the exam home view model and a way to show a word's
 * detail in a child container.
 */
package cn.telleto.android.digitize.module.exam.fragment

import android.media.SoundPool
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.exam.utils.SoundEffectHelper
import cn.telleto.android.digitize.module.exam.vm.ExamHomeViewModel
import com.welderex.framework.base.AppBaseApplication

abstract class ExamBaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {
    /**
     * Lazy, so the lookup waits until first access instead of running in the constructor.
     */
    val parentViewModel by lazy { getActivityViewModel(ExamHomeViewModel::class.java) }

    val soundEffectHelper: SoundEffectHelper?

    init {
        // The static slot is filled only after every clip is queued, so a later fragment never
        // sees a half-built helper.
        if (SoundEffectHelper.instance == null) {
            val instance = SoundEffectHelper()
            instance.soundIds = IntArray(5)
            // 10 streams, stream type 3 (music), default quality
            val soundPool = SoundPool(10, 3, 0)
            instance.soundPool = soundPool
            // Slot order follows the resource names: 0 wrong, 1 right, 2 count notification, 3
            // rush. Each load returns the id that playback needs.
            instance.soundIds?.set(0, soundPool.load(AppBaseApplication.instance, R.raw.audio_wrong, 1))
            instance.soundIds?.set(1, soundPool.load(AppBaseApplication.instance, R.raw.audio_right, 1))
            instance.soundIds?.set(2, soundPool.load(AppBaseApplication.instance, R.raw.count_notif, 1))
            instance.soundIds?.set(3, soundPool.load(AppBaseApplication.instance, R.raw.audio_rush, 1))
            SoundEffectHelper.instance = instance
        }
        // Holds either the helper built just above or one left by an earlier fragment.
        soundEffectHelper = SoundEffectHelper.instance
    }

    fun openWordDetail(frameLayoutId: Int, uwid: String) {
        val fragment: Fragment = ExamWordDetailFragment()

        // This is the same key that ExamTestDetailCardFragment reads from its arguments, so a uwid
        // travels under one name.
        val bundle = bundleOf("extra_page_uwid" to uwid)
        fragment.arguments = bundle

        addChildFragment(frameLayoutId, fragment)
    }
}
