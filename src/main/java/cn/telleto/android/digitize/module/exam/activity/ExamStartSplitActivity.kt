/*
 * Shows a book's exam split into phases and routes a tap on a phase to the matching screen. The
 * book id comes from the launching intent. Phase info is loaded from it in initData3, and again on
 * each resume through the view model's bookId. The activity observes phaseInfos to refill the list
 * and allFinished to show the daily completion dialog. After the settings dialog closes, a
 * per-book phase mode is read from shared preferences. A mode of 0 closes the page, and any other
 * mode reloads the phases.
 */
package cn.telleto.android.digitize.module.exam.activity

import android.content.Intent
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityExamStartSplitBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog
import cn.telleto.android.digitize.module.exam.popup.ExamTodayDoneDialog
import cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel
import cn.telleto.android.digitize.module.lesson.adapter.ExamPhaseSplitListAdapter
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareNewActivity
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import com.google.android.material.appbar.AppBarLayout

/**
 * 分阶段展示考试进度的页面
 */
class ExamStartSplitActivity : BaseVmDbActivity<ExamIndexViewModel, ActivityExamStartSplitBinding>() {

    /**
     * Built on first access. The click handler checks passed before finished, so a phase that is
     * both opens the exam again rather than its result.
     */
    internal val listAdapter: ExamPhaseSplitListAdapter by lazy {
        val adapter = ExamPhaseSplitListAdapter(this, R.layout.layout_exam_split_phase_item)
        // 处理点击事件
        adapter.clickHandler = clickHandler@{ position ->
            val phaseInfo = adapter.items?.get(position)
            when {
                // A position with no item, or a null item list, is ignored.
                phaseInfo == null -> return@clickHandler
                // 已通过的部分，开始考试流程
                phaseInfo.passed -> {
                    Intent(this, WordExamActivity::class.java).apply {
                        this.putExtra("extra_book_id", viewModel.bookId)
                        this.putExtra("exam_phase", phaseInfo.phase)
                    }.let(this::startActivity)
                }
                // 未通过但是已经完成的部分，显示结果页
                phaseInfo.finished -> {
                    Intent(this, ExamResultShareNewActivity::class.java).apply {
                        this.putExtra("extra_book_id", viewModel.bookId)
                        this.putExtra("exam_phase", phaseInfo.phase)
                    }.let(this::startActivity)
                }
                else -> {
                    showToast(getString(R.string.exam_lock_toast))
                }
            }
        }
        adapter
    }

    override fun onViewModelReady() {
        // 观察每个阶段的信息
        viewModel.phaseInfos.observe(this) {
            // Copies the emitted list into a new ArrayList before handing it to the adapter.
            listAdapter.setItems(ArrayList(it))
        }
        // 监听今日全部完成事件，显示完成弹窗
        viewModel.allFinished.observe(this) {
            // The star count falls back to 0 when todayStars has no value yet.
            if (it) showTodayAllDoneDialog(viewModel.todayStars.value ?: 0)
        }
    }

    /**
     * Reloads on each resume so that progress made on a launched screen shows up here. Nothing
     * loads while bookId is still null.
     */
    override fun onResume() {
        super.onResume()
        // 在resume的时候刷新页面
        viewModel.bookId?.let(viewModel::loadExamPhasesInfo)
    }

    /**
     * The first load uses the intent's book id. If the extra is missing, nothing loads.
     */
    override fun initData3() {
        // 获取单元的数据
        intent.getStringExtra("extra_book_id")?.let(viewModel::loadExamPhasesInfo)
    }

    override fun initViews() {
        isCustomStatusBar = true
        // 设置状态栏的颜色
        ScreenApi.setStatusBarColor2(this, Color.parseColor("#FF63BFFF"))
        // Throws if the binding has not been created before initViews runs.
        val dataBinding = dataBinding!!
        with(dataBinding) {
            /** 设置collapseToolbar状态下颜色  */
            toolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(this@ExamStartSplitActivity, R.color.base_white))
            /** 设置expaned状态下颜色 */
            toolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this@ExamStartSplitActivity, R.color.font_color_main))

            appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val percent = Math.abs(verticalOffset) / (appBarLayout?.totalScrollRange?.toFloat() ?: 1f)
                if (percent >= 0.7) {
                    llTopStars.alpha = 1 - percent
                } else {
                    llTopStars.alpha = 1f
                }
            })

            // Assigns the layout's binding variables, which wire the list, the view model and the
            // click handlers into the views.
            adapter = listAdapter
            vm = viewModel
            click = ClickProxy()
        }
    }

    /**
     * 显示今日全部完成的弹窗
     */
    private fun showTodayAllDoneDialog(stars: Int) {
        val dialog = ExamTodayDoneDialog()
        dialog.arguments = bundleOf("extra_stars_count" to stars)
        dialog.callback = {
            Intent(this, ExamResultShareNewActivity::class.java).apply {
                this.putExtra("extra_book_id", viewModel.bookId)
                // Opens the same result screen with phase 999 in place of a single phase number.
                this.putExtra("exam_phase", 999)
            }.let(this::startActivity)
        }
        // Sets isLoaded once the dialog is dismissed, however it was closed.
        dialog.onDismissCallback = {
            viewModel.isLoaded = true
        }
        dialog.show(supportFragmentManager, "ExamTodayDoneDialog")
    }

    /**
     * Click handlers handed to the layout through the click binding variable.
     */
    inner class ClickProxy {

        /**
         * 点亮模式设置
         */
        fun onSetting() {
            // 获取当前的bookId, 展示重新设定点亮模式弹窗
            viewModel.bookId?.let { bookId ->
                val dialog = ExamQuizSettingDialog()
                dialog.arguments = bundleOf("extra_book_id" to bookId)
                // The tag includes the bookId, so settings dialogs for different books get
                // distinct tags.
                dialog.show(supportFragmentManager, "ExamQuizSettingDialog$bookId")
                // Runs when the dialog is dismissed. It clears isLoaded before deciding, and reads
                // the mode under the key "140_" plus the book id, with a default of 0.
                dialog.dismissCallback = { _ ->
                    // 设定完成后，重新加载考试进度
                    viewModel.isLoaded = false
                    var phaseMode by SharedPreferenceApi("140_$bookId", 0)
                    // 点亮模式为0时关闭当前页面
                    if (phaseMode == 0) {
                        finishActivity()
                    } else {
                        viewModel.loadExamPhasesInfo(bookId)
                    }
                }
            }
        }
    }

    companion object
}
