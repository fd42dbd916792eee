/*
 * Shows a full-screen translucent dialog that holds a DeformableView, a VisualizerView and a hint
 * text, and acts as the touch listener for that DeformableView. The view's choices come back here.
 * Picking Chinese or English restyles the content area, shows the visualizer, sets the hint and
 * reports "zh_cn" or "en_us" through speechCallback. Closing cancels speech recognition when a
 * callback is set, then dismisses. A non-null forceLang is passed to the view and selects the
 * matching language while the view is created. Touches from another window can be fed in through
 * forwardTouchEvent, which maps raw screen coordinates into the view's own space.
 */
package com.welderex.lib.ai.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.lib.ai.view.DeformableView
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.ocr.widget.VisualizerView

/**
 * 语音输入浮层fragment
 */
class VoiceTouchingInputFragment(val forceLang: String? = null) : DialogFragment(),
    DeformableView.OnUserTouchListener {

    interface OnVoiceAnalyzeCallback {
        fun onVoiceAnalyzed(result: String)
    }

    private lateinit var deformableView: DeformableView
    lateinit var visualizerView: VisualizerView
    private lateinit var hintView: TextView
    private lateinit var contentView: LinearLayout
    /**
     * Receives the language code picked in the view, not recognised text. Whether it is set also
     * decides whether onClose cancels recognition.
     */
    var speechCallback: OnVoiceAnalyzeCallback? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置全屏对话框样式
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val layout = inflater.inflate(
            R.layout.fragment_voice_touch_input,
            container, false
        )

        deformableView = layout.findViewById<DeformableView>(R.id.deformable_v).apply {
            onUserTouchListener = this@VoiceTouchingInputFragment
        }
        visualizerView = layout.findViewById<VisualizerView>(R.id.visualizer_input)
        hintView = layout.findViewById<TextView>(R.id.tv_input_hint)
        contentView = layout.findViewById<LinearLayout>(R.id.fl_bg_placeholder)
        deformableView.setForceLangMode(forceLang)
        // Any value other than cn, zh or zh_cn selects English. This runs inside onCreateView, so
        // speechCallback must already be set for that initial code to reach it.
        forceLang?.apply {
            when (this) {
                "cn", "zh", "zh_cn" -> {
                    onChineseSelected()
                }

                else -> {
                    onEnglishSelected()
                }
            }
        }

        return layout
    }

    override fun onClose() {
        // Recognition is cancelled only when a callback is registered; dismiss runs either way.
        speechCallback?.let { WelderexAppSpeechApi.onSpeechRecognizerCancle() }
        super.dismiss()

    }

    override fun onChineseSelected() {
        // runCatching swallows any exception in these steps, for example getString throwing when
        // the fragment is not attached.
        kotlin.runCatching {
            contentView.setBackgroundResource(R.drawable.bg_voice_content)
            contentView.backgroundTintList = null
            visualizerView.visibility = View.VISIBLE
            hintView.text = getString(R.string.voice_hint_cn)
            speechCallback?.onVoiceAnalyzed("zh_cn")
        }
    }

    /**
     * Unlike the Chinese branch, this leaves any background tint list on the content view as it
     * is.
     */
    override fun onEnglishSelected() {
        kotlin.runCatching {
            contentView.setBackgroundResource(R.drawable.bg_voice_content)
            visualizerView.visibility = View.VISIBLE
            hintView.text = getString(R.string.voice_hint_en)
            speechCallback?.onVoiceAnalyzed("en_us")
        }
    }

    fun forwardTouchEvent(event: MotionEvent) {
        // Events are dropped while the fragment is not visible.
        if (this.isVisible) {
            val location = IntArray(2) // x, y
            deformableView.getLocationOnScreen(location)
            val x1 = location[0]
            val y1 = location[1]

            // For example, with the view at screen (0, 1200) and a raw touch at (300, 1500), the
            // local point is (300, 300). That is the space DeformableView compares against its
            // label centres.
            val x = event.rawX - x1
            val y = event.rawY - y1

            // The six-argument obtain builds a single-pointer event that keeps the original times,
            // action and meta state.
            val mockedEvent = MotionEvent.obtain(
                event.downTime,
                event.eventTime,
                event.action,
                x,
                y,
                event.metaState
            )

            deformableView.onTouchEvent(mockedEvent)
        }
    }
}
