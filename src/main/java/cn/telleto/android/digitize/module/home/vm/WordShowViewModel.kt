package cn.telleto.android.digitize.module.home.vm

import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import com.welderex.log.api.WelderexLogApi
import java.util.HashMap

class WordShowViewModel: BaseViewModel() {

    /**
     * Nullable and untyped; callers must check for null and cast entries themselves.
     */
    var wordCache: HashMap<Any?, Any?>? = null


    /**
     * 每日一词来源
     */
    var dailyWordSourceSet by SharedPreferenceApi("036_1", setOf(2))
    private var dailyWordLengthSet by SharedPreferenceApi("037_1", setOf(0))
    /**
     * Each sort type has its own key, so changing one leaves the other unchanged.
     */
    private var dailyWordSortType by SharedPreferenceApi("038_1", 0)
    private var dailyEnglishWordSortType by SharedPreferenceApi("038", 0)
    private var dailySentenceType by SharedPreferenceApi("041", setOf(12))

    companion object {
        val TAG by lazy { "WordShowViewModel" }
    }

    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.info(TAG, "WordSearchViewModel cache onCleared()")
    }
}
