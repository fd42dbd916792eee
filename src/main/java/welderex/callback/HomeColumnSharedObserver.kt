/*
 * Applies values from shared LiveData to the home column fragment, with the type fixed at
 * construction choosing what the value means. The values are selected-word changes, refresh flags,
 * memorize unit maps, daily check maps and progress maps. Each branch casts the incoming value to
 * the type it expects, so pairing a type with the wrong LiveData throws ClassCastException. Flag
 * branches act only on true and then write false back to a shared view-model value, so the signal
 * is consumed once.
 */
package welderex.callback

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.home.provider.HomeColumnDailyStudyProvider
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleMemorizeBean
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import cn.telleto.android.digitize.pojo.MemorizeUnitInfo
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo
import com.welderex.log.api.WelderexLogApi

class HomeColumnSharedObserver(
    val fragment: HomeColumnFragment,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                // The selected word is kept on the column adapter and pushed into the ancient
                // column adapter, which is fully redrawn. Nothing happens there if that adapter
                // has not been created.
                val wordInfo = t as WordDiscriminationInfo
                fragment.columnAdapter.run {
                    selectedWordInfo = wordInfo
                    ancientColumnAdapter?.run {
                        this.wordInfo = wordInfo
                        notifyDataSetChanged()
                    }
                }
            }
            1 -> {
                val flag = t as Boolean

                fragment.columnAdapter.run {
                    // The whole column list is redrawn whatever the flag's value.
                    notifyDataSetChanged()
                }
            }
            2 -> {
                val flag = t as Boolean
                WelderexLogApi.error(fragment.logTag, "SharedVM:homeStructUpdate:$flag")
                val systemTime = System.currentTimeMillis()
                // reload at most once per second
                if (flag && (systemTime - fragment.lastLoadTime > 1000)) {
                    // Example: lastLoadTime 5000 and systemTime 5800 give 800, which is not above
                    // 1000. The reload is skipped and the flag stays true.
                    fragment.loadData()
                    // The time is taken after loadData returns, so the one-second window starts
                    // from the end of the load.
                    fragment.lastLoadTime = System.currentTimeMillis()
                    fragment.sharedViewModel?.homeStructUpdate?.value = false
                }
            }
            3 -> {
                val flag = t as Boolean
                WelderexLogApi.error(fragment.logTag, "SharedVM:homeDailyStudyDataUpdate:${flag}")
                if (flag) {
                    // The view model recomputes daily study progress from the adapter's current
                    // rows.
                    fragment.homeModelViewModel.getDailyStudyColumnItemProgress2(fragment.columnAdapter.data)
                    fragment.sharedViewModel?.homeDailyStudyUpdate?.value = false
                }
            }
            4 -> {
                val flag = t as Boolean
                WelderexLogApi.error(fragment.logTag, "SharedVM:homeSpecialStudyDataUpdate:${flag}")
                if (flag) {
                    // Lesson progress is reloaded from the same row list.
                    fragment.homeModelViewModel.loadLessonProgress(fragment.columnAdapter.data)
                    fragment.sharedViewModel?.homeSpecialStudyUpdate?.value = false
                }
            }
            5 -> {
                // Null unit entries are dropped below, so only present units reach the memorize
                // bean.
                val unitInfos = t as HashMap<String, MemorizeUnitInfo?>
                // first column of category 3 holds the memorize module
                val node = fragment.columnAdapter.data?.firstOrNull {
                    (it as? HomeModuleColumnBean)?.category == 3
                }
                val columnBean = node as? HomeModuleColumnBean
                // A fresh memorize bean replaces any previous one on every update, so units from
                // earlier calls do not accumulate.
                columnBean?.memorizeBean = HomeModuleMemorizeBean()
                columnBean?.memorizeBean?.unitInfos = unitInfos.values.filterNotNull().toMutableList()
                // Only the memorize row is refreshed, not the whole list.
                fragment.columnAdapter.data?.indexOf(node)?.let {
                    fragment.columnAdapter.notifyItemChanged(it)
                }
            }
            6 -> {
                val flag = t as Boolean
                WelderexLogApi.error(fragment.logTag, "SharedVM:homeImageViewUpdate:${flag}")
                if (flag) {
                    // Both the current scene image and the idiom image are reloaded before the
                    // flag is reset.
                    fragment.sceneImageViewModel.loadCurImage()
                    fragment.sceneImageViewModel.loadCurIdiomImage()
                    fragment.sharedViewModel?.reviewUpdate?.value = false
                }
            }
            7 -> {
                // A null map leaves the list unchanged.
                val checkInfoMap = t as HashMap<String, Boolean>?
                val node = fragment.columnAdapter.data?.firstOrNull {
                    (it as? HomeModuleTitleBean)?.category == 1
                }
                // The row index of the first title of category 1 is the one refreshed after the
                // percentage changes.
                fragment.columnAdapter.data?.indexOf(node)?.let {
                    fragment.columnAdapter.run {
                        if (checkInfoMap != null) {
                            var ps = 0
                            checkInfoMap.forEach {
                                if (it.value) {
                                    ps++
                                }
                            }
                            // percentage of checked entries
                            scaleFactor = (ps.toFloat() / checkInfoMap.size) * 100
                            notifyItemChanged(it)
                            (getItemProvider(1) as? HomeColumnDailyStudyProvider)?.run {
                                dailyStudyAdapter?.run {
                                    studyFlags?.clear()
                                    studyFlags = checkInfoMap
                                    notifyDataSetChanged()
                                }
                            }
                        }

                    }
                }
            }
            8 ->{
                val progressMaps =  t as HashMap<String, Float>?
                fragment.columnAdapter.apply {
                    if (progressMaps != null) {
                        // The same map goes to every column adapter that exists, and each one
                        // picks the entries it needs. Adapters that are still null are skipped.
                        poetryColumnAdapter?.setProgressByType(progressMaps)
                        studyColumnAdapter?.setProgressByType(progressMaps)
                        reviewColumnAdapter?.setProgressByType(progressMaps)
                        wordColumnAdapter?.setProgressByType(progressMaps)
                        idiomColumnAdapter?.setProgressByType(progressMaps)
                        ancientColumnAdapter?.setProgressByType(progressMaps)
                        synchroColumnAdapter?.setProgressByType(progressMaps)
                    }
                }
            }
            else -> {
                // This works like type 0, but the word is pushed to the poetry column adapter
                // instead.
                val wordInfo = t as WordDiscriminationInfo
                fragment.columnAdapter.run {
                    selectedWordInfo = wordInfo
                    poetryColumnAdapter?.run {
                        this.wordInfo = wordInfo
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
