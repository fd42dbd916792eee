/*
 * Shows recognized text beside its translation in a list, where the user can play synthesized
 * speech for an entry or copy it to the clipboard. initViews attaches the adapter, a vertical
 * divider and the back and edit click handlers. initData3 observes the history LiveData and asks
 * the view model to load entries from JSON extras in the launching intent. The adapter is built on
 * first access and reaches the speech view model through its listener lambdas. Any playback from
 * the shared audio player is stopped whenever the screen pauses.
 */
package com.welderex.lib.ocr

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.extension.showContextToast
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityTextCompareBinding
import androidx.recyclerview.widget.RecyclerView
import com.welderex.lib.ocr.adapter.BaseBindingAdapter
import com.welderex.lib.ocr.adapter.SimpleBaseBindingAdapter
import com.welderex.lib.ocr.adapter.OcrTextCompareAdapter
import com.welderex.lib.ocr.vm.TextCompareViewModel
import com.welderex.lib.ocr.vm.VoiceTranslationViewModel
import welderex.callback.LiveDataObserver
import welderex.callback.OcrCompareClickListener

class OcrTextCompareActivity : AppBaseViewBindingActivity<ActivityTextCompareBinding>() {

    // 翻译历史
    private val textCompareViewModel: TextCompareViewModel by viewModels()

    // 语音合成
    private val voiceTranslationViewModel: VoiceTranslationViewModel by viewModels()

    /**
     * Built on first access, so no dialog fragment is created unless something reads this
     * property.
     */
    internal val textEditFragment: TranslationTextEditDialogFragment by lazy {
        TranslationTextEditDialogFragment()
    }

    internal val adapter: OcrTextCompareAdapter by lazy {
        OcrTextCompareAdapter(this, R.layout.layout_text_compare_item).apply {

            // Hands the activity, the tapped view and the item to the speech view model, which
            // requests the audio.
            onContentActionListener = { item, view ->
                voiceTranslationViewModel.requestTTsAudio(this@OcrTextCompareActivity, view, item)
            }

            // 点击复制
            onItemActionListener = { item ->
                try {
                    // The !! throws if no clipboard service is returned. That exception is caught
                    // below, so the success toast still appears even when nothing was copied.
                    val clipboard = ContextCompat.getSystemService(
                        this@OcrTextCompareActivity, ClipboardManager::class.java
                    )!!

                    // The item text is copied as plain text under a fixed label.
                    val clip: ClipData =
                        ClipData.newPlainText("Translation", item)
                    clipboard.setPrimaryClip(clip)
                } catch (e: Exception) {
                    //ignore
                }
                this@OcrTextCompareActivity.showContextToast(
                    getString(R.string.ocr_copy_success)
                )
            }

            itemClickListener = object : SimpleBaseBindingAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, adapter: BaseBindingAdapter<*, *>, holder: RecyclerView.ViewHolder?) {
                }
            }
        }
    }

    override fun initViews() {
        binding.run {
            rvCompareList.adapter = adapter
            rvCompareList.addItemDecoration(
                DividerItemDecoration(
                    this@OcrTextCompareActivity, DividerItemDecoration.VERTICAL
                )
            )

            ivBack.setOnClickListener(OcrCompareClickListener(this@OcrTextCompareActivity, 0))
            tvEdit.setOnClickListener(OcrCompareClickListener(this@OcrTextCompareActivity, 1))
        }
    }

    override fun initData3() {
        textCompareViewModel.historyList.observe(this, LiveDataObserver(this, 22))

        // Only the recognition JSON is required. The translation JSON may be null and is passed on
        // as is. A missing language extra falls back to DEFAULT_INT, so it reads as 0. With no
        // recognition JSON, no history load is requested.
        val extraInRecognizeJson = intent.getStringExtra("extra_recognize_json")
        val extraInTranslationJson = intent.getStringExtra("extra_translate_json")
        val languageType = intent.getIntExtra("extra_language_type", DEFAULT_INT)
        if (extraInRecognizeJson != null) {
            textCompareViewModel.loadOcrHistory(
                extraInRecognizeJson,
                extraInTranslationJson,
                languageType
            )
        }
    }

    override fun onPause() {
        super.onPause()

        // Stops shared playback so speech started from a list item does not keep going after the
        // screen leaves the foreground.
        WelderexAppSpeechApi.getSharedAppAudioPlayer().stop()
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
