/*
 * Builds the lesson tab's flat item list from a stored JSON structure and hands it to the
 * fragment's adapter. On the IO dispatcher it decodes an ordered map of group key to item keys,
 * and for each known group emits a container or header item plus entries resolved through
 * homeStructViewModel.getIntroInfo. Back on the calling context it sets the list on the adapter,
 * notifies the host activity and, when the list is non-empty, starts loading recommendations for
 * it. A loading dialog is shown before any of this work begins.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.home.vm.HomeStructViewModel
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.log.api.WelderexLogApi
import welderex.callback.MixedHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private suspend fun HomeTabLessonFragment.initLessonData() {
    showLoadingDialog(R.string.loading)
    val data = withContext(Dispatchers.IO) {
        val items: MutableList<HomeModuleInfo.HomeModuleIntroInfo> = mutableListOf()
        // The stored string is read through a property delegate with an empty default; a null or
        // empty value leaves the map null, so the result is an empty list.
        val lessonStructData by DBOpenPreferenceApi("data_home_struct_lesson", "")
        MixedHelpers.logError("initLessonStructInfo() lessonStructData=", lessonStructData, WelderexLogApi, HomeStructViewModel.TAG)
        var lessonStructMap: LinkedHashMap<String, List<String>>? = null
        if (!lessonStructData.isNullOrEmpty()) {
            // Gson needs the full parameterized type here because of generic erasure; asking for
            // LinkedHashMap keeps the JSON key order, which decides the order of sections on
            // screen.
            val typeToken = object : TypeToken<LinkedHashMap<String, List<String>>>() {}.type
            lessonStructMap = Gson().fromJson<LinkedHashMap<String, List<String>>>(lessonStructData, typeToken)
        }
        // 课数据数据
        lessonStructMap?.let {
            val keys = it.keys
            // Groups are handled in stored order; a group whose value is null is skipped, as is
            // any key not matched below.
            keys?.forEach { keyStr ->
                val structItems = it[keyStr]
                if (structItems != null) {
                    when (keyStr) {
                        "banner" -> {
                            // The banner becomes one top-level item of type 1 whose resolved
                            // entries sit in childItems rather than in the main list, e.g. keys a
                            // and b both resolving give one item with two children.
                            val startItem = HomeModuleInfo.HomeModuleIntroInfo()
                            val startItems = mutableListOf<HomeModuleInfo.HomeModuleIntroInfo>()
                            startItem.run {
                                layoutItemType = 1
                                groupKey = keyStr
                            }
                            // Keys for which getIntroInfo returns null are dropped without notice.
                            structItems.forEach { itemKey ->
                                homeStructViewModel.getIntroInfo(itemKey)?.let { info ->
                                    info.groupKey = keyStr
                                    startItems.add(info)
                                }
                            }
                            startItem.childItems = startItems

                            items.add(startItem)
                        }
                        "boutique" -> {
                            // The header of type 2 keeps every key of the group in childDtypes,
                            // even unresolved ones, and is followed by each resolved entry as type
                            // 3 in the flat list; keys x, y and z with y unresolved give a header
                            // plus two entries.
                            val boutiqueRecommendItem = HomeModuleInfo.HomeModuleIntroInfo()
                            boutiqueRecommendItem.run {
                                layoutItemType = 2
                                childDtypes = structItems as List<String>
                                groupKey = keyStr
                                title = BaseApplication.application.getString(R.string.recommend_area)
                            }
                            items.add(boutiqueRecommendItem)
                            for (itemKey in structItems) {
                                homeStructViewModel.getIntroInfo(itemKey)?.let { info ->
                                    info.run {
                                        layoutItemType = 3
                                        groupKey = keyStr
                                    }
                                    items.add(info)
                                }
                            }
                        }
                        "word" -> {
                            // Laid out the same way as the recommended group: a type 2 header with
                            // its own title, then each resolved entry as type 3.
                            val wordItem = HomeModuleInfo.HomeModuleIntroInfo()
                            wordItem.run {
                                layoutItemType = 2
                                groupKey = keyStr
                                childDtypes = structItems as List<String>
                                title = BaseApplication.application.getString(R.string.lesson_word)
                            }
                            items.add(wordItem)
                            for (itemKey in structItems) {
                                homeStructViewModel.getIntroInfo(itemKey)?.let { info ->
                                    info.run {
                                        layoutItemType = 3
                                        groupKey = keyStr
                                    }
                                    items.add(info)
                                }
                            }
                        }
                        "calligraphy" -> {
                            // Laid out the same way as the recommended group: a type 2 header with
                            // its own title, then each resolved entry as type 3.
                            val calligraphyItem = HomeModuleInfo.HomeModuleIntroInfo()
                            calligraphyItem.run {
                                layoutItemType = 2
                                childDtypes = structItems as List<String>
                                groupKey = keyStr
                                title = BaseApplication.application.getString(R.string.calligraphy_area)
                            }
                            items.add(calligraphyItem)
                            for (itemKey in structItems) {
                                homeStructViewModel.getIntroInfo(itemKey)?.let { info ->
                                    info.run {
                                        layoutItemType = 3
                                        groupKey = keyStr
                                    }
                                    items.add(info)
                                }
                            }
                        }
                        "other" -> {
                            // This header sets layoutViewAll, and at most two entries of type 4
                            // follow it.
                            val otherItem = HomeModuleInfo.HomeModuleIntroInfo()
                            otherItem.run {
                                layoutItemType = 2
                                childDtypes = structItems as List<String>
                                layoutViewAll = true
                                groupKey = keyStr
                                title = BaseApplication.application.getString(R.string.other_area)
                            }
                            items.add(otherItem)
                            // The limit drops only when a key resolves, so unresolved keys use
                            // none of it; with keys a, b, c and d where b is null, a and c are
                            // added and d is still looked at but not added.
                            var limit = 2
                            for (itemKey in structItems) {
                                if (limit > 0) {
                                    homeStructViewModel.getIntroInfo(itemKey)?.let { info ->
                                        info.run {
                                            layoutItemType = 4
                                            groupKey = keyStr
                                        }
                                        items.add(info)
                                        limit -= 1
                                    }
                                }
                            }
                        }
                        else -> {
                            // 暂时不需要实现
                        }
                    }
                }
            }
        }

        // Result
        return@withContext items
    }
    // Logs how many items were built.
    WelderexLogApi.eLog("HomeTabLessonFragment assembleHomeTabLessonData() data=" + (data?.size ?: 0))
    // The adapter receives a fresh mutable copy of the built list.
    adapter?.setNewInstance(data?.toMutableList())

    // Called once the list is in place, whether or not it is empty.
    notifyHostActivity()

    // Recommendations are only requested when at least one item was built; they run in a separate
    // coroutine on the main dispatcher, so this function does not wait for them.
    if (!data.isNullOrEmpty()) {
        launch(Dispatchers.Main) {
            getRecommendInfo(data)
        }
    }
    return
}
