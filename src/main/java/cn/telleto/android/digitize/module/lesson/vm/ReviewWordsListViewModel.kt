/*
 * Builds a grouped, indexed word list for a review screen from a list of word ids and a cache of
 * word info. loadIndexDatas runs on the IO dispatcher, groups the cached words by header, orders
 * the groups, and flattens them into header-plus-items rows. It posts the rows to itemsLiveData
 * and matching tab labels to titlesLiveData in the same pass.
 */
package cn.telleto.android.digitize.module.lesson.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.WordCacheInfo
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.repo.user.UserAuthApi
import com.welderex.framework.api.WelderexAppAuthApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.TreeMap

class ReviewWordsListViewModel: BaseViewModel() {
    companion object {
        val TAG by lazy { "ReviewWordsListViewModel" }
    }
    /**
     * Calls WelderexAppAuthApi.isAuthorize with a fixed id each time a view model instance is
     * created.
     */
    init {
        val userAuth = UserAuthApi

        // Welderex Authorize
        WelderexAppAuthApi.isAuthorize("2562560", true)
    }
    val itemsLiveData = MutableLiveData<Any?>()
    val titlesLiveData = MutableLiveData<Any?>()
    /**
     * Holds a copy of the ids from the last loadIndexDatas call, so later changes to the caller's
     * list do not reach it.
     */
    var uwidList: ArrayList<String>? = null
    var position = 0
    fun loadIndexDatas(uwidList: List<String>, dataCache: HashMap<String, WordCacheInfo>?) {
        this.uwidList = ArrayList<String>(uwidList)
        viewModelScope.launch (Dispatchers.IO) {
            val words = arrayListOf<WordCacheInfo>()
            // Ids missing from the cache, or a null cache, are skipped, so words keeps the order
            // of uwidList without them.
            uwidList.forEach { uwid ->
                dataCache?.get(uwid)?.apply {
                    // Headers that do not start with a letter are grouped under the "else" section
                    if (this.header?.get(0)?.isLetter() == false || this.header == "null") {
                        // The cached entry itself is renamed, so the new header is also seen by
                        // anyone else holding dataCache.
                        this.header = BaseApplication.application.getString(R.string.elseword)
                    }
                    words.add(this)
                }
            }
            // groupBy keeps groups in the order their header first appears; words with a null
            // header form a group that is dropped below.
            val wordsMap = words.groupBy { it.header }
            val statuses = sortedMapOf<String, ArrayList<Any>>()
            wordsMap.keys.forEach { key ->
                val value = wordsMap[key]
                if(key != null) {
                    val dataItem = arrayListOf<Any>()
                    val header = WordIndexHeaderInfo()
                    header.name = key
                    header.childCount = value?.size ?: 0
                    dataItem.add(header)
                    value?.forEach {
                        val item = WordIndexInfo()
                        item.uwid = it.uwid
                        item.cacheInfo = it
                        header.addSubItem(item)
                    }
                    // Each group becomes one run of rows: the header first, then its items, e.g. a
                    // header with childCount 3 followed by three WordIndexInfo.
                    dataItem.addAll(header.subItems)
                    statuses[key] = dataItem
                }
            }

            // Numeric keys ("Module 1", "Unit 2") are ordered by number, anything else goes after
            val sortedMap = TreeMap<String, ArrayList<Any>> { first, second ->
                val firstKey = first.replace("Module", "").replace("Unit", "").trim().trimIndent()
                val secondKey = second.replace("Module", "").replace("Unit", "").trim().trimIndent()
                // If either stripped key is not a number, the comparator returns 1, so the key
                // being inserted is placed after the one it is compared with.
                val firstIndex = firstKey.toIntOrNull()
                val secondIndex = secondKey.toIntOrNull()
                // For "Module 2" and "Module 10" the stripped keys are 2 and 10, giving -8, so
                // Module 2 comes first even though string order puts Module 10 first. Equal
                // numbers fall back to string order.
                if (firstIndex != null && secondIndex != null) {
                    if (firstIndex != secondIndex) firstIndex - secondIndex else first.compareTo(second)
                } else 1
            }.apply { putAll(statuses) }
            val newItems = arrayListOf<Any>()
            val newTabs = arrayListOf<Any>()
            sortedMap.forEach {
                newItems.addAll(it.value)
                val key = it.key
                // The else group gets the tab "#"; other tabs drop "Module" and "Unit", so "Unit
                // 3" becomes "3".
                if(key == BaseApplication.application.getString(R.string.elseword)) {
                    newTabs.add("#")
                } else {
                    newTabs.add("${key?.replace("Module", "")?.replace("Unit", "")?.trim()}")
                }
            }
            // With one tab or none, only the first header's sub items are posted, so a single
            // group shows without its header row.
            if(newTabs.size <= 1 && newItems.isNotEmpty()) {
                val header = newItems[0]
                val headerInfo = header as? WordIndexHeaderInfo
                val subItems = headerInfo?.subItems
                itemsLiveData.postValue(subItems)
            } else {
                itemsLiveData.postValue(newItems)
            }
            titlesLiveData.postValue(newTabs)
        }
    }
}
