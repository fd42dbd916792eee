/*
 * Turns locally stored index data into row lists for index screens. loadSuggestionIndex reads a
 * ".sugg" list whose first two entries pack four group sizes, then emits a header row and word
 * rows for each non-empty group. loadDictIndex and loadHeaderIndex narrow a key list with
 * filterByKey, split each key after its first '-' into '_' parts, and build DictIndexHeaderInfo
 * nodes that hold DictIndexBodyInfo children, with display text looked up per part through
 * ResourceBuilder. The key list is cached in indexList on first need and shared by both, so either
 * may run first.
 */
package cn.telleto.android.digitize.module.index.vm

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.chad.library.adapter.base.entity.node.BaseNode
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import java.util.Locale

class IndexViewModel : BaseViewModel() {

    companion object {
        /**
         * Created once on first use; tag and TAG both return this same value.
         */
        private val tag8 by lazy { "IndexViewModel" }
        val tag: String get() = tag8
        val TAG: String get() = tag8

        /**
         * Returns null if either argument is null or empty. Otherwise it returns a new list, in
         * input order, of the entries whose lower-cased form starts with the fixed prefix joined
         * to key, with key used as given. Example: key "abc" keeps "SW_GJXHDZD-abc_x_y_z" but
         * drops "sw_gjxhdzd-abd_x".
         */
        fun filterByKey(
            key: String?,
            allKey: List<String>?
        ): ArrayList<String>? {
            if (allKey.isNullOrEmpty()) return null
            if (key.isNullOrEmpty()) return null
            val results = arrayListOf<String>()
            allKey.forEach { k ->
                val indexType: String = k.lowercase(Locale.ROOT)
                val checkType = "sw_gjxhdzd-" + key
                if (indexType.startsWith(checkType)) results.add(k)
            }
            return results
        }
    }

    /**
     * Key list cached from getIndexList, reloaded by loadDictIndex or loadHeaderIndex whenever it
     * is null or empty.
     */
    private var indexList: List<String>? = null

