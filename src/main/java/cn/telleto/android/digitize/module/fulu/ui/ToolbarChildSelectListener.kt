/*
 * Handles a toolbar child choice. It saves the chosen child's key under "136_" plus the page
 * dtype, then asks for today's recommended uwid for the module. If that uwid is already in
 * wordList, the pager scrolls to it; otherwise it is appended, recorded as studied, and
 * FuluContentWebRunnable is posted to the pager.
 */
package cn.telleto.android.digitize.module.fulu.ui

import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import welderex.callback.FuluContentWebRunnable

class ToolbarChildSelectListener(
    private val childListInfos: List<HomeModuleInfo.HomeModuleIntroInfo.StudyColumnChild>?,
    private val activity : FuluContentWebActivity
) : (Int?) -> Unit {
    override fun invoke(index: Int?) {
        // A null index means 0, and a null list yields no child, so nothing happens; a non-null
        // index must lie within childListInfos.
        val child = childListInfos?.get(index ?: 0)

        if (child != null) {
            SharedPreferenceApi.saveValue("136_${activity.pageDtype}", "${child.key}")

            val dbKeyWordRecommend = activity.studyViewModel.pickTodayRecommendUwid(activity.stateViewModel.moduleInfo?.dtype, activity.stateViewModel.moduleInfo?.parent, activity.stateViewModel.moduleInfo?.key)

            if (dbKeyWordRecommend != null) {
                if (activity.wordList.contains(dbKeyWordRecommend)) {
                    // indexOf returns the first match, so with duplicate uwids the pager goes to
                    // the earliest one.
                    activity.viewPager.setCurrentItem(activity.wordList.indexOf(dbKeyWordRecommend), true)
                } else {
                    activity.wordList.add(dbKeyWordRecommend)
                    activity.stateViewModel.addStudyRecord(dbKeyWordRecommend)
                    activity.viewPager.post(FuluContentWebRunnable(activity, 1))
                }
            }
        }
    }
}
