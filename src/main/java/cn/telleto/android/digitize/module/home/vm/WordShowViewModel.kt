/*
 * Holds the daily word settings, each stored through a SharedPreferenceApi delegate under a fixed
 * string key with a starting value, along with an in-memory wordCache of word uids. When the
 * ViewModel is cleared, it only writes a log entry.
 */
package cn.telleto.android.digitize.module.home.vm

import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import com.welderex.log.api.WelderexLogApi
import java.util.HashMap

class WordShowViewModel: BaseViewModel() {

    /**
     * Word uids of the collection by text length (0 = all), filled by the daily word setting.
     */
    var wordCache: HashMap<Int, ArrayList<String>>? = null


    /**
     * 每日一词来源
     */
    var dailyWordSourceSet by SharedPreferenceApi("036_1", setOf(2))
    var dailyWordLengthSet by SharedPreferenceApi("037_1", setOf(0))
    var dailyWordSortType by SharedPreferenceApi("038_1", 0)
    /**
     * Uses key "038", separate from the "038_1" key of dailyWordSortType, so the two sort choices
     * are kept apart.
     */
    var dailyEnglishWordSortType by SharedPreferenceApi("038", 0)
    var dailySentenceType by SharedPreferenceApi("041", setOf(12))

    companion object {
        val TAG by lazy { "WordShowViewModel" }
    }

    /**
     * Only logs here; wordCache is not emptied and lives as long as this instance.
     */
    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.info(TAG, "WordSearchViewModel cache onCleared()")
    }
}
