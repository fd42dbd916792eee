/*
 * Filters word discrimination nodes by a keyword. It matches the keyword against each entry's
 * word, definition and spannable definition after HTML is stripped and the text lowercased, so
 * only a lowercase keyword can match letters. Mode 0 walks header nodes and regroups their
 * matching children under headers keyed by the uppercased first letter. Mode 1 keeps matching
 * top-level entries in one flat list. Any other mode returns an empty list.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo

import com.chad.library.adapter.base.entity.node.BaseNode

class WordFilterJob(
    private val nodes: List<BaseNode>,
    private val mode: Int?,
    private val keyword: String,
) {
    fun filter(): ArrayList<BaseNode> {
        val outputList = arrayListOf<BaseNode>()
        // mutableMapOf keeps insertion order, so the output groups follow the order in which keys
        // first appear.
        val indexSectionMap = mutableMapOf<String, ArrayList<WordDiscriminationInfo>>()
        nodes.forEach { node ->
            when (mode) {
                0 -> {
                    if (node is WordDiscriminationHeaderInfo) {
                        // Each header's headText gets an entry first; if no child matches, that
                        // entry stays empty and is dropped later.
                        indexSectionMap[node.headText] = arrayListOf()
                        node.childNode
                            ?.mapNotNull { (it as? WordDiscriminationInfo) }
                            ?.toList()
                    } else null
                }

                1 -> {
                    if (node is WordDiscriminationInfo) listOf(node) else null
                }

                else -> null
            }?.forEach { info ->
                val indices = when (mode) {
                    // "apple" goes under "A", while a null or empty word goes under "null".
                    0 -> info.word?.firstOrNull()?.uppercaseChar().toString()
                    else -> "word"
                }
                // A missing or empty bucket is replaced by a new empty list, so adding to it never
                // hits null.
                if (indexSectionMap[indices].isNullOrEmpty()) {
                    indexSectionMap[indices] = arrayListOf()
                }
                val allContent =
                    "${info.word ?: ""} ${info.def ?: ""} ${info.defSpannable ?: ""}"
                // Example: keyword "run" matches a word "Run" because the text is lowercased
                // before the check.
                if (HtmlTextUtils.Companion.stripHtml(allContent)?.lowercase().orEmpty().contains(keyword)) {
                    indexSectionMap[indices]?.add(info)
                }
            }
        }
        indexSectionMap.forEach { (index, children) ->
            if (index == "word") {
                outputList.addAll(children)
                return@forEach
            }
            // Letter groups with no matches are left out.
            if (children.isNotEmpty()) {
                val addEntity = WordDiscriminationHeaderInfo(index, children.toMutableList())
                outputList.add(addEntity)
            }
        }
        return outputList
    }
}
