/*
 * Filters word-discrimination nodes against a query off the main thread and shows the result in
 * the fragment's list. In mode 0, each header's children are regrouped into buckets keyed by the
 * word's first letter; in mode 1, top-level entries go into one flat "word" bucket. Buckets are
 * then turned back into header nodes or a flat list and handed to the adapter.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageListFragment
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.chad.library.adapter.base.entity.node.BaseNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SceneImageListLoader(
    private val fragment: SceneImageListFragment,
    private val words: List<BaseNode>,
    private val mode: Int?,
    private val query: String
) {

    suspend fun load() {
        val filteredWordList = withContext(Dispatchers.IO) {
            val tempMatchedList = mutableListOf<BaseNode>()
            val tempMap = mutableMapOf<String, ArrayList<WordDiscriminationInfo>>()

            for (parent in words) {
                val candidateChildren = when (mode) {
                    0 -> if (parent is WordDiscriminationHeaderInfo) {
                        // This bucket keeps a header's own title in the map's insertion order;
                        // left empty, it is dropped later.
                        tempMap[parent.headText] = ArrayList()
                        parent.childNode?.filterIsInstance<WordDiscriminationInfo>()
                    } else null

                    1 -> if (parent is WordDiscriminationInfo) mutableListOf(parent) else null
                    else -> null
                }

                candidateChildren?.forEach { discriminationInfo ->
                    // mode 0 groups by the upper-cased first letter, otherwise everything goes under "word"
                    val key = when (mode) {
                        // A null or empty word yields the key "null", since toString on a null
                        // Char? gives that string.
                        0 -> discriminationInfo.word?.firstOrNull()?.uppercaseChar().toString()
                        else -> "word"
                    }

                    if (tempMap[key].isNullOrEmpty()) {
                        tempMap[key] = ArrayList()
                    }

                    val fullText = StringBuilder().apply {
                        append(discriminationInfo.word ?: "").append(" ")
                        append(discriminationInfo.def ?: "").append(" ")
                        append(discriminationInfo.defSpannable ?: "")
                    }.toString()

                    // Only the text is lowercased, so the query must already be lowercase to
                    // match; an empty query matches every entry.
                    val normalizeText = TextHelper.stripHtml(fullText)?.lowercase() ?: ""

                    if (normalizeText.contains(query)) {
                        tempMap[key]?.add(discriminationInfo)
                    }
                }
            }

            // mutableMapOf keeps insertion order, so headers appear in first-seen order; empty
            // buckets are skipped.
            tempMap.forEach { (key, list) ->
                if (key == "word") {
                    tempMatchedList.addAll(list)
                } else if (list.isNotEmpty() && list.isNotEmpty()) {
                    val node = WordDiscriminationHeaderInfo(key)
                    node.setChildNode(list.toList())
                    tempMatchedList.add(node)
                }
            }

            return@withContext tempMatchedList
        }

        // These view updates run after withContext returns on the caller's dispatcher, so load
        // must be called where views may be touched.
        if (filteredWordList != null) {
            fragment.adapter.setNewInstance(filteredWordList)
            fragment.dataBinding.qibIndexScroller.visibility = View.GONE
            fragment.emptyTextView?.text = fragment.getString(R.string.no_word_illustrate)
        }
    }
}