    /**
     * 单词提示的 索引加载
     * */
    fun loadSuggestionIndex(indexGroupType: String?): ArrayList<BookIndexWordInfo> {
        // Rows come in group order two, three, four, five, then other; each present group is a
        // header row followed by one word row per entry, and a null or empty type yields an empty
        // list.
        val results = arrayListOf<BookIndexWordInfo>()
        if (indexGroupType.isNullOrEmpty()) {
            return results
        }

        val ctx = BaseApplication.getApplication2()

        val allLocal = queryLocalDictByType(indexGroupType, ".sugg")
        // Entries 0 and 1 hold packed counts, so only a list longer than two contains any words.
        if (allLocal.isNullOrEmpty() || allLocal.size <= 2) { //需多于2个
            return results
        }

        // A count entry that is not numeric makes toInt throw.
        val wordTwo = allLocal[0].toInt()
        val wordThree = allLocal[1].toInt()
        // The high 16 bits give one group size and the low 16 bits the next. Example: allLocal[0]
        // "131075" is 0x00020003, so twoCount is 2 and threeCount is 3; allLocal[1] "65536" gives
        // fourCount 1 and fiveCount 0.
        val twoCount = wordTwo shr 16
        val threeCount = wordTwo and 0xFFFF
        val fourCount = wordThree shr 16
        val fiveCount = wordThree and 0xFFFF
        // Whatever follows the four counted groups; with 10 entries and the example counts, 10 - 2
        // - 2 - 3 - 1 - 0 = 2, which are indices 8 and 9.
        val otherCount = allLocal.size - 2 - twoCount - threeCount - fourCount - fiveCount

        // 包含2个字
        if (twoCount > 0) {
            // In the header row, sectionPosition carries the group size and subtitle carries the
            // label; header rows use type 4 and word rows use type 3.
            results.add(
                BookIndexWordInfo(
                    ctx.getString(R.string.index_word_count_two),
                    null,
                    4
                ).apply {
                    this.sectionPosition = twoCount
                    this.subtitle = "2"
                }
            )
            // Words start after the two count entries; in the example they are indices 2 and 3.
            for (i in 2 until 2 + twoCount) {
                val twoWord = BookIndexWordBodyInfo()
                val bytes = allLocal[i]
                // The raw entry serves both as the row key and as the lookup for the word details.
                twoWord.key = bytes
                twoWord.dictWord = loadMinDictWordInfo(bytes)
                results.add(BookIndexWordInfo(null, twoWord, 3))
            }
        }

        if (threeCount > 0) {
            results.add(
                BookIndexWordInfo(
                    ctx.getString(R.string.index_word_count_three),
                    null,
                    4
                ).apply {
                    this.sectionPosition = threeCount
                    this.subtitle = "3"
                }
            )
            // Each later group starts where the previous one ended; in the example that is indices
            // 4 to 6, then index 7 for the four-character group.
            for (i in 2 + twoCount until 2 + twoCount + threeCount) {
                val twoWord = BookIndexWordBodyInfo()
                val bytes = allLocal[i]
                twoWord.key = bytes
                twoWord.dictWord = loadMinDictWordInfo(bytes)
                results.add(BookIndexWordInfo(null, twoWord, 3))
            }
        }

        if (fourCount > 0) {
            results.add(
                BookIndexWordInfo(
                    ctx.getString(R.string.index_word_count_four),
                    null,
                    4
                ).apply {
                    this.sectionPosition = fourCount
                    this.subtitle = "4"
                }
            )
            for (i in 2 + twoCount + threeCount until 2 + twoCount + threeCount + fourCount) {
                val twoWord = BookIndexWordBodyInfo()
                val bytes = allLocal[i]
                twoWord.key = bytes
                twoWord.dictWord = loadMinDictWordInfo(bytes)
                results.add(BookIndexWordInfo(null, twoWord, 3))
            }
        }

        if (fiveCount > 0) {
            results.add(
                BookIndexWordInfo(
                    ctx.getString(R.string.index_word_count_five),
                    null,
                    4
                ).apply {
                    this.sectionPosition = fiveCount
                    this.subtitle = "5"
                }
            )
            for (i in 2 + twoCount + threeCount + fourCount until 2 + twoCount + threeCount + fourCount + fiveCount) {
                val twoWord = BookIndexWordBodyInfo()
                val bytes = allLocal[i]
                twoWord.key = bytes
                twoWord.dictWord = loadMinDictWordInfo(bytes)
                results.add(BookIndexWordInfo(null, twoWord, 3))
            }
        }

        if (otherCount > 0) {
            results.add(
                BookIndexWordInfo(
                    ctx.getString(R.string.index_word_count_other),
                    null,
                    4
                ).apply {
                    this.sectionPosition = otherCount
                    this.subtitle = "#"
                }
            )
            // This last range runs to the end of the list instead of using a stored count.
            for (i in 2 + twoCount + threeCount + fourCount + fiveCount until allLocal.size) {
                val twoWord = BookIndexWordBodyInfo()
                val bytes = allLocal[i]
                twoWord.key = bytes
                twoWord.dictWord = loadMinDictWordInfo(bytes)
                results.add(BookIndexWordInfo(null, twoWord, 3))
            }
        }

        return results
    }

