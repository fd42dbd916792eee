/*
 * Keeps a suggestion LiveData that starts as an empty list, and offers a static filter that splits
 * search suggestions by one bit of their numeric wid. Clearing the ViewModel only logs.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.Suggestion
import com.welderex.log.api.WelderexLogApi

class WordSearchCacheViewModel : BaseRepository() {
    val suggestions = MutableLiveData<List<Suggestion>>(ArrayList())

    companion object {
        private val TAG by lazy { WordSearchCacheViewModel::class.java.simpleName }

        /**
         * Keeps the suggestions whose wid has bit 18 equal to [flag] and sets the uwid of their
         * inside data to the wid with that bit cleared. Returns null for an empty list.
         */
        @JvmStatic
        fun filterSuggestions(
            flag: Int,
            suggestions: ArrayList<Suggestion>,
        ): ArrayList<Suggestion>? {
            // Empty input returns null rather than an empty list, so callers must handle both
            // results.
            if (suggestions.isEmpty()) return null
            return ArrayList<Suggestion>().apply {
                // Shifting left by 13 moves bit 18 into the sign bit, and shr 31 spreads it across
                // the value, so the test compares 0 or 1 with flag. For example, wid "262145"
                // gives 1. Non-numeric wids are logged and dropped, and a flag other than 0 or 1
                // keeps nothing.
                suggestions.forEach { suggestion ->
                    val isValidWid = suggestion != null && !suggestion.wid.isNullOrEmpty() &&
                            runCatching { (suggestion.wid!!.toInt() shl 13 shr 31 and 1) == flag }
                                .onFailure { t ->
                                    WelderexLogApi.error(
                                        WidUtils.TAG,
                                        t.message
                                    )
                                }
                                .getOrDefault(false)
                    if (isValidWid) {
                        // Clearing bit 18 turns wid "262145" into uwid "1". A null insideData
                        // skips the assignment, and a parse failure leaves uwid null.
                        suggestion.insideData?.uwid = suggestion.wid?.toString()?.ifEmpty { null }?.let {
                            runCatching { it.toInt().and(0x40000.inv()).toString() }
                                .onFailure { t -> WelderexLogApi.error(WidUtils.TAG, t.message) }
                                .getOrNull()
                        }
                        // The full-text mark is only set here and never reset.
                        if (flag == 1) {
                            suggestion.isFullTextSearch = true
                        }
                        add(suggestion)
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.info(TAG, "WordSearchViewModel cache onCleared()")
    }
}
