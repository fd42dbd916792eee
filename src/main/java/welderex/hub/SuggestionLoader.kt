/*
 * Turns a search key into dictionary suggestions and posts them to the owner's suggestions
 * LiveData as two groups, each with a header row. The key is trimmed, and it is cut at any "<sup"
 * marker and normalized only when normalize is false. Word ids come either from one decodeIntArray
 * lookup on the whole key or from intersecting lookups on two-character slices. Each id is parsed
 * into a DictWord, and null is posted when nothing resolves.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.Suggestion
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import welderex.hub.HashProvider.StringUtil

class SuggestionLoader(
    private val symbol: String,
    normalize: Boolean,
    private val owner: WordSearchCacheViewModel,
) {
    private val normalize: Boolean

    init {
        this.normalize = normalize
    }


    suspend fun load() {
        var actualKey: String = symbol.trim()
        if (!normalize) {
            // Everything from the first "<sup" onward is dropped, so "ab<sup>2</sup>" becomes "ab"
            // before normalizeText and trimText run.
            if (actualKey.contains("<sup>")) {
                actualKey =
                    actualKey.substring(0, actualKey.indexOf("<sup"))
            }
            actualKey = StringUtil.normalizeText(actualKey).toString()
            actualKey = StringUtil.trimText(actualKey).toString()
        }
        val suggestions = ArrayList<Suggestion>()
        val words = mutableListOf<String>()
        // The segmented lookup only applies to the "q_" and "f_" query prefixes
        if (("" == "q_" || "" == "f_") && actualKey.length > 2) {
            val presources: MutableList<MutableList<String>> = mutableListOf()
            run suggestion@{
                // Slices are two characters long except at the tail. For the key "abcd" the
                // lookups use "ab", "bc", "cd" and then "d". A slice with no decoded list adds
                // nothing.
                for (i in 0 until actualKey.length) {
                    var acl = actualKey.substring(i)
                    if (i + 2 < actualKey.length) {
                        acl =
                            actualKey.substring(i, i + 2)
                    }
                    DictDataStore.decodeIntArray(acl, ".sugg", "10010")?.apply {
                        presources.add(this)
                    }
                }

                // This leaves only the run block, so the suggestion-building and posting steps
                // below still run, with an empty words list.
                if (presources.isEmpty()) return@suggestion

                if (presources.size > 1) {
                    presources.sortWith(ListSizeComparator())
                    var rs: MutableList<String> = presources[0].toMutableList()
                    val loop = presources.size
                    // Each pass keeps only the ids found both in rs and in the next list, so rs
                    // ends with the ids common to all lists. For example, [1,2,3], [2,3,4] and
                    // [3,5] leave [3]. The loop stops as soon as rs is empty, and unlike the
                    // single-list paths this result is not capped.
                    for (i in 0 until loop) {
                        val tp = presources[i].toMutableList()
                        tp.retainAll(rs)
                        rs = tp
                        if (rs.isEmpty()) break
                    }
                    if (rs.isEmpty()) return@suggestion
                    rs.removeAll(ArrayList())
                    words.addAll(rs)
                } else {
                    val presource = presources[0].toMutableList()
                    if (presource.isNotEmpty()) {
                        presource.removeAll(ArrayList())
                        // At most 50 ids are kept: a list of 73 keeps its first 50, and a shorter
                        // list is taken whole.
                        words.addAll(presource.subList(0, if (presource.size > 50) 50 else presource.size))
                    }
                }
            }
        } else {
            DictDataStore.decodeIntArray(actualKey, ".sugg", "10010")?.toMutableList()
                ?.apply {
                    if (isNotEmpty()) {
                        removeAll(ArrayList())
                        words.addAll(subList(0, if (size > 50) 50 else size))
                    }
                }
        }
        // An id whose record parses to null is skipped, so suggestions can be shorter than words.
        for (id in words) {
            val dict = lexiconFor(".dict")
            val w = DictDataStore.parseJsonOrString(DictWord::class.java, owner.getGson(), "$id", dict)
            w?.let { word: DictWord? ->
                val suggestion = Suggestion()
                suggestion.type = 0
                suggestion.insideData = word
                suggestions.add(suggestion)
            }
        }
        // Moves the first suggestion with a non-null cleanWord that passes the prefix check to
        // index 0. The break right after remove and add stops the for-each iterator from running
        // on after the list has changed.
        for (s in suggestions) {
            val cword = s.cleanWord
            if (cword != null && cword.startsWith("", ignoreCase = true)) {
                suggestions.remove(s)
                suggestions.add(0, s)
                break
            }
        }

        // Stays null when no word resolved, so observers receive null rather than an empty list.
        var result: ArrayList<Suggestion>? = null
        if (suggestions.isNotEmpty()) {
            val finalSuggestions = ArrayList<Suggestion>()
            // Group 0 and then group 1 are taken from the same list. A non-empty group is preceded
            // by a type-2 header row whose word is a string resource, and an empty group adds
            // neither a header nor rows.
            val suggestionsStart = WordSearchCacheViewModel.filterSuggestions(
                0, suggestions
            )
            if (suggestionsStart != null && suggestionsStart.isNotEmpty()) {
                val text = BaseApplication.application.getString(R.string.suggestion_group_text2)
                val tip = Suggestion()
                val tip_content = DictWord()
                tip_content.word = text
                tip.type = 2
                tip.insideData = tip_content
                finalSuggestions.add(tip)
                finalSuggestions.addAll(suggestionsStart)
            }
            val suggestionsEnd = WordSearchCacheViewModel.filterSuggestions(
                1, suggestions
            )
            if (suggestionsEnd != null && suggestionsEnd.isNotEmpty()) {
                val text = BaseApplication.application.getString(R.string.suggestion_group_text3)
                val tip = Suggestion()
                val tip_content = DictWord()
                tip_content.word = text
                tip.type = 2
                tip.insideData = tip_content
                finalSuggestions.add(tip)
                finalSuggestions.addAll(suggestionsEnd)
            }
            result = finalSuggestions
        }
        // postValue can be called from a background coroutine. A new list copied from result is
        // posted, or null.
        owner.suggestions.postValue(result?.toMutableList())
    }
}
