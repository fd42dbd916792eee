/*
 * Shows one sentence with its grammatical analysis. On the first onResume it reads the sentence
 * from the arguments, shortens it if needed, displays it and starts a loading coroutine. It also
 * starts observing the activity-scoped parent view model's graded word list. Two wrapping Flexbox
 * lists hold recommendation tags (plain strings) and keyword definitions, and each has a throttled
 * item click listener. Icon buttons copy or speak either the translated or the original text.
 * Speech needs a logged-in account. The loading job is cancelled in onDestroyView, and audio stops
 * in onPause.
 */
package com.welderex.lib.ai.ui

import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.FlexboxLayoutManager
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppClipboardApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseBindingAdapter
import com.welderex.framework.base.AppBaseBindingViewHolder
import com.welderex.framework.base.AppBaseViewBindingFragment
import com.welderex.framework.repo.extension.setOnThrottledClickListener
import com.welderex.framework.repo.extension.setOnThrottledItemClickListener
import com.welderex.framework.repo.extension.show
import com.welderex.framework.repo.system.AppScreenApi
import com.welderex.lib.ai.vm.AIGrammaticalAnalysisParentViewModel
import com.welderex.lib.ai.vm.AIGrammaticalAnalysisViewModel
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentAiGrammaticalAnalysisBinding
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ItemOcrGrammaKeywordBinding
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ItemOcrRecommendTagBinding
import com.welderex.lib.ocr.api.OcrSharedPreferenceApi
import com.welderex.lib.ocr.bean.GrammaticalAnalysisInfo
import com.welderex.lib.ocr.bean.TranslateWordDefInfo
import com.welderex.lib.ocr.vm.VoiceTranslationViewModel
import com.welderex.log.api.WelderexLogApi
import com.welderex.widget.AppAudioPlayView
import welderex.hub.GrammaticalLayoutListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GrammaticalAnalysisFragment :
    AppBaseViewBindingFragment<FragmentAiGrammaticalAnalysisBinding>(),
    View.OnClickListener {


    /**
     * Both helpers take the fragment as a parameter and reach its list through viewBinding, so
     * they need the fragment's view to exist when called.
     */
    companion object {
        fun addRecommendLayoutListener(fragment: GrammaticalAnalysisFragment) {
            // Each call registers a new GrammaticalLayoutListener on the recommend list's view
            // tree observer, so repeated calls add more than one listener.
            fragment.viewBinding.recycleViewRecommend.viewTreeObserver.addOnGlobalLayoutListener(
                GrammaticalLayoutListener(fragment)
            )
        }

        /**
         * Expanded sets the height to WRAP_CONTENT, so every tag row is laid out. Collapsed fixes
         * the height at 94 dp, converted through AppScreenApi.dpToPx with the fragment's context.
         */
        fun updateRecommendHeight(fragment: GrammaticalAnalysisFragment, isExpand: Boolean) {
            // The cast assumes the recommend list sits directly in a LinearLayout. Any other
            // parent type makes this throw ClassCastException.
            val recommendParams =
                fragment.viewBinding.recycleViewRecommend.layoutParams as LinearLayout.LayoutParams
            if (isExpand) {
                recommendParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                recommendParams.height = AppScreenApi.dpToPx(fragment.context, 94F)
            }
            // The params are assigned back because setLayoutParams is what requests a new layout
            // pass. Changing the height field alone would not resize the view.
            fragment.viewBinding.recycleViewRecommend.layoutParams = recommendParams
        }
    }

    /**
     * This model is shared with the host activity. The two below are scoped to this fragment
     * instance.
     */
    val parentViewModel: AIGrammaticalAnalysisParentViewModel by activityViewModels()
    val viewModel: AIGrammaticalAnalysisViewModel by viewModels()
    private val voiceViewModel: VoiceTranslationViewModel by viewModels()

    var grammaticalAnalysisInfo: GrammaticalAnalysisInfo? = null
    /**
     * Holds the coroutine started in onResume so onDestroyView can cancel it.
     */
    var loadJob: Job? = null

    /**
     * Both adapters are created lazily with no data. Their items are supplied after construction.
     */
    val tagAdapter: RecommendTagAdapter by lazy {
        RecommendTagAdapter(
            bindingInflater = ItemOcrRecommendTagBinding::inflate,
            dataList = null
        )
    }

    val keyWordAdapter: RecommendKeyWordAdapter by lazy {
        RecommendKeyWordAdapter(
            bindingInflater = ItemOcrGrammaKeywordBinding::inflate,
            dataList = null
        )
    }

    /**
     * Keeps the onResume setup to one run per fragment instance. If the view is later destroyed
     * and rebuilt, that block does not run again.
     */
    private var isFirstLoad = true

    val pageTag = "grammatical_analysis"

    /**
     * This value is read from and written to shared preferences through OcrSharedPreferenceApi
     * under a fixed key. It is an empty string when nothing is stored.
     */
    var freeGrammaticalAnalysisPoint: String by OcrSharedPreferenceApi("00006", "")

    override fun initData2() {
    }

    /**
     * The same setup runs for both lists: a FlexboxLayoutManager so items wrap, the adapter, and a
     * click handler throttled with an interval of 300.
     */
    override fun initView() {

        val agTag = FlexboxLayoutManager(context)
        agTag.alignItems = 4
        viewBinding.recycleViewRecommend.adapter = tagAdapter
        viewBinding.recycleViewRecommend.layoutManager = agTag
        tagAdapter.setOnThrottledItemClickListener(
            GrammaticalAnalysisFragmentInitViewItemClick(this),
            300L
        )

        val agKeyWord = FlexboxLayoutManager(context)
        agKeyWord.alignItems = 4
        viewBinding.recycleViewKeyWord.adapter = keyWordAdapter
        viewBinding.recycleViewKeyWord.layoutManager = agKeyWord
        keyWordAdapter.setOnThrottledItemClickListener(
            GrammaticalAnalysisFragmentInitViewInfoClick(this),
            300L
        )

        // All four icons share onClick, which tells them apart by view id.
        viewBinding.ivSentenceCopy.setOnClickListener(this)
        viewBinding.ivSentenceTts.setOnClickListener(this)
        viewBinding.ivSentenceCopyOrigin.setOnClickListener(this)
        viewBinding.ivSentenceTtsOrigin.setOnClickListener(this)

        viewBinding.includeMore.root.setOnThrottledClickListener(GrammaticalAnalysisFragmentInitViewMoreClick(this))
    }

    /**
     * The translated text serves the plain icon ids and the original text serves the "_origin"
     * ids. Null or empty text makes the click do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_sentence_tts, R.id.iv_sentence_tts_origin -> {

                val text = if (v.id == R.id.iv_sentence_tts) {
                    viewModel.translateText
                } else {
                    viewModel.originalText
                }
                if (text.isNullOrEmpty()) {
                    return
                }
                if (WelderexAppAccountApi.isLogin()) {
                    // The icon view is cast to AppAudioPlayView, so both TTS icons must be of that
                    // type or this throws.
                    voiceViewModel.requestTTsAudio(
                        requireActivity() as AppBaseActivity,
                        v as AppAudioPlayView,
                        text
                    )
                } else {
                    // Without a login, the sign-on screen opens instead and nothing is played.
                    startActivity(Intent(context, WelderexSignOnActivity::class.java))
                }
            }

            R.id.iv_sentence_copy, R.id.iv_sentence_copy_origin -> {
                val copy = if (v.id == R.id.iv_sentence_copy) {
                    viewModel.translateText
                } else {
                    viewModel.originalText
                }
                if (copy.isNullOrEmpty()) {
                    return
                }
                // The toast appears only when the clipboard call reports success.
                val success =
                    WelderexAppClipboardApi.copy(copy)
                if (success) {
                    WelderexAppUiApi.showToast(R.string.copy_text_finish)
                }
            }
        }
    }

    override fun onDestroyView() {
        // The job is cancelled before super.onDestroyView, so a running load stops while the view
        // binding is still valid.
        loadJob?.cancel()
        loadJob = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Any playing sentence audio stops whenever the fragment leaves the foreground.
        voiceViewModel.stopAudioListPlay()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            isFirstLoad = false
            WelderexLogApi.debug(logTag, "onResume() isFirstLoad")
            viewModel.originalText = arguments?.getString("extra_sentence")
            // Sentences longer than 1000 characters are cut and a max-length hint is shown
            if ((viewModel.originalText?.length ?: 0) > 1000) {
                // Only lengths strictly above 1000 are cut. A 1500-character sentence keeps
                // characters 0 to 999, while a sentence of exactly 1000 stays whole and shows no
                // hint.
                viewModel.originalText = viewModel.originalText?.substring(0, 1000)
                viewBinding.tvMaxText.show()
            }
            WelderexLogApi.uLog("$logTag, loadData() sentence=${viewModel.originalText}")
            // If the argument is missing, no text is shown and no load starts, but the observer
            // below is still registered.
            if (viewModel.originalText != null) {
                viewBinding.tvOriginResult.text =
                    WelderexAppStringApi.text2Html(viewModel.originalText)
                // The coroutine runs on the main thread in the fragment's lifecycleScope, so it is
                // also cancelled when the fragment is destroyed.
                loadJob = lifecycleScope.launch(Dispatchers.Main) {
                    loadData()
                }
            }

            // The fragment itself is the lifecycle owner here, not its view lifecycle owner, so
            // updates follow the fragment's lifecycle.
            parentViewModel.gradedWordsList.observe(
                this, GrammaticalAnalysisObserver(
                    this
                )
            )
        }
    }

    /**
     * Does no work itself and only suspends on loadDataBody. It is called only from the coroutine
     * started in onResume.
     */
    private suspend fun loadData() {
        loadDataBody()
    }

    inner class RecommendKeyWordAdapter(
        bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ItemOcrGrammaKeywordBinding,
        dataList: MutableList<TranslateWordDefInfo>?
    ) : AppBaseBindingAdapter<TranslateWordDefInfo, ItemOcrGrammaKeywordBinding>(
        inflate = bindingInflater,
        data = dataList
    ) {
        /**
         * The paint flags are assigned rather than OR-ed in, so the text view ends up with exactly
         * underline and anti-alias. A null item gives empty text.
         */
        override fun bindItem(
            holder: AppBaseBindingViewHolder<TranslateWordDefInfo, ItemOcrGrammaKeywordBinding>,
            item: TranslateWordDefInfo?
        ) {
            holder.binding.apply {
                tvTag.paintFlags = (Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                tvTag.text = item?.word
            }
        }
    }

    inner class RecommendTagAdapter(
        bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ItemOcrRecommendTagBinding,
        dataList: MutableList<String>?
    ) : AppBaseBindingAdapter<String, ItemOcrRecommendTagBinding>(
        inflate = bindingInflater,
        data = dataList
    ) {
        /**
         * Each tag string is shown unchanged. A null item clears the text.
         */
        override fun bindItem(
            holder: AppBaseBindingViewHolder<String, ItemOcrRecommendTagBinding>,
            item: String?
        ) {
            holder.binding.apply {
                tvTag.text = item
            }
        }
    }
}
