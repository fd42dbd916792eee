/*
 * Goes through the home module list in order and handles only items that are not layout type 2 and
 * whose groupKey is "word" or "boutique". For each one it waits for that item's recommendation
 * before moving on to the next.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.RecommendTodayInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeTabLessonFragment.fillRecommendInfo(dataList: List<HomeModuleInfo.HomeModuleIntroInfo>) {
    for (index in 0 until dataList.size) {
        val item = dataList[index]
        if (item.layoutItemType != 2
            && ("word" == item.groupKey || "boutique" == item.groupKey)
        ) {
            // The recommendation is computed on the IO dispatcher, while the storing and adapter
            // refresh happen back in the caller's context.
            val recommendTodayInfo: RecommendTodayInfo? =
                withContext<RecommendTodayInfo?>(Dispatchers.IO) {
                    this@fillRecommendInfo.recommendTodayInfo(item)
                }
            item.recommendTodayInfo = recommendTodayInfo
            // A null result is stored as well, replacing any earlier value, and it is passed as
            // the change payload for that row.
            adapter?.notifyItemChanged(index, recommendTodayInfo)
        }
    }
}
