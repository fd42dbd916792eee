/*
 * Builds a grouped list of suggestions for a search key off the main thread and publishes it
 * through suggestions. getSuggestions cleans the key and fetches up to 50 ids from the local
 * suggestion index. refreshUwidList turns those ids into Suggestion rows. An exact match is moved
 * to the front, then filterByUwidFlag splits the rows into a normal group and a full-text group,
 * each led by a type 2 header row. The posted value is null when no row was found.
 */
package cn.telleto.android.digitize.module.dict.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.Suggestion
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.tool.StringTool
import com.welderex.log.api.WelderexLogApi
import welderex.callback.MixedHelpers
import welderex.callback.ComposeHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WordSuggestV5ViewModel : BaseViewModel() {

    /**
     * 搜索建议类别
     */
    val suggestions = MutableLiveData<ArrayList<Suggestion>?>(ArrayList())

    fun getSuggestions(key: String, isChn: Boolean) {
        // Runs on the IO dispatcher, so the result is posted rather than set, and overlapping
        // calls may post in either order.
        viewModelScope.launch(Dispatchers.IO) {
            var key = key

            key = key.trim()

            if (!isChn) {
                // 去掉 <sup> 上标部分
                if (key.contains("<sup>")) {
                    // Cuts the key at the first "<sup", so "run<sup>2</sup>" becomes "run"; the
                    // contains check guarantees that indexOf finds a match.
                    key = key.substring(0, key.indexOf("<sup"))
                }
                key = StringTool.trimText(StringTool.normalizeText(key).toString()).toString()
            }
            var suggs: ArrayList<Suggestion>? = ArrayList()

            // 获取模糊查询的索引列表
            var uwidListAll: MutableList<String> = ArrayList()

            val uwidListPinyin: MutableList<String> = ArrayList()

            val uwidListChinese: MutableList<String> = ArrayList()

            val idListAll = LocalDictApi.getDictIndexes("" + key, ".sugg", "10010")

            if (idListAll != null ) uwidListAll = idListAll.toMutableList()

            if (uwidListAll.isNotEmpty()) {
                uwidListAll.removeAll(emptyList<String>())


                // subset
                val total = uwidListAll.size
                // Keeps at most the first 50 ids; subList is a view that is only read afterwards.
                val endIndex = if (total <= 50) total else 50
                uwidListAll = uwidListAll.subList(0, endIndex)
            }

            // Ids with no dictionary entry are dropped, so this list can be shorter than
            // uwidListAll.
            val suggestions = ArrayList(refreshUwidList(uwidListAll))

            var chinese: Suggestion? = null
            // Finds the first row whose clean word equals the key ignoring case, so "Apple"
            // matches key "apple". After grouping, that row leads only its own group.
            for (c in suggestions) {
                if (c != null && c.getCleanWord() != null && c.getCleanWord()!!
                        .equals(key, ignoreCase = true)
                ) {
                    chinese = c
                    break
                }
            }

            if (chinese != null) {
                suggestions.remove(chinese)
                suggestions.add(0, chinese)
            }

            // Posts null only when no row was found; rows whose ids are all unparsable produce an
            // empty list instead.
            if (suggestions.isEmpty()) {
                suggs = null
            } else {
                val normalSuggs = suggestions.filterByUwidFlag(0) //普通词条
                if (!normalSuggs.isNullOrEmpty()) {
                    val groupText_suggestion_label_2 = MixedHelpers.getString(BaseApplication,
                        R.string.suggestion_group_text2, "getString(...)")

                    // A header row has type 2 and carries its label in insideData.word, unlike the
                    // type 0 word rows.
                    val group2 = Suggestion().apply {
                        insideData = DictWord().apply {
                            word = groupText_suggestion_label_2.toString()
                        }
                        type = 2
                    }
                    suggs?.add(group2)
                    suggs?.addAll(normalSuggs)
                }

                // Full-text rows always come after the normal group.
                val fullTextSuggs = suggestions.filterByUwidFlag(1)
                if (!fullTextSuggs.isNullOrEmpty()) {
                    val groupText: String = MixedHelpers.getString(BaseApplication,
                        R.string.suggestion_group_text3, "getString(...)")

                    val group = Suggestion().apply {
                        insideData = DictWord().apply {
                            word = groupText
                        }
                        type = 2
                    }
                    suggs?.add(group)
                    suggs?.addAll(fullTextSuggs)
                }
            }

            this@WordSuggestV5ViewModel.suggestions.postValue(if (suggs != null) ArrayList(suggs) else null)
        }

    }


    override fun onCleared() {
        super.onCleared()

        WelderexLogApi.info(TAG.value, "WordSearchViewModel cache onCleared()")
    }

    /**
     * 根据获取词条到联想词条列表
     *
     * @param uwidList
     * @return ArrayWordList
     */
    private fun refreshUwidList(uwidList: List<String>): MutableList<Suggestion?> {
        // Looks up each id in the ".dict" dictionary with gson and wraps each DictWord found as a
        // type 0 Suggestion, keeping the order of the ids; ids with no value are skipped.
        val suggUwidArrayWordList: MutableList<Suggestion?> = ArrayList()

        for (uwid in uwidList) {
            var tempWord: Suggestion? = null

            val dictPathLexicon = ComposeHelpers.getLocalDict(".dict")

            val tempWordArrayList = LocalDictApi.getDictValue(DictWord::class.java,
                 gson,
                uwid,
                dictPathLexicon)

            if(tempWordArrayList != null){
                tempWord = Suggestion().apply {
                    type = 0
                    insideData = tempWordArrayList as DictWord
                }
            }

            if (tempWord != null) suggUwidArrayWordList.add(tempWord)
        }
        return suggUwidArrayWordList
    }

    /**
     * Returns null only for an empty receiver; otherwise returns a list, possibly empty, of the
     * rows whose wid has bit 18 (mask 0x40000) equal to flag.
     */
    fun ArrayList<Suggestion?>.filterByUwidFlag(flag: Int): ArrayList<Suggestion>? {
        if (this.isEmpty()) return null

        val list = ArrayList<Suggestion>()


        for (word in this) {
            if (word == null) continue

            val deFlag = word.wid.let { id ->
                if (id.isNullOrEmpty()) return@let null
                try {
                    ((id.toInt() shl 13) shr 31) and 1
                } catch (ex: Exception) {
                    // A non-numeric wid is logged and yields null, which equals neither 0 nor 1,
                    // so the row joins no group.
                    WelderexLogApi.error("UwidTool", ex.message)
                    return@let null
                }
            }

            // 只保留标识位与 flag 一致的词条
            if (deFlag == flag) {
                word.insideData?.uwid = word.wid.toString().let { id ->
                    if (id.isEmpty()) return@let null
                    try {
                        (id.toInt() and 0x40000.inv()).toString()
                    } catch (ex: Exception) {
                        WelderexLogApi.error("UwidTool", ex.message)
                        return@let null
                    }
                }
                // 根据标识, 设置按全文检索
                if (flag == 1) {
                    // Only the flag 1 pass sets this; rows kept with flag 0 keep whatever value
                    // they already had.
                    word.isFullTextSearch = true
                }
                list.add(word)
            }
        }


        return list;

    }

    companion object {

        private val TAG = lazy { "WordSuggestV5ViewModel" }
    }
}
