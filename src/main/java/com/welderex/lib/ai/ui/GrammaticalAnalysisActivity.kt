/*
 * Shows the launching intent's sentences in a ViewPager2, one GrammaticalAnalysisFragment per
 * sentence, with two toolbar arrows that step to the previous or next sentence. initData3 copies
 * the sentence list, start index and local example strings from the intent into the view model,
 * may request keyword data, then fills the adapter and jumps to the start page. The view model's
 * curSentenceListIndex is the shared cursor: the page-change callback writes it, and the arrow
 * handlers and updateNavigationArrows read it.
 */
package com.welderex.lib.ai.ui

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.extension.setOnThrottledClickListener
import com.welderex.framework.repo.extension.setVisible
import com.welderex.lib.ai.vm.AIGrammaticalAnalysisParentViewModel
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityAiGrammaticalAnalysisBinding
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.log.api.WelderexLogApi
import kotlin.math.max

class GrammaticalAnalysisActivity :
    AppBaseViewBindingActivity<ActivityAiGrammaticalAnalysisBinding>() {
    companion object {
        /**
         * First page, the fallback when the intent has no index, and the index at which the
         * previous arrow is disabled.
         */
        private const val defaultIndex = 0
    }

    private val viewModel by viewModels<AIGrammaticalAnalysisParentViewModel>()

    /**
     * The empty list gives the lateinit property a value, so getItemCount returns 0 until
     * initData3 supplies the real sentences.
     */
    private val adapter by lazy {
        GrammaticalAnalysisAdapter(this).apply {
            sentenceList = arrayListOf()
        }
    }


    /**
     * The !! calls throw if sentenceList is null, so the view model's list must be set before this
     * runs.
     */
    private fun updateNavigationArrows() {
        // 只有一句时不显示"下一句"和"上一句"
        binding.includeToolbarLayout.ivToolbarRight2.setVisible(viewModel.sentenceList!!.size > 1)
        binding.includeToolbarLayout.ivToolbarRight1.setVisible(viewModel.sentenceList!!.size > 1)

        // With one sentence both arrows are hidden, and their enabled state and tint are left as
        // they were.
        if (viewModel.sentenceList!!.size > 1) {
            binding.includeToolbarLayout.ivToolbarRight2.setImageResource(R.drawable.ic_circle_right)
            binding.includeToolbarLayout.ivToolbarRight1.setImageResource(R.drawable.ic_circle_left)

            val colorMain = WelderexAppUiApi.getCompatColor(R.color.font_color_main)
            val colorGrey = Color.parseColor("#939191")

            // Example: with 3 sentences at index 0, previous is disabled and grey while next is
            // enabled; at index 2, next is disabled because 3 < 3 is false.
            binding.includeToolbarLayout.ivToolbarRight1.isEnabled =
                viewModel.curSentenceListIndex != defaultIndex
            binding.includeToolbarLayout.ivToolbarRight2.isEnabled =
                viewModel.curSentenceListIndex + 1 < viewModel.sentenceList!!.size
            binding.includeToolbarLayout.ivToolbarRight1.setColorFilter(if (binding.includeToolbarLayout.ivToolbarRight1.isEnabled) colorMain else colorGrey)
            binding.includeToolbarLayout.ivToolbarRight2.setColorFilter(if (binding.includeToolbarLayout.ivToolbarRight2.isEnabled) colorMain else colorGrey)

        }
    }

    override fun initData3() {
        viewModel.curSentenceListIndex =
            intent.getIntExtra("extra_sentence_list_index", defaultIndex)
        // Null when the extra is absent, which skips all pager setup below and only logs an error.
        viewModel.sentenceList = intent.getStringArrayListExtra("extra_sentence_list")
        viewModel.localExamplePt =
            intent.getStringExtra("extra_sentence_local_pt")
        viewModel.localExampleAnalysis =
            intent.getStringExtra("extra_sentence_local_analysis")
        viewModel.localExampleTranslation =
            intent.getStringExtra("extra_sentence_local_translate")
        if (viewModel.sentenceList != null) {
            val splitInfoList =
                intent.getStringExtra("extra_key_word_split_info")
            val translateAll =
                intent.getStringExtra("extra_key_word_translate_all")

            // 单词接口请求
            val aiHomeCallback = WelderexOcrPpModule.aiHomeCallback
            // The keyword request runs only when the OCR module has a callback that reports an
            // image URL.
            if (aiHomeCallback != null && aiHomeCallback.getImageUrl() != null) {
                viewModel.getKeyWord(this, splitInfoList, translateAll)
            }
            // 配置 ViewPager
            binding.viewPager.offscreenPageLimit =
                max(1, (viewModel.sentenceList!!.size - 1).coerceAtMost(10))
            // The offscreen limit above is the sentence count minus one, capped at 10 and at least
            // 1; for example, 5 sentences give 4 and 1 sentence gives 1. Swapping in the list and
            // notifying makes the pager rebuild its pages.
            adapter.apply {
                sentenceList = viewModel.sentenceList!!
                notifyDataSetChanged()
            }
            // 显示初始句子
            binding.viewPager.setCurrentItem(viewModel.curSentenceListIndex, false)
            // Refreshes the arrows for the start index.
            updateNavigationArrows()
        } else {
            WelderexLogApi.eLog("${tag} initData() sentenceList isEmpty")
        }


    }


    override fun initViews() {

        binding.includeToolbarLayout.ivBack.setOnThrottledClickListener{
            finish()
        }
        binding.includeToolbarLayout.tvToolbarTitle.text =
            getString(R.string.ai_grammatical_analysis)
        binding.includeToolbarLayout.ivToolbarRight1.setOnThrottledClickListener {
            if (binding.includeToolbarLayout.ivToolbarRight1.isEnabled) {
                // The enabled check keeps the target index in range; onPageSelected then stores
                // the new index and refreshes the arrows.
                binding.viewPager.setCurrentItem(viewModel.curSentenceListIndex - 1)
            }
        }
        binding.includeToolbarLayout.ivToolbarRight2.setOnThrottledClickListener {
            if (binding.includeToolbarLayout.ivToolbarRight2.isEnabled) {
                binding.viewPager.setCurrentItem(viewModel.curSentenceListIndex + 1)
            }
        }

        // 配置 ViewPager
        binding.viewPager.adapter = adapter
        // Keeps the view model's index in step with swipes as well as arrow taps.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewModel.curSentenceListIndex = position
                updateNavigationArrows()
            }
        })
    }

    inner class GrammaticalAnalysisAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {
        /**
         * Must be assigned before the pager asks for its item count; the activity's lazy
         * initializer sets it to an empty list.
         */
        lateinit var sentenceList: ArrayList<String>

        override fun getItemCount(): Int = sentenceList.size

        /**
         * Each page receives only its sentence text, under the "extra_sentence" argument.
         */
        override fun createFragment(position: Int): Fragment {
            val sentence = sentenceList[position]
            return GrammaticalAnalysisFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_sentence", sentence)
                }
            }
        }
    }
}
