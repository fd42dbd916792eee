/*
 * Loads a word index for a book or dictionary and publishes it as two parallel LiveData streams:
 * short section labels in nameListLiveData and header items with their child words in
 * indexDataLiveData. loadIndexData first reads a stored JSON setting and takes its indexKey as
 * bookId. It then follows one of three paths: a fixed table list from a bundled asset for one book
 * id, per-unit tables gathered from the study books a book lists, or the book's own courses. Each
 * path turns a table name into a header through buildIndexHeaders or the same query-and-build
 * steps. The study-book paths also record the first word's uwid in firstUwid.
 */
package cn.telleto.android.digitize.module.dict.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.IndexSettingInfo
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WordsIndexListViewModel : BaseViewModel() {

    /**
     * Set from the settings' indexKey in loadIndexData; reading it before that throws because it
     * is lateinit.
     */
    lateinit var bookId: String

    /**
     * Index settings JSON read when loadIndexData gets type 302; blank until something is stored.
     */
    private var bookSettingJson: String by SharedPreferenceApi("052", "")

    /**
     * Index settings JSON used for every type other than 302.
     */
    private var dictSettingJson: String by SharedPreferenceApi("054", "")

    /**
     * Replaced on every loadIndexData call, so it is non-null afterwards; its filterMode is the
     * fallback when no forced mode is given.
     */
    var settingInfo: IndexSettingInfo? = null



    /**
     * One label per header, added in the same order as the headers in indexDataLiveData, so
     * position i of both lists describes the same section.
     */
    val nameListLiveData = MutableLiveData<List<String>>()

    val indexDataLiveData = MutableLiveData<List<MultiItemEntity>>()

    /**
     * uwid of the first word in the first header that has words; cleared at the start of each load
     * and set only by the study-book paths, from their background coroutine.
     */
    var firstUwid: String? = null

    /**
     * The setting's indexname, else the study book's title; only the non-asset path sets it.
     */
    var indexName: String? = null


    /**
     * The Kotlin getter of bookId already has the JVM name getBookId, so this function is renamed
     * to requireBookId to avoid a signature clash.
     */
    @JvmName("requireBookId")
    fun getBookId() = bookId

    /**
     * The header of index table indexTableName, named indexName, with the words of the table that
     * filterMode keeps; empty when the table has none.
     */
    private fun buildIndexHeaders(filterMode: Int, indexTableName: String, indexName: String): List<MultiItemEntity> {
        // A null query result means the table has no index data, giving no header.
        val indexInfoList = queryLocalDictByType(indexTableName, ".index") ?: return emptyList()
        val indexList = DBCollectionApi.buildWordIndexList(filterMode, indexTableName, ArrayList(indexInfoList))
        // A table whose entries are all dropped by the filter mode is treated like a missing one.
        if (indexList.isEmpty()) return emptyList()
        val itemInfo = WordIndexHeaderInfo()
        itemInfo.indexParentKey = indexTableName
        itemInfo.name = indexName
        itemInfo.childCount = indexList.size
        itemInfo.subItems = indexList
        return listOf(itemInfo)
    }

    fun loadIndexData(type: Int, forceFilterMode: Int?) {


        // Type 302 uses the book setting, any other type the dict setting.
        val jsonString = if (type == 302) bookSettingJson else dictSettingJson

        // Blank or unparsable JSON falls back to a default IndexSettingInfo built for the type, so
        // a corrupt stored value does not stop the load.
        settingInfo = if (jsonString.isNotBlank()) {
            try {
                gson.fromJson(jsonString, IndexSettingInfo::class.java)
            } catch (e: Exception) {
                IndexSettingInfo(type)
            }
        } else { IndexSettingInfo(type) }

        firstUwid = null

        // Without an indexKey nothing is loaded and neither LiveData is posted.
        settingInfo?.indexKey?.let {



            bookId = it

            // This one book id takes its section tables from a bundled asset instead of the study
            // book database.
            if (getBookId() == "10010") {

                val list = mutableListOf<String>()

                val data = mutableListOf<MultiItemEntity>()

                var indexMap: MutableMap<String, String> = LinkedHashMap()

                // the index list of this book is read from the bundled json file
                val indexJson = FileStorageApi.readAssetText(BaseApplication.getInstance(), "json/index.json")

                if (!TextUtils.isEmpty(indexJson)) {
                    // Keys are table suffixes and values section titles; an empty or missing asset
                    // leaves the map empty, so nothing is posted.
                    indexMap = gson.fromJson(indexJson, object : TypeToken<MutableMap<String, String>>() {}.type)
                }

                // An entry keyed by the book id itself is dropped so it does not become a section.
                indexMap.remove(getBookId())


                indexMap.entries.forEach {

                    val indexTableName = "sw_gjxhdzd-${it.key}"

                    val indexName = it.value.toString()

                    // A forced mode wins over the stored one; 0 when neither is set.
                    val filterMode = forceFilterMode ?: settingInfo?.filterMode ?: 0

                    val itemList = buildIndexHeaders(filterMode, indexTableName, indexName)

                    if (itemList.isNotEmpty()) {
                        val nameString = (itemList.first() as WordIndexHeaderInfo).name
                        // Both spellings of the catch-all section become the label #; a null name
                        // also becomes #.
                        list.add(
                            if (nameString == "other" || nameString == "其他") "#" else nameString ?: "#",
                        )
                    }

                    // buildIndexHeaders only returns WordIndexHeaderInfo, so this keeps each
                    // header.
                    data.addAll(itemList.filter { item ->
                        item is WordIndexHeaderInfo
                    })

                    // Posted after every entry with the same growing lists; this path runs on the
                    // calling thread, not in a coroutine.
                    nameListLiveData.postValue(list)
                    indexDataLiveData.postValue(data)
                }

            } else {
                val indexJson = DBStudyBookApi.getStudyBook(getBookId())

                indexName = settingInfo?.indexname ?: indexJson?.title

                // Units come from yh first, then course; a missing study book gives no units.
                val courseList = indexJson?.let { studyBook ->

                    studyBook.yh ?: studyBook.course ?: mutableListOf()
                } ?: mutableListOf()

                // A book with no units of its own but a list of ids is assembled from those study
                // books in the background; the return after launching keeps the course path below
                // from also running.
                if (courseList.isEmpty() && indexJson != null) {
                    val bookIdList = indexJson.list
                    if (bookIdList != null && bookIdList.isNotEmpty()) {
                        val list = mutableListOf<String>()

                        val data = mutableListOf<MultiItemEntity>()

                        val allItemMap = LinkedHashMap<String, WordIndexHeaderInfo>()

                        viewModelScope.launch(Dispatchers.IO) {
                            indexJson.list?.let { bookIds ->
                                val studyBookList = bookIds.map {
                                    // Each id is tried first as bookId-id, then on its own; books
                                    // without any units are dropped, so index counts only the kept
                                    // books.
                                    DBStudyBookApi.getStudyBook("${getBookId()}-$it") ?: DBStudyBookApi.getStudyBook(it)
                                }.filter {
                                    it?.yh.isNullOrEmpty().not() || it?.course.isNullOrEmpty().not()
                                }

                                studyBookList.forEachIndexed { index, studyBook ->
                                    val courses = studyBook?.yh ?: studyBook?.course
                                    courses?.forEach { course ->
                                        val tableName = "${getBookId()}-${course.index}"

                                        // Example: the second kept book with two units gives Unit2
                                        // plus the unit name; with one unit just Unit2.
                                        val indexName = if (courses.size > 1) {
                                            "Unit${index + 1} ${course.name}"
                                        } else { "Unit${index + 1}" }

                                        val filterMode = forceFilterMode ?: settingInfo?.filterMode ?: 0
                                        val childTableName = "${studyBook?.bookId}-${course.index}"

                                        val itemInfo = WordIndexHeaderInfo()
                                        // strip characters that are not allowed in a table name
                                        val typeKey = tableName.replace(Regex("[^A-Za-z_0-9\\-]"), "")
                                        // The cleaned name is tried first, then the child book's
                                        // own table; indexParentKey and the word list use the
                                        // cleaned name either way.
                                        val indexInfoList = queryLocalDictByType(typeKey, ".index") ?: queryLocalDictByType(childTableName, ".index")

                                        // The header is still kept when neither query finds data;
                                        // it then has no words and no child count.
                                        if (indexInfoList != null) {
                                            itemInfo.indexParentKey = typeKey
                                            itemInfo.name = indexName
                                            val indexList = DBCollectionApi.buildWordIndexList(filterMode, typeKey, ArrayList(indexInfoList))
                                            if (indexList.size > 0) {
                                                itemInfo.childCount = indexList.size
                                                itemInfo.subItems = indexList
                                            }
                                        }

                                        // Only the first header that has words sets firstUwid.
                                        if (firstUwid.isNullOrEmpty()) {
                                            firstUwid = itemInfo.subItems?.firstOrNull()?.uwid
                                        }

                                        // Units sharing a book title and unit name are merged into
                                        // the first header, whose words are then re-sorted by
                                        // uwid; a merged unit adds no new label.
                                        if (allItemMap.contains("${studyBook?.title}${course.name}")) {
                                            val item = allItemMap["${studyBook?.title}${course.name}"]
                                            if (item != null) {
                                                item.subItems?.addAll(itemInfo.subItems ?: mutableListOf())
                                                val subItems = item.subItems
                                                if (subItems != null && subItems.size > 1) {
                                                    subItems.sortBy {
                                                        it.uwid
                                                    }
                                                }
                                            }
                                        } else {
                                            allItemMap["${studyBook?.title}${course.name}"] = itemInfo
                                            var unitName = course.name
                                            // Label rule: other becomes #, a single-character name
                                            // stays, any longer name becomes Unit plus the book's
                                            // position; for example Lesson in the third kept book
                                            // gives Unit3.
                                            if (unitName == "other") { unitName = "#" }

                                            if ((unitName?.length ?: 0) > 1) unitName = "Unit${index + 1}"

                                            list.add(unitName ?: "#")
                                        }
                                    }
                                }

                                // Headers come out in the order their keys were first met,
                                // matching the labels.
                                data.addAll(allItemMap.values)
                                nameListLiveData.postValue(list)
                                indexDataLiveData.postValue(data)
                            }
                        }
                        return
                    }
                }

                // Used when the book has its own courses, or when no study-book list applies; an
                // empty course list still posts empty lists.
                val list = mutableListOf<String>()

                val data = mutableListOf<MultiItemEntity>()

                viewModelScope.launch(Dispatchers.IO) {
                    courseList.forEach {
                        val indexTableName = "${getBookId()}-${it.index}"

                        val indexName = it.name.toString()

                        // A course is skipped when neither a forced nor a stored mode exists.
                        val filterMode = forceFilterMode ?: settingInfo?.filterMode ?: return@forEach

                        val itemList = buildIndexHeaders(filterMode, indexTableName, indexName)

                        if (firstUwid.isNullOrEmpty()) {
                            firstUwid = (itemList.firstOrNull() as? WordIndexHeaderInfo)?.subItems?.firstOrNull()?.uwid
                        }

                        if (itemList.isNotEmpty()) {
                            val nameString = (itemList.first() as WordIndexHeaderInfo).name
                            // Only other maps to # here; a null name also becomes #.
                            list.add(
                                if (nameString == "other") "#" else nameString ?: "#",
                            )
                        }

                        data.addAll(itemList)
                    }
                    nameListLiveData.postValue(list)
                    indexDataLiveData.postValue(data)
                }
            }
        }
    }
}
