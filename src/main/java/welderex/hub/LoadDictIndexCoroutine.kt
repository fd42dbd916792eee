/*
 * Builds index headers for the type on the IO dispatcher and waits for them, then fills the
 * activity's left adapter. After that it restores the saved word id and launches
 * loadVocabularyList on the activity.
 */
package welderex.hub

import cn.telleto.android.digitize.module.index.ui.VocabularyListActivity
import com.chad.library.adapter.base.BaseNodeAdapter
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal suspend fun loadDictIndexCoroutine(lifecycleScope: CoroutineScope, activity: VocabularyListActivity, indexType: String) {
    val allRecyclerItems= lifecycleScope.async(Dispatchers.IO) {
        (activity.viewModel as DictIndexViewModel).buildIndexHeaders(indexType)
    }.await()
    val adapter: BaseNodeAdapter = activity.leftAdapter!!
    adapter.setNewInstance(allRecyclerItems?.toMutableList())
    val name = "loadDictRightIndexData start: " + System.currentTimeMillis()
    WelderexLogApi.error(activity.getTag(), name)
    // The preference key uses the activity's indexType, not the indexType argument, and defaults
    // to an empty string.
    val savedWordId: String by PreferenceDelegate3("tag_index_category_vocabulary_" + activity.indexType, "")
    activity.currentWordId = savedWordId
    activity.launch {
        activity.loadVocabularyList()
    }
}