    /**
     * 字典简称的 索引加载
     * */
    fun loadDictIndex(indexTypeKey: String): ArrayList<BaseNode> {
        // Groups four-part keys into headers by their third part and into body children by their
        // fourth part. Example: keys whose text after '-' is a_b_g1_t1, a_b_g1_t1, a_b_g1_t2,
        // a_b_g2_t3 give header g1 with bodies t1 (two child entries) and t2, followed by header
        // g2 with body t3.
        val results = arrayListOf<BaseNode>()
        var originValue: String
        var loadValue: String? = null

        if (indexList.isNullOrEmpty()) {
            indexList = getIndexList()
        }

        val allKey = filterByKey(indexTypeKey, indexList)!!
        var typeLanguageId: String? = null
        var child: DictIndexBodyInfo? = null
        var last: DictIndexHeaderInfo?
        allKey.forEach {
            // Only entries with this prefix are handled; the text after the first '-' is split on
            // '_'.
            if (it.startsWith("sw_gjxhdzd")) {
                originValue = it.substring(it.indexOf("-") + 1)
                if (originValue.contains("_")) {
                    val strList = originValue.split("_")

                    if (strList.size == 4) {
                        // When the group and type match the previous kept key, no node is created;
                        // only another child entry is added to the last body.
                        if (typeLanguageId != null && typeLanguageId == strList[3]
                            && loadValue != null && loadValue == strList[2]
                        ) { // 都一样=了之后追加
                            last =
                                results.last() as DictIndexHeaderInfo // 寻找到最后一个header
                            val lastChild = last!!.childList
                                ?.map { node -> node as? DictIndexBodyInfo }
                                ?.lastOrNull()
                            lastChild?.secondLevelKeyList?.add(DictIndexChildInfo())
                            return@forEach
                        }
                        typeLanguageId = strList[3]
                        // An entry whose type part has no resource string adds no node.
                        val typeName = ResourceBuilder.getInstance().getStringByName(typeLanguageId!!)
                            ?: return@forEach // 名称不存在时跳过
                        child = DictIndexBodyInfo().apply {
                            this.title = it
                            this.secondLevelKeyList = arrayListOf(DictIndexChildInfo())
                            this.summary = WelderexAppStringApi.text2Html(typeName)
                        }
                    }


                    // loadValue is non-null only after a header for that value has been added, and
                    // results holds only headers, so results.last() is that header here.
                    if (loadValue != null && loadValue == strList[2]) {
                        last = results.last() as DictIndexHeaderInfo // 寻找到最后一个header
                        if (child != null) {
                            last!!.childList?.add(child!!)
                        }
                    } else {
                        loadValue = strList[2]
                        val list = arrayListOf<BaseNode?>()
                        DictIndexHeaderInfo(list).apply {
                            this.title = it
                            val name =
                                ResourceBuilder.getInstance().getStringByName(loadValue!!)
                            // A group with no display name is dropped and loadValue is cleared, so
                            // the next key in that group tries to open a header again.
                            if (name.isNullOrEmpty()) {
                                loadValue = null
                                return@forEach
                            }
                            this.subtitle = WelderexAppStringApi.text2Html(name)
                            if (child != null) {
                                this.childList?.add(child!!)
                            }
                            results.add(this)
                        }
                    }
                }
            }
        }
        return results
    }

    /**
     * 单个字典类型简称 的 索引加载
     * */
    fun loadHeaderIndex(indexTypeKey: String?): ArrayList<BaseNode> {
        // Builds one header for each matching four-part key. Its summary is the resource string of
        // the fourth part, and it gets one body per entry returned by queryLocalDictByType for the
        // whole key with ".index". count holds that entry count, or 0 when the query returns null;
        // a null from filterByKey gives an empty list.
        val results = arrayListOf<BaseNode>()
        var originValue: String
        if (indexList.isNullOrEmpty()) {
            indexList = getIndexList()
        }
        val allKey = filterByKey(indexTypeKey, indexList)
        allKey?.forEach {
            originValue = it.substring(it.indexOf("-") + 1)
            if (originValue.contains("_")) {
                val strs = originValue.split("_")
                if (strs.size != 4) {
                    return@forEach
                }
                val dictIndexHeaderInfo = DictIndexHeaderInfo(arrayListOf()).apply {
                    this.title = it
                    this.summary =
                        WelderexAppStringApi.text2Html(ResourceBuilder.getInstance().getStringByName(strs[3]))
                }
                val list = queryLocalDictByType(it, ".index")
                //查询到的列表可能为 null
                dictIndexHeaderInfo.count = list?.size ?: 0
                list?.forEach { indexKey ->
                    val dictIndexChildInfo = DictIndexBodyInfo().apply {
                        this.indexKey = indexKey
                        this.title = it
                    }
                    dictIndexHeaderInfo.childList?.add(dictIndexChildInfo)
                }
                results.add(dictIndexHeaderInfo)
            }
        }
        return results
    }

    /**
     * Only writes a log line; the cached indexList is left as it is.
     */
    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.info(tag, "TextScanViewModel cache onCleared()")
    }
}
