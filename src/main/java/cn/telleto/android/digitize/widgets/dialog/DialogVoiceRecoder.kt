/*
 * Shows a voice-recording dialog with a waveform, a progress spinner and a message view, sized
 * from the screen width. Callers feed volume levels into updateWaveform, which posts a
 * SpeechAmplitudeRunnable onto the waveform view only while the dialog is visible. Tapping the
 * waveform calls the onWaveformClick callback set by the owner. initObserver hides the extra
 * dialog text view when the dialog starts.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.LayoutDialogRecoderBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import com.github.ybq.android.spinkit.SpinKitView
import com.welderex.framework.ui.view.AppWaveformView
import com.welderex.framework.api.WelderexAppUiApi
import welderex.callback.SpeechAmplitudeRunnable

class DialogVoiceRecoder: BaseVmDbDialogFragment<BaseViewModel, LayoutDialogRecoderBinding>(), View.OnClickListener {

    companion object{

    }

    internal val waveformView: AppWaveformView by lazy { dataBinding.waveformView }
    private val dialogTextView: TextView by lazy { dataBinding.tvDialogItfk }
    internal val progressView: SpinKitView by lazy { dataBinding.progressView }
    internal val messageView: TextView by lazy { dataBinding.tvMessage }

    /**
     * When this is null, tapping the waveform does nothing.
     */
    open var onWaveformClick: (() -> Unit)? = null

    override fun initData() {
        waveformView.setOnClickListener(this)
    }


    /**
     * runCatching swallows any failure, for example when the binding is not ready. When the dialog
     * is not visible, the volume is dropped rather than queued.
     */
    fun updateWaveform(sumVolume: Double) {
        runCatching {
            if (isVisible) {
                waveformView?.post(SpeechAmplitudeRunnable(this, sumVolume, 1))
            }
        }
    }

    override fun getDialogSize(): Triple<Int, Int, Float> {
        val screenWidth = resources.displayMetrics.widthPixels
        BaseApplication.getApplication2()
        // The width is 70% of the screen on tablets and 80% otherwise, using integer math. For
        // example, a 1080 px phone screen gives 1080*80/100 = 864.
        val w = if (WelderexAppUiApi.isTabletDevice()) screenWidth * 70 / 100 else screenWidth * 80 / 100
        // The height is two thirds of the width, so 864 gives 576.
        return Triple(w, w * 2 / 3, 0.7f)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.waveform_view -> {
                onWaveformClick?.invoke()
            }
        }
    }

    override fun initView3() {
    }

    override fun initObserver() {
        // The extra dialog text view is hidden every time observers are set up.
        dialogTextView.visibility = View.GONE
    }
}
