/*
 * Runs after a card flip click. When the captured flip state is true, it hides the detail area if
 * the view model has no card tabs. Otherwise it shows the area and opens the section matching the
 * first tab. In every case it then updates the learning record if a book type is available.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.view.View

internal class FlipClickCallback(
    private val currentFlipState: Boolean,
    private val fragment: SchoolBookWordCardsDetailFragment
) : Function0<Unit> {
    override fun invoke() {
        if (currentFlipState) {
            val fragmentLabels = fragment.viewModel.cardTabsLiveData.value
            if (fragmentLabels.isNullOrEmpty()) {
                // 隐藏内容区域
                fragment.dataBinding.llDetailContent.visibility = View.GONE
            } else {
                // 显示内容区域
                fragment.dataBinding.llDetailContent.visibility = View.VISIBLE
                val label = fragmentLabels[0]
                // The first tab's index in cardTabNames picks the section. A label missing from
                // cardTabNames gives -1 and falls to the empty else branch, so the area is shown
                // with nothing opened.
                when (fragment.viewModel.cardTabNames.indexOf(label)) {
                    0 -> { // 田字格书写
                        fragment.showWriteGuideFragment()
                    }
                    1 -> { // 组词
                        fragment.showZuciFragment()
                    }
                    2 -> { // 举一反三
                        fragment.showJuyifansanFragment()
                    }
                    3 -> { // 易错
                        fragment.showYicuoFragment()
                    }
                    4 -> { // 搭配
                        fragment.showDapeiFragment()
                    }
                    5 -> { // 造句
                        fragment.showZaojuFragment()
                    }
                    6 -> { // 辨析
                        fragment.showBianxiFragment()
                    }
                    else -> {

                    }
                }
            }
        }
        // Runs whatever currentFlipState is, and is skipped when savedBook or its dtype is null.
        fragment.parentViewModel.savedBook?.dtype?.let { dtype -> fragment.viewModel.updateLearningRecord(dtype) }
    }
}
