package welderex.hub

import cn.telleto.android.digitize.databinding.CollectionSubstanceEditFragmentBinding
import cn.telleto.android.digitize.module.collection.ui.CollectionWordMainFragment
import com.chad.library.adapter.base.entity.node.BaseNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun resumeFavoriteSearch(
    scope:CoroutineScope,
    fragment: CollectionWordMainFragment,
    originData:List<BaseNode>?,
    favKey: String,
    scrollIndexRef: MutableHolder<Int>,
){
    // Searches on the IO dispatcher and stores the index of the first FavoriteNode whose word uwid
    // equals favKey. If nothing matches, or the data is null or empty, the holder keeps its old
    // value.
    scope.async(Dispatchers.IO) {
        if (!originData.isNullOrEmpty()) {
            originData.forEachIndexed { listIndex, node ->
                if (node is FavoriteNode) {
                    val word = node.word
                    if (word?.uwid == favKey) {
                        scrollIndexRef.value = listIndex
                        // Ends the search at the first match.
                        return@async
                    }
                }
            }
        }
    }.await()

    // The await means this post runs only after the search has finished; the runnable executes on
    // the list view's thread.
    val binding = fragment.dataBinding as CollectionSubstanceEditFragmentBinding
    binding.contentRv.post(ViewPostRunnable(1,scrollIndexRef,fragment))
}
