/*
 * Hosts a horizontal pager of write-guide cards, one per word id passed in the intent, and holds
 * back the enter transition until guide data arrives. initData3 stores the ids in the shared view
 * model, builds a card per index and jumps to the requested start page. The page callback then
 * retitles the toolbar from the selected word's guide and records that word as learning progress.
 * When the view model's guides emit, the held transition is resumed after a short delay.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.os.Build

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityWriteGuidePagesBindingBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.home.adapter.HomeLeftFragmentAdapter
import cn.telleto.android.digitize.module.lesson.vm.FuluWriteGuideViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.repo.database.api.DBCommonStudyApi
import cn.telleto.android.digitize.repo.system.ScreenApi

import welderex.callback.ClickDispatcher2
import welderex.callback.ClickDispatcher3

import kotlinx.coroutines.launch

class FuluWriteGuidePagesActivity :
    BaseVmDbActivity<FuluWriteGuideViewModel, ActivityWriteGuidePagesBindingBinding>() {

    companion object {
        const val defaultPosition = 0
    }

    private val fragments = ArrayList<Fragment>()
    private val pageAdapter by lazy { HomeLeftFragmentAdapter(this) }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val uwId = viewModel.words?.get(position)
            // Both the word id and its guide may be missing; the title changes only when both
            // exist.
            uwId?.apply { viewModel.getWriteGuide(this)?.apply { dataBinding.toolbarConfig?.title?.set(this.wordKey) } }
            val commonKey = viewModel.words?.get(position)
            (commonKey)?.apply { DBCommonStudyApi.saveLearningInfo("210", this) }
        }
    }


    override fun onViewModelReady() {
        viewModel.guides.observe(this) {
            lifecycleScope.launch { startPostponedEnterTransitionDelayed() }
        }
    }


    override fun initData3() {
        // Holds the enter animation until the guides observer in onViewModelReady resumes it.
        supportPostponeEnterTransition()
        //添加数据
        viewModel.words = intent.getStringArrayListExtra("extra_uwids")
        // Each card gets only its index under "extra_pos" and reads its word id back from the
        // shared view model, so words must be set here first.
        viewModel.words?.forEachIndexed { index, _ ->
            fragments.add(FuluWriteGuideCardFragment().apply { arguments = bundleOf("extra_pos" to index) })
        }
        pageAdapter.setFragments(fragments)

        dataBinding.adapter = pageAdapter

        val autoPosition = intent?.getIntExtra("extra_auto_pos", defaultPosition) ?: defaultPosition
        viewModel.currentIndex = autoPosition
        // Posted so the jump runs after the pager has laid out with its adapter; false skips the
        // scroll animation. E.g. extra_auto_pos 3 opens on the fourth word.
        dataBinding.vpFuluContentWeb.post { dataBinding.vpFuluContentWeb.setCurrentItem(autoPosition, false) }
        val commonKey = viewModel.words?.get(autoPosition)
        (commonKey)?.apply { DBCommonStudyApi.saveLearningInfo("210", commonKey) }

    }

    override fun initViews() {
        dataBinding.vpFuluContentWeb.registerOnPageChangeCallback(onPageChangeCallback)

        val config = BaseToolbarConfig().apply {
            drawableBtnOne.value = ContextCompat.getDrawable(this@FuluWriteGuidePagesActivity, R.drawable.ic_fulu_word_search)
            drawableBtnOneClick.value = ClickDispatcher3(14, this@FuluWriteGuidePagesActivity, dataBinding)
            drawableBtnOneVisible.set(true)
            backClickListener = ClickDispatcher2(this@FuluWriteGuidePagesActivity,6)
        }
        dataBinding.toolbarConfig = config
        val color = ContextCompat.getColor(this@FuluWriteGuidePagesActivity, R.color.theme_color)
        if (Build.VERSION.SDK_INT > 21) {
            ScreenApi.fullScreenStatusBar(this@FuluWriteGuidePagesActivity, color)
        }
    }

}
