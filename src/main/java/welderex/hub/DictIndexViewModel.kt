/*
 * Turns index key strings and per-key word lists into list items and adapter nodes for a
 * dictionary index screen. Keys come from readIndexEntries through getIndexKeys, are held in
 * cachedKeys, and are narrowed by filterIndexKeys to those with a fixed prefix plus a type.
 * buildIndexHeaders and buildCategoryHeaders both use that filter, split each key on '-' and '_',
 * and look up titles by name. buildSuggestions reads a '.sugg' word list whose first two entries
 * hold the group counts, and emits a header item followed by its words for each group that is not
 * empty.
 */
package welderex.hub

import android.content.Context
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.chad.library.adapter.base.entity.node.BaseNode
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import java.util.Locale

/**
 * 辞典索引列表技術ViewModel
 **/
class DictIndexViewModel: BaseRepository() {

    /**
     * Shared by both header builders through getIndexKeys; an empty list counts as not loaded, so
     * it is read again on the next call.
     */
    var cachedKeys:List<String>?=null

    fun getIndexKeys():List<String>? {
        if(cachedKeys==null || cachedKeys?.isEmpty()==true) {
            cachedKeys = readIndexEntries()
        }
        return cachedKeys
    }

    /**
     * Returns an empty list for null or empty content, and also when the '.sugg' list is null or
     * has two or fewer entries, because the first two entries are counts and not words.
     */
    fun buildSuggestions(content: String?) : ArrayList<SuggestionItem> {
        val sg: ArrayList<SuggestionItem> = arrayListOf()
        if(content.isNullOrEmpty()) {
            return sg
        }
        val context: Context = BaseApplication.application
        val entries = loadWordIndexForGtype(content, ".sugg")
        if (entries != null && entries.size > 2) {
            // 前两项各打包两个计数: 高16位和低16位
            val firstCounts = entries[0].toInt()
            val secondCounts = entries[1].toInt()
            // Example: entries[0] = "196611" is 3 shl 16 plus 3, which gives twoCount 3 and
            // threeCount 3; toInt throws if an entry is not a decimal integer.
            val twoCount = firstCounts shr 16
            val threeCount = firstCounts and 65535
            val fourCount = secondCounts shr 16
            val fiveCount = secondCounts and 65535
            // The words left after the four counted groups; with 10 entries and counts 3, 3, 1 and
            // 0, otherCount is 8 - 7 = 1.
            val otherCount = (entries.size - 2) - twoCount - threeCount - fourCount - fiveCount
            if (twoCount > 0) {
                val item = SuggestionItem(true, context.getString(R.string.index_word_count_two), null)
                item.count = twoCount
                item.label = "2"
                sg.add(item)
                // Words start at index 2, right after the two count entries, and each later group
                // starts at 2 plus the sizes of the groups before it, so the words must be stored
                // in the order 2, 3, 4, 5, then the rest.
                for (index in 2 until twoCount + 2) {
                    val entry = WordSearchResult()
                    entry.keyword = entries[index]
                    entry.dictWord = lookupWord(entries[index])
                    sg.add(SuggestionItem(false, null, entry))
                }
            }
            if (threeCount > 0) {
                val item = SuggestionItem(true, context.getString(R.string.index_word_count_three), null)
                item.count = threeCount
                item.label = "3"
                sg.add(item)
                val start = twoCount + 2
                for (index in start until start + threeCount) {
                    val entry = WordSearchResult()
                    entry.keyword = entries[index]
                    entry.dictWord = lookupWord(entries[index])
                    sg.add(SuggestionItem(false, null, entry))
                }
            }
            if (fourCount > 0) {
                val item = SuggestionItem(true, context.getString(R.string.index_word_count_four), null)
                item.count = fourCount
                item.label = "4"
                sg.add(item)
                val start = twoCount + 2 + threeCount
                for (index in start until start + fourCount) {
                    val entry = WordSearchResult()
                    entry.keyword = entries[index]
                    entry.dictWord = lookupWord(entries[index])
                    sg.add(SuggestionItem(false, null, entry))
                }
            }
            if (fiveCount > 0) {
                val item = SuggestionItem(true, context.getString(R.string.index_word_count_five), null)
                item.count = fiveCount
                item.label = "5"
                sg.add(item)
                val start = twoCount + 2 + threeCount + fourCount
                for (index in start until start + fiveCount) {
                    val entry = WordSearchResult()
                    entry.keyword = entries[index]
                    entry.dictWord = lookupWord(entries[index])
                    sg.add(SuggestionItem(false, null, entry))
                }
            }
            // The '#' group takes every word after the four counted groups, up to the end of the
            // list.
            if (otherCount > 0) {
                val item = SuggestionItem(true, context.getString(R.string.index_word_count_other), null)
                item.count = otherCount
                item.label = "#"
                sg.add(item)
                val size = entries.size
                for (index in twoCount + 2 + threeCount + fourCount + fiveCount until size) {
                    val entry = WordSearchResult()
                    entry.keyword = entries[index]
                    entry.dictWord = lookupWord(entries[index])
                    sg.add(SuggestionItem(false, null, entry))
                }
            }
        }
        return sg
    }

    /**
     * Returns null for null or empty keys or a null or empty type, and otherwise the keys that
     * start with the fixed prefix plus the type; only the key is lowercased for the match, and
     * matches are returned in their original case.
     */
    fun filterIndexKeys(indexTypeKey:String?,
                        allIndexKeys: List<String>?) : List<String>? {
        if(allIndexKeys==null || allIndexKeys.isEmpty()) {
            return null
        }
        val indexType = indexTypeKey ?: return null
        if(indexType.isEmpty()) {
            return null
        }
        val filtered = ArrayList<String>()
        val indices = allIndexKeys.indices
        for(x in indices) {
            val lowerKey= allIndexKeys[x].lowercase(Locale.ROOT)
            if(lowerKey.startsWith("sw_gjxhdzd-$indexType")) {
                filtered.add(allIndexKeys[x])
            }
        }
        return filtered
    }

