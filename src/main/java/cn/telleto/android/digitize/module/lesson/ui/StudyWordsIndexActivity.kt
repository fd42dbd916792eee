/*
 * Lists study words for one source chosen by intent extras, with a title showing the source name
 * and count. initData3 reads the extras and shows the progress area. Only when a source key is
 * present does it start loading words for the chosen tab and plan, observe progress and cached
 * data, and set the page name.
 */
package cn.telleto.android.digitize.module.lesson.ui

import androidx.core.view.isVisible
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityReviewWordsListBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.lesson.vm.StudyWordsIndexViewModel
import welderex.callback.ActivityTouchListener
import welderex.callback.ComposeHelpers
import welderex.callback.SwitchObserver
import welderex.callback.SwitchObserver2

class StudyWordsIndexActivity : BaseVmDbActivity<StudyWordsIndexViewModel, ActivityReviewWordsListBinding>() {
    companion object {
        /**
         * One of these constants arrives in "extra_default_select" and is handed to loadStudyWords
         * as the starting tab.
         */
        enum class TAB_MODE {
            TAB_ALL,
            TAB_NORMAL,
            TAB_LEARNING,
            TAB_MASTERD,
            TAB_TODAY
        }
    }

    internal var sourceKey: String? = null
    internal var sourceName: String? = null
    private var sourceCount: Int = 0
    private var sourcePlan: Int = 0
    internal var tabMode: TAB_MODE = TAB_MODE.TAB_ALL
    internal var tabNames: Array<out String>? = null
    override fun initEvent() {
    }


    override fun initViews() {
        tabNames = resources.getStringArray(R.array.array_review_tabs)
    }
    var tabAdapter: ReviewWordsTabAdapter? = null
    override fun initData3() {
        sourceKey = intent.getStringExtra("extra_source_key")
        sourceName = intent.getStringExtra("extra_source_name")
        // Count and plan default to 0 when their extras are absent.
        sourceCount = intent.getIntExtra("extra_source_count", 0)
        // The extra must be present and must be a TAB_MODE; otherwise the cast throws and the
        // screen fails to start.
        tabMode = intent.getSerializableExtra("extra_default_select") as TAB_MODE
        sourcePlan = intent.getIntExtra("extra_source_plan", 0)
        dataBinding!!.apply {
            includeToolbarLayout.tvToolbarTitle.text =
                getString(R.string.review_title_count, sourceName, sourceCount)
            llProgressContent.isVisible = true
            llProgressContent.setOnTouchListener(ActivityTouchListener(5))
            // Without a source key no words load and neither observer is registered, so the list
            // and progress never update.
            sourceKey?.let {
                viewModel.loadStudyWords(it, tabMode, sourcePlan)
                viewModel.progress.observe(this@StudyWordsIndexActivity, SwitchObserver(this, 5))
                viewModel.cacheData.observe(this@StudyWordsIndexActivity, SwitchObserver2(5,
                    this@StudyWordsIndexActivity, this))
                pageName = ComposeHelpers.concatTwo("app_41_", getString(
                    R.string.home_memorize_title))
            }
        }
    }


}
