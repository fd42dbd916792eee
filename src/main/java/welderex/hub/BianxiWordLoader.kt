/*
 * Loads word info for a source, caches it and hands it to a callback on the main thread.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.BianxiWordInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BianxiWordLoader(
    private val scope: CoroutineScope,
    private val repository: BianxiWordRepository,
    private val word: String,
    private val source: String,
    private val onLoaded: (BianxiWordInfo) -> Unit,
) {
    fun load() {
        // The query runs on the caller's thread; a null result caches nothing and never calls
        // onLoaded.
        val info = repository.queryWordInfo(word, source)
        if (info != null) {
            // The cache is keyed by source, not by word.
            repository.wordInfoCache[source] = info
            scope.launch(Dispatchers.Main) {
                Delivery(onLoaded, info).deliver()
            }
        }
    }
}
