/*
 * Finds the position in info of the first collection word whose uwid equals labelUwid, doing the
 * search on the IO dispatcher, and stores it in the shared labelPosition reference. Once the
 * search finishes, it posts a scroll to that position on the fragment's list.
 */
package cn.telleto.android.digitize.module.collection.ui

import androidx.recyclerview.widget.GridLayoutManager
import cn.telleto.android.digitize.module.collection.vm.CollectionSubstanceSubitemOne
import com.chad.library.adapter.base.entity.node.BaseNode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class CollectionLabelPositionLoader(
    private val fragment: CollectionWordMainFragment,
    private val info: List<BaseNode>?,
    private val labelUwid: String?,
    private val labelPosition: Ref.ObjectRef<Int?>
) {

    suspend fun load(scope: CoroutineScope) {
        scope.async(Dispatchers.IO) {
            // A null or empty list leaves labelPosition unchanged, so any earlier value is kept.
            if (!info.isNullOrEmpty()) {
                for ((index, node) in info.withIndex()) {
                    if (node is CollectionSubstanceSubitemOne) {
                        val bean = node.word
                        // String?.equals treats two nulls as equal, so a null labelUwid matches
                        // the first subitem whose word or uwid is null.
                        if (bean?.uwid.equals(labelUwid)) {
                            labelPosition.element = index
                            break
                        }
                    }
                }
            }
        }.await()

        // Runs only after await, so labelPosition is final. Posting to the view defers the scroll
        // until the RecyclerView has handled its pending layout.
        fragment.getDataBinding().contentRv.post { scrollToLabel(labelPosition, fragment) }
    }


    companion object {
        /**
         * Each branch does nothing when no position was found. An offset of 0 puts the labelled
         * row at the top edge.
         */
        fun scrollToLabel(labelPosition: Ref.ObjectRef<Int?>, fragment: CollectionWordMainFragment) {
            labelPosition.element?.let {
                fragment.layoutManager.scrollToPositionWithOffset(it, 0)
            }

            labelPosition.element?.let {
                val layoutManager = fragment.layoutManager
                if (layoutManager is GridLayoutManager) {
                    layoutManager.scrollToPositionWithOffset(it, 0)
                }
            }
        }

    }
}
