/*
 * Holds the word search screen state as LiveData and loads recently used word uids in pages of
 * five on an IO coroutine. Each load appends to the shared words list, or clears it first for page
 * 0. The load then posts a copy of the accumulated list through resultEvent.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WordSearchViewModel : DictHubViewModel() {
    data class searchParams(
        val key: String? = null,
        val isChinese: Boolean = false
    )

    val searchParamsLiveData = MutableLiveData<searchParams>()

    val wordListLiveData = MutableLiveData<List<String>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val resultEvent = VersionSyncLiveData<List<String>>()
    val hasMoreLiveData = MutableLiveData<Boolean>(false)
    val isEmptyLiveData = MutableLiveData<Boolean>(false)
    val isFirstPageLiveData = MutableLiveData<Boolean>(true)
    val keywordLiveData = MutableLiveData<String>("")
    private val words = arrayListOf<String>()
    private var pageIndex = -1
    var history: List<String> = arrayListOf()
    var detailType: String = "detail_type_web"

    companion object {
        /**
         * Lazy, so the simple name is looked up once, on first logging.
         */
        private val TAG = lazy { WordSearchViewModel::class.java.simpleName }
    }

    fun loadPage(page: Int) {
        viewModelScope.launch (Dispatchers.IO) {
            // Page 2 starts at entry 10 and asks for entries 10 through 14.
            val start = page * 5
            val pageSize = 5
            val list: List<String> = queryRecentWordUids(start, pageSize, "10010")
            val currentList = words
            // One load at a time changes the shared list.
            synchronized(currentList) {
                // Separate launches can finish in any order, so pages are appended in completion
                // order, not page number.
                if (page == 0) {
                    currentList.clear()
                }
                currentList.addAll(list)
                // postValue because this runs on an IO thread. Observers get a copy, which a later
                // load does not change.
                resultEvent.postValue(ArrayList(currentList))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.info(TAG.value, "WordSearchViewModel cache onCleared()")
    }
}
