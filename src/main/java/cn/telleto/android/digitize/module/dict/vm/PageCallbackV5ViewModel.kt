/*
 * Holds the state of a dictionary page: paged search history loaded from the database, and a
 * back/forward trail of uwid values. refreshHistoryData appends pages of five rows to historyList
 * and posts the list. checkNextPageExist probes the page after the one given. addUwid keeps
 * currentIndex pointing into uwidHistory and, after a short delay, posts whether back and forward
 * moves are possible. The remaining LiveData fields carry titles, counts, keyword and suggestion
 * state for observers.
 */
package cn.telleto.android.digitize.module.dict.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.base.UnPeekLiveData
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.repo.database.api.DBHistoryWordApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class PageCallbackV5ViewModel : BaseViewModel() {
    val loadingState = MutableLiveData<Any?>()
    val titleLiveData = MutableLiveData<Any?>()
    val pageCountLiveData = MutableLiveData<Any?>()
    val historyLiveData = UnPeekLiveData<ArrayList<Any>>()
    val hasPrevious = MutableLiveData<Boolean>(false)
    val hasNext = MutableLiveData<Boolean>(false)
    val visible = MutableLiveData<Boolean>(true)
    val keyword = MutableLiveData<String>("")
    val historyList: ArrayList<Any> = ArrayList()
    /**
     * Position in uwidHistory of the entry being shown; it stays -1 until the first uwid is added.
     */
    var currentIndex = -1
    var uwidHistory: MutableList<String> = ArrayList()
    var detailType: String = "detail_type_web"
    private val historyMutex = Mutex()

    /**
     * Whether the current search input is Chinese; it picks the suggestion titles and search mode.
     */
    val isChineseInput = MutableLiveData<Boolean>()

    /**
     * Titles of the suggestion tabs for the current input language.
     */
    val suggestionTitles = MutableLiveData<List<String>>()

    /**
     * The latest search key and mode, for the suggestion pages.
     */
    val searchParamsLiveData = MutableLiveData<searchParams>()
    /**
     * Queries the page after the given one, at offset (page + 1) * 5 with limit 5. The callback
     * receives true when that query returns no rows, and it runs on the IO dispatcher rather than
     * the main thread.
     */
    fun checkNextPageExist(page: Int, callback: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = DBHistoryWordApi.queryHistoryWords((page + 1) * 5, 5, "10010")
            callback(result.isEmpty())
        }
    }

    fun refreshHistoryData(page: Int) {
        viewModelScope.launch {
            // The mutex keeps a page-0 clear and an append from concurrent calls from
            // interleaving. For example, page 2 reads offset 10 with limit 5.
            historyMutex.withLock {
                val result = withContext(Dispatchers.IO) {
                    DBHistoryWordApi.queryHistoryWords(page * 5, 5, "10010")
                }
                if (page == 0) {
                    historyList.clear()
                }
                historyList.addAll(result)
                // The same list instance is posted every time, so observers hold a list that later
                // calls keep changing.
                historyLiveData.postValue(historyList)
            }
        }
    }

    fun addUwid(uwid: String) {
        if (uwid.isEmpty()){
            return
        }
        // In web mode, a new uwid drops every entry after currentIndex and is appended unless it
        // equals the last entry kept. For example, [a,b,c] at index 1 plus d becomes [a,b,d] at
        // index 2, so hasPrevious is true and hasNext is false.
        if (detailType == "detail_type_web") {
            // 直接移除后面的记录
            if (currentIndex == -1) {
                uwidHistory.add(uwid)
                ++currentIndex
            } else if (currentIndex == 0) {
                if (uwidHistory.size > 1) {
                    uwidHistory = uwidHistory.subList(0, 1)
                    currentIndex = 0
                }
            } else {
                uwidHistory = uwidHistory.subList(0, currentIndex + 1)
            }
            if (uwidHistory[uwidHistory.size - 1] != uwid) {
                uwidHistory.add(uwid)
                ++currentIndex
            }
        } else {
            // Other modes only move the index to an entry already in the trail; a uwid that is not
            // in the list is not recorded.
            if (uwidHistory.contains(uwid)) {
                currentIndex = uwidHistory.indexOf(uwid)
            }
        }

        // Both flags are computed after the delay from the values currentIndex and the list size
        // hold at that moment, so rapid calls post the latest state.
        viewModelScope.launch {
            delay(600)
            hasPrevious.postValue(currentIndex >= 1)
            hasNext.postValue(!(currentIndex >= uwidHistory.size - 1))
        }
    }

    data class searchParams(val key: String?, val isChinese: Boolean)

    companion object {
        val TAG: String by lazy { "PageCallbackV5ViewModel" }
    }

    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.info(TAG, "WordSearchViewModel cache onCleared()")
    }
}