    /**
     * Builds a two-level tree: one header per run of keys that share the third '_' field, holding
     * a word node per distinct fourth field. A key that repeats the previous key's third and
     * fourth fields becomes an extra sub entry of the last word and not a new node. A null filter
     * result throws at the !!.
     */
    fun buildIndexHeaders(indexTypeKey:String)
            :ArrayList<BaseNode>? {
        val indexs = ArrayList<BaseNode>()
        val entries = filterIndexKeys(indexTypeKey, getIndexKeys())!!
        var lastWordKey: String? = null
        var dictWord:DictWordNode?=null
        var lastHeaderKey: String? = null
        for(e in entries) {
            if(e.startsWith("sw_gjxhdzd")) {
                // Example: "sw_gjxhdzd-a_b_c_d" gives t = "a_b_c_d" and i = [a, b, c, d], so i[2]
                // = "c" picks the header and i[3] = "d" picks the word.
                val l=e.indexOf("-")
                val t=e.substring(l+1)
                if(t.contains("_")) {
                    val i = t.split("_")
                    if (i.size == 4) {
                        if(lastWordKey == i[3] && lastHeaderKey == i[2]) {//等于lastWordKey说明同一个二级目录
                            //先获取目录的最后一项,再把单词的值添加进去
                            val lastHeader = indexs[indexs.size - 1] as ExpandableTextNode
                            val allLastItems: List<DictWordNode?>? = lastHeader.childNodes?.map {
                                it as? DictWordNode
                            }
                            if(!allLastItems.isNullOrEmpty()) {
                                val lastItem: DictWordNode? = allLastItems[allLastItems.size - 1]
                                // If the header has no children, or its last child is not a
                                // DictWordNode, the extra key is dropped.
                                lastItem?.sub?.add(VideoInfoStore(e, i[2]))
                            }
                            continue
                        }
                        // lastWordKey is set before the name lookup, so it changes even when the
                        // lookup fails and the entry is skipped.
                        lastWordKey = i[3]
                        val musicName = DictLexiconUtils.instance.getStringByName(lastWordKey) ?: continue
                        dictWord= DictWordNode()
                        dictWord.pron=(e)
                        dictWord.sub= arrayListOf(VideoInfoStore(e, i[3]))
                        dictWord.spannedText= WelderexAppStringApi.text2Html(musicName)
                    }
                    // A new word under the same third field joins the current last header, which
                    // relies on keys with that field arriving next to each other.
                    if(lastHeaderKey == i[2]) {
                        //最后一个添加
                        val lastHeader = indexs[indexs.size - 1] as ExpandableTextNode
                        if (dictWord != null)
                            lastHeader.childNodes?.add(dictWord)
                        continue
                    }
                    // The header is built before its title is checked; when no title exists, the
                    // entry and any word built for it are dropped, and lastHeaderKey keeps its old
                    // value.
                    val lastText = ExpandableTextNode(arrayListOf())
                    lastText.summary=e
                    val title = DictLexiconUtils.instance.getStringByName(i[2])
                    //不存在跳过
                    if(title.isNullOrEmpty())
                        continue
                    lastHeaderKey = i[2]
                    //数据全了,插入列表,添加都dictItem
                    lastText.spannedTitle= WelderexAppStringApi.text2Html(title)
                    if (dictWord != null)
                        lastText.childNodes?.add(dictWord)
                    indexs.add(lastText)
                }
            }
        }
        return indexs
    }


    /**
     * Builds one flat header per key that splits into exactly four fields, titled by the fourth
     * field, with one child per word in that key's '.index' list; returns an empty list, not null,
     * when filtering gives null.
     */
    fun buildCategoryHeaders(indexTypeKey:String?)
            :ArrayList<ExpandableTextNode>? {
        val indexs = ArrayList<ExpandableTextNode>()
        val entries = filterIndexKeys(indexTypeKey, getIndexKeys())
        if(entries!=null) {
            for(e in entries) {
                val l=e.indexOf("-")
                val t=e.substring(l+1)
                if(t.contains("_")) {
                    val i = t.split("_")
                    //格式不正确,忽略此条目
                    if (i.size != 4)
                        continue
                    val lastText=ExpandableTextNode(arrayListOf())
                    lastText.summary=e
                    val titleString= i[3]
                    val title = DictLexiconUtils.instance.getStringByName(titleString)
                    lastText.mDictIndexTitle= WelderexAppStringApi.text2Html(title)
                    val wordsEntries=loadWordIndexForGtype(e, ".index")
                    // level holds the number of words, or 0 when the '.index' list is null.
                    lastText.level=wordsEntries?.size?:0
                    wordsEntries?.forEach { g->
                        val item = DictWordNode()
                        item.headword=g
                        // Each child stores the full source key in pron next to its word in
                        // headword.
                        item.pron=e
                        lastText.childNodes?.add(item)
                    }
                    indexs.add(lastText)
                }
            }
        }
        return indexs
    }

    /**
     * Only writes a log line; cachedKeys is not reset here.
     */
    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.info(tag, "TextScanViewModel cache onCleared()")
    }


    companion object {
        /**
         * The simple class name, computed on first use through the supplier object.
         */
        val tag by lazy(TagNameSupplier)

        private object TagNameSupplier: Function0<String> {
            override fun invoke(): String {
                return DictIndexViewModel::class.java.simpleName
            }
        }
    }
}
