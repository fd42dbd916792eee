/*
 * Builds a grouped word index for a book or dictionary and publishes it as two LiveData lists:
 * short group labels and the header entities that hold the words. loadIndex picks a stored JSON
 * setting by type, parses it into settingInfo, and then takes one of three paths. The first is an
 * asset-driven list for one fixed key. The second merges the courses of the sub-books of a book
 * that has no courses of its own. The third builds one header per course. The last two run on the
 * IO dispatcher and post from there, so observers get results asynchronously, and they also fill
 * firstUwid, which each call resets.
 */
package welderex.hub

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.IndexSettingInfo
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.repo.database.api.StudyBookRepository
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookIndexViewModel : BaseRepository() {
    /**
     * Setting JSON read when type is 302.
     */
    private val bookSettingJson: String by PreferenceDelegate("052", "")
    /**
     * Setting JSON read for every other type.
     */
    private val dictSettingJson: String by PreferenceDelegate("054", "")
    /**
     * Replaced on every loadIndex call before any early return, so it matches the last requested
     * type even when nothing is loaded.
     */
    var settingInfo: IndexSettingInfo? = null
    private var indexName: String? = null
    /**
     * Assigned only when the setting has an indexKey, so reading it before such a load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bookId: String
    /**
     * uwid of the first word in the first header that has words; cleared on each load and written
     * from the IO coroutine.
     */
    private var firstUwid: String? = null
    /**
     * One label per group, taken from the first entry that group produced.
     */
    val headerNames = MutableLiveData<MutableList<String>>()
    val headerItems = MutableLiveData<MutableList<MultiItemEntity>>()

    /**
     * A non-null newFilterMode overrides the stored filter mode for this load only; it is not
     * written back to settingInfo.
     */
    fun loadIndex(type: Int, newFilterMode: Int?) {
        //302 读取书本设置,其余读取词典设置
        val settingJson = if (type == 302) {
            bookSettingJson
        } else {
            dictSettingJson
        }

        // Blank or unparsable JSON falls back to a default setting for this type instead of
        // failing the load.
        val mSettingInfo: IndexSettingInfo = if (!settingJson.isBlank()) {
            try {
                gson.fromJson(
                    settingJson,
                    IndexSettingInfo::class.java
                )
            } catch (e: Exception) {
                IndexSettingInfo(type)
            }
        } else IndexSettingInfo(type)
        settingInfo = mSettingInfo
        firstUwid = null

        // Without an indexKey nothing is posted, and both LiveData keep their previous values.
        bookId = mSettingInfo.indexKey ?: return

        // For this key the groups come from a bundled asset map instead of from the repository,
        // and each map entry becomes one group.
        if (bookId == "10010") {
            val names = mutableListOf<String>()
            val items = mutableListOf<MultiItemEntity>()
            // If the asset text is empty the map stays empty, the loop does nothing, and nothing
            // is posted.
            var bookMap: MutableMap<String, String> = LinkedHashMap()
            val indexJson =
                AssetsHelper.holdOnGetAssets(BaseApplication.instance, "json/index.json")
            if (!TextUtils.isEmpty(indexJson)) {
                bookMap = AppResourceBuilder.buildGson().fromJson(
                    indexJson,
                    object : TypeToken<MutableMap<String, String>>() {}.type
                )
            }
            // The key itself is removed so that it does not show up as its own group.
            bookMap.remove(bookId)
            for ((key: String, value: String) in bookMap) {
                // For example, entry "a" gives the parent key "sw_gjxhdzd-a".
                val parentKey = "sw_gjxhdzd-$key"
                val parentName = value
                // The explicit mode wins, then the stored mode, then 0.
                val curFilterMode = newFilterMode
                    ?: (settingInfo?.filterMode ?: 0)
                val treeList = buildIndexHeader(curFilterMode, parentKey, parentName)
                if (treeList.isNotEmpty()) {
                    (treeList[0] as WordIndexHeaderInfo).apply {
                        // Both "other" and "其他" are shown as "#", as is a null name.
                        names.add(
                            (if (name == "other" || name == "其他") "#"
                            else name) ?: "#"
                        )
                    }
                }
                // Only header entities are kept; any other entity type in the tree is skipped.
                treeList.forEach { entity ->
                    if (entity is WordIndexHeaderInfo) {
                        items.add(entity)
                    }
                }
                headerNames.postValue(names)
                headerItems.postValue(items)
            }
            return
        }
        // The repository title is used only when the setting has no indexname.
        val findBook = StudyBookRepository.findBook(bookId)
        indexName = settingInfo?.indexname ?: findBook?.title
        // yh takes priority over course, and if both are null or empty the sub-book path below is
        // tried.
        val courses = findBook?.yh ?: findBook?.course ?: arrayListOf()
        //打开2级的词典直接显示子词典
        if (courses.isEmpty()) {
            val findList = findBook?.list
            // With no sub-books either, control falls through to the course loop, which then posts
            // empty lists.
            if (findBook != null && findList != null && findList.isNotEmpty()) {
                val names = mutableListOf<String>()
                val items = mutableListOf<MultiItemEntity>()
                val mapAll = LinkedHashMap<String, WordIndexHeaderInfo>()
                viewModelScope.launch(Dispatchers.IO) {
                    //找出子词典的详情;拉取每本书的词
                    val books = (findBook.list ?: return@launch).map {
                        // A sub-book is looked up under "<bookId>-<entry>" first and then under
                        // the bare entry; for example, bookId "b" and entry "3" try "b-3" and then
                        // "3".
                        val findBook = StudyBookRepository.findBook("$bookId-$it")
                        findBook ?: StudyBookRepository.findBook(it)
                    }
                    var bookIndex = 0
                    // Missing sub-books and those without courses are dropped before counting, so
                    // bookIndex numbers only the sub-books that contribute.
                    books.filter { !it?.yh.isNullOrEmpty() || !it?.course.isNullOrEmpty() }
                        .forEach {
                            val allCourses = it?.yh ?: it?.course
                            bookIndex++
                            allCourses?.forEach { course ->
                                val cacheKey =
                                    "$bookId-${course.index}"
                                // With several courses a label reads like "Unit2 A"; with one
                                // course it is just "Unit2".
                                val unitName =
                                    if (allCourses.size > 1) "Unit$bookIndex ${course.name}"
                                    else "Unit$bookIndex"

                                val curFilterMode = newFilterMode
                                    ?: (settingInfo?.filterMode
                                        ?: 0)
                                //加入分组的key,这里会有重复的,最后要根据courseName再合并一遍
                                val headerTreeList = WordIndexHeaderInfo().apply {
                                    val parentKey = "${it?.bookId}-${course.index}"
                                    // Characters other than letters, digits, underscore and hyphen
                                    // are stripped, so "b-1.a" becomes "b-1a".
                                    val unitKey = cacheKey.replace("[^A-Za-z_0-9\\-]".toRegex(), "")
                                    // Words are read under the combined key first and then under
                                    // the sub-book's own key, and indexParentKey is the combined
                                    // key in either case.
                                    val wordsInThisUnit =
                                        readIndexWords(unitKey, ".index")
                                            ?: readIndexWords(parentKey, ".index")

                                    if (wordsInThisUnit != null) {
                                        indexParentKey = unitKey
                                        name = unitName
                                        val originList =
                                            WordIndexBuilder
                                                .buildWordIndexList(
                                                    curFilterMode,
                                                    unitKey,
                                                    wordsInThisUnit
                                                )
                                        // An empty word list leaves childCount and subItems unset.
                                        if (originList.size > 0) {
                                            childCount = originList.size
                                            subItems = originList
                                        }
                                    }
                                }
                                // Only the first header that has words sets firstUwid, and later
                                // headers leave it unchanged.
                                if (firstUwid.isNullOrEmpty()) {
                                    firstUwid = headerTreeList.subItems?.firstOrNull()?.uwid
                                }

                                // The grouping key is the sub-book title plus the course name, so
                                // a later course with the same key adds its words to the earlier
                                // header and adds no new label.
                                if (mapAll.containsKey("${it?.title}${course.name}")) {
                                    //同样课程名称的直接合并,再根据uwid排序
                                    val add =
                                        mapAll["${it?.title}${course.name}"]
                                    headerTreeList.subItems?.let { newItems ->
                                        if (add?.subItems == null) add?.subItems = newItems
                                        else add.subItems?.addAll(newItems)
                                    }
                                    // Sorting after each merge keeps the merged words in uwid
                                    // order, whichever course supplied them.
                                    if (add?.subItems?.size ?: 0 > 1) {
                                        add?.subItems?.sortWith { o1, o2 ->
                                            compareValues(o1.uwid, o2.uwid)
                                        }
                                    }
                                } else {
                                    //词典名称+课名
                                    mapAll["${it?.title}${course.name}"] = headerTreeList
                                    var courseName = course.name
                                    // Only a one-character name survives as the label: "other"
                                    // becomes "#" and stays, while "Lesson" in the second sub-book
                                    // becomes "Unit2".
                                    if (courseName.equals("other")) {
                                        courseName = "#"
                                    }
                                    //名称超过一个字符时改用Unit名称
                                    if ((courseName?.length ?: 0) > 1) {
                                        courseName = "Unit$bookIndex"
                                    }
                                    //把组显示在UI上
                                    names.add(courseName ?: "#")
                                }
                            }
                        }
                    // mapAll insertion order matches the order of names, because both are added
                    // together in the branch above.
                    items.addAll(mapAll.values)
                    headerNames.postValue(names)
                    headerItems.postValue(items)
                }
                return
            }
        }

        val names = mutableListOf<String>()
        val items = mutableListOf<MultiItemEntity>()
        // Per-course path, used when the book has its own courses or has neither courses nor
        // sub-books.
        viewModelScope.launch(Dispatchers.IO){
            courses.forEach {
                // For example, bookId "b" and course index 1 give "b-1".
                val cacheKey = "$bookId-${it.index}"
                val unitName = "${it.name}"
                //没有筛选模式时跳过该课
                val curFilterMode = newFilterMode ?: (settingInfo?.filterMode
                    ?: return@forEach)

                val treeList =
                    buildIndexHeader(curFilterMode, cacheKey, unitName)
                if (firstUwid.isNullOrEmpty()) {
                    // Only the first tree entry is checked; if it has no words, firstUwid stays
                    // empty and the next course tries again.
                    firstUwid = (treeList.firstOrNull() as? WordIndexHeaderInfo)?.subItems?.firstOrNull()?.uwid
                }
                if (treeList.isNotEmpty()) {
                    (treeList[0] as WordIndexHeaderInfo).apply {
                        // "other" and null become "#"; unlike the asset path, "其他" is kept as it
                        // is.
                        names.add(
                            (if (name == "other") "#"
                            else name) ?: "#"
                        )
                    }
                }
                // Every tree entry is added without filtering by type, unlike the asset path.
                items.addAll(treeList)
            }
            headerNames.postValue(names)
            headerItems.postValue(items)
        }

    }

}
