/*
 * Holds the state for a word-list screen built from an entry key carried in a URL. loadContent
 * parses intro info from the URL on an IO coroutine, fetches the main entry and each entry named
 * in its list, fills fuluCache and columnMap, and then publishes columns, details and the list to
 * LiveData and Compose state. A nested coroutine then fills checkedMap from isUwidStudied, and
 * loadSearchUrl posts study progress to the toolbar. Study records are keyed by introInfo's dtype,
 * or defaultDtype while introInfo is unset.
 */
package welderex.hub

import android.util.SparseArray

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.FuluContentInfo
import cn.telleto.android.digitize.pojo.HomeModuleInfo

import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FuluWordsViewModel : BaseRepository() {

    companion object {

        private val TAG by lazy { FuluWordsViewModel::class.java.simpleName }

        // 截取 dtype 中下划线之前的前缀
        @JvmStatic
        fun parseDtypePrefix(dtype: String) {
            if (dtype.contains("_")) {
                dtype.substring(0, dtype.indexOf("_"))
            }
        }
    }

    var introInfo: HomeModuleInfo.HomeModuleIntroInfo? = null

    var defaultDtype: String? = null

    val fuluCache = LinkedHashMap<String, FuluContentInfo>()

    val columnMap = LinkedHashMap<String, String>()

    val contentList = mutableStateOf<List<FuluContentInfo>>(emptyList())

    val checkedMap = mutableStateOf<Map<String, Boolean>>(emptyMap())

    val contentLiveData = MutableLiveData<FuluContentInfo>()

    val toolbarConfig = MutableLiveData(BaseToolbarConfig())

    val selectedContent = MutableLiveData<FuluContentInfo>()

    val resultLiveData = MutableLiveData<Pair<Boolean, String>>()

    /**
     * Overwritten by loadContent with DictTypeConfig.mapDtypeToCode(url) whenever the url is
     * non-null.
     */
    var recordCount = 114

    var searchMode: Int? = 2

    val active = true

    val keywordLive = MutableLiveData<String>()

    val live = MutableLiveData<Boolean>(false)

    val columnsLive = MutableLiveData<List<String>>()

    val emptyLive = MutableLiveData<Boolean>()

    init {
        SparseArray<Any>()
    }

    /**
     * Evaluated once on first use: 6 on a tablet, otherwise 3.
     */
    val threadCount by lazy {
        if (DeviceUtils.isTablet(BaseApplication.getInstance())) {
            6
        } else 3
    }

    val titleLive = MutableLiveData<String>()

    val hintLive = MutableLiveData<CharSequence>()

    val errorLive = MutableLiveData<String>()

    fun addStudyRecord(key1: String?) {
        if (key1 == null) return
        WelderexLogApi.info(TAG,"addStudyRecord:dtype:${introInfo?.dtype?:defaultDtype}, $key1")

        // recordChanged is posted before the dtype is checked, so it fires even when no record is
        // written.
        BaseApplication.getInstance().activityState.recordChanged.postValue(true)
        with(introInfo?.dtype ?: defaultDtype) {
            if (this == null) return@with
            // A dtype containing an underscore is recorded under "128" rather than itself: "abc_1"
            // stores under "128", while "abc" stores under "abc"; with no dtype at all nothing is
            // stored.
            if (contains("_")) {
                StudyRecordStore.addRecord("128", key1)
            } else {
                StudyRecordStore.addRecord(this, key1)
            }
        }
    }

    fun isUwidStudied(uwid: String): Boolean {
        val uwidStudied =
            with(introInfo?.dtype ?: defaultDtype) {
                // With neither introInfo's dtype nor defaultDtype set, the result is null and the
                // method returns false.
                if (this == null) null
                else {
                    if (contains("_")) {
                        StudyRecordStore.isStudied("128", uwid)
                    } else {
                        StudyRecordStore.isStudied(this, uwid)
                    }
                }
            }
        WelderexLogApi.info(TAG, "checkUwidStudyStatus:dtype:${introInfo?.dtype ?: null} $uwid,$uwidStudied")
        return uwidStudied ?: false
    }

    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.info(TAG,"WordSearchViewModel cache onCleared()")
    }

    fun findContent(key: String): FuluContentInfo? {
        // Cached entries win; otherwise the entry is read with getDictEntry and is not added to
        // the cache here.
        if (fuluCache[key] != null) {
            return fuluCache[key]
        }
        val content = getDictEntry(FuluContentInfo::class.java, key, ".fulu", 10035)
        return content
    }

    fun loadContent(url: String?) {
        if (url == null) return
        viewModelScope.launch(Dispatchers.IO) {
            val introInfoTmp = ModuleParser.parseIntroInfo(url, gson2())
            // introInfo is only set inside this coroutine, so record calls made before it runs
            // fall back to defaultDtype.
            introInfo = introInfoTmp
            val key1 = introInfoTmp?.key ?: url
            var fuluContent = getDictEntry(FuluContentInfo::class.java, key1, ".fulu", 10035)
            // A missing entry, or one without an id, is replaced by a placeholder built from the
            // intro key and title and cached so it still shows in the list.
            if (fuluContent?.id == null) {
                fuluContent = FuluContentInfo(
                    introInfoTmp?.key ?: "", "",
                    introInfoTmp?.title ?: ""
                )
                fuluCache.put(fuluContent.id, fuluContent)
            }
            val fuluList = fuluContent.list
            val columns = columnMap
            if (fuluList != null) {
                fuluList.forEach { key ->
                    val info = findContent(key)
                    if (info != null) {
                        info.id = key
                        fuluCache[key] = info
                    }
                    // The column label is the entry's column, falling back to its title; a key
                    // with no entry stores the text "null" because toString is called on a null
                    // value.
                    val column = if (info == null || info.column == null) {
                        info?.title
                    } else info.column
                    columns[key] = column.toString()
                }
            }
            // With no child list, the main entry is looked up by its own id so the list holds at
            // least that entry when it exists.
            if (fuluList.isNullOrEmpty()) {
                val key = fuluContent.id
                val ruInfo = findContent(key)
                if (ruInfo != null) {
                    fuluCache[key] = ruInfo
                }
            }
            // 关联字列表更新
            val listNew = ArrayList<String>(columns.values)
            columnsLive.postValue(listNew)

            // 详情
            contentLiveData.postValue(fuluContent)
            // 列表
            val sortedKeys = fuluCache.values.toList()
            contentList.value = sortedKeys

            viewModelScope.launch(Dispatchers.IO) {
                // 异步刷新各条目的学习状态
                checkedMap.value = contentList.value.associate { it.id to isUwidStudied(it.id) }
            }
            loadSearchUrl(url)
        }
        // Runs right away, before the coroutine above has finished.
        recordCount = DictTypeConfig.mapDtypeToCode(url)
    }

    fun loadSearchUrl(url: String?) {
        viewModelScope.launch(Dispatchers.Default) {
            if (url == null) return@launch
            val config = ModuleParser.parseIntroInfo(url, gson2())
            val count = StudyRecordStore.getStudyCount(url)
            if (config?.total != null) {
                // Progress is a percentage of total: 30 studied out of 120 posts 25.0; with no
                // total, nothing is posted.
                val percentage = (count.toFloat() / config.total!!.toFloat()) * 100
                val progress = toolbarConfig.value?.progress
                progress?.postValue(percentage)
            }
        }
    }
}
