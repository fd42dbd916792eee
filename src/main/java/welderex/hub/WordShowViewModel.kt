/*
 * Keeps daily word and sentence settings as properties backed by PreferenceDelegate instances,
 * each with its own key and default, and logs when the view model is cleared.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi

class WordShowViewModel : BaseRepository() {
    companion object {
        /**
         * Held as a Lazy, so it is read through tag.value.
         */
        private val tag = lazy { WordShowViewModel::class.java.simpleName }

    }

    /**
     * Defaults to the single-element set {2}; the length preference below defaults to {0}.
     */
    private val mSourceSetPreference =
        PreferenceDelegate("036_1", MiscUtils2.singletonSet(2))
    private val mLengthSetPreference =
        PreferenceDelegate("037_1", MiscUtils2.singletonSet(0))

    /**
     * 词计中
     */
    private val mSortPreference =
        PreferenceDelegate("038_1", 0)

    /**
     * 英语词计内排序
     */
    private val mEnglishSortPreference =
        PreferenceDelegate("038", 0)

    /**
     * 句子选择
     */
    private val mSentenceTypePref = PreferenceDelegate("041", MiscUtils2.singletonSet(12))


    var cache: HashMap<Int, java.util.ArrayList<String>>? = null

    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.info(tag.value, "WordSearchViewModel cache onCleared()")
    }

    /**
     * Reading or assigning each of these properties goes through the matching PreferenceDelegate
     * declared above, using its key and default.
     */
    var dailyWordSourceSet: Set<Int> by mSourceSetPreference
    var dailyWordLengthSet: Set<Int> by mLengthSetPreference
    var dailyWordSortType: Int by mSortPreference
    var dailyEnglishWordSortType: Int by mEnglishSortPreference
    var dailySentenceType: Set<Int> by mSentenceTypePref
}
