/*
 * Handles a selected column index by saving that child's key under a preference key made from the
 * activity's page dtype. It then asks the recommender for today's word for the current module. If
 * the word list already holds that word, the pager scrolls to it. Otherwise the word is appended
 * to both the activity list and the view model, and its details are fetched in a task posted to
 * the pager. Nothing happens when no recommendation comes back.
 */
package welderex.hub

import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo

class ColumnChildClickListener(
    val activity: FuluContentWebActivity,
    val columnChildren: List<HomeModuleInfo.HomeModuleIntroInfo.StudyColumnChild>?
) : Function1<Int?, Unit> {

    override fun invoke(it: Int?) {
        // A null index selects the first child, and a null list makes the whole call do nothing.
        val child = columnChildren?.get(it ?: 0)
        if (child != null) {
            PreferenceDelegate.saveValue("136_" + activity.pageDtype, child.key.toString())
            val recommendUwid2 = (activity.recommenderLazy.value as WordRecommender)
                .getTodayRecommendUwid2(
                    activity.viewModel8.moduleInfo?.dtype,
                    activity.viewModel8.moduleInfo?.parent,
                    activity.viewModel8.moduleInfo?.key
                )
            if (recommendUwid2 != null) {
                activity.apply {
                    if (wordList.contains(recommendUwid2)) {
                        viewPager.setCurrentItem(wordList.indexOf(recommendUwid2), true)
                    } else {
                        wordList.add(recommendUwid2)
                        viewModel8.addToWordList(recommendUwid2)
                        viewPager.post { viewModel8.fetchWordListDetail(this) }
                    }
                }
            }
        }
    }

}
