/*
 * Searches OCR words for a keyword on the IO dispatcher, sizes the list to fit the results, then
 * gives them to the adapter.
 */
package welderex.hub

import android.view.ViewGroup
import cn.telleto.android.digitize.repo.system.ScreenApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun EnglishWordShowView.loadWords(
    keyword: String
) {
    // Without a coroutineScope no search runs: words stays null and the list wraps its content.
    val words = coroutineScope?.let {
        it.async(Dispatchers.IO) {
            // The keyword is lowercased and trimmed, so " Apple " is searched as "apple".
            EnglishWordShowView.searchOcrWords(this@loadWords, keyword.lowercase().trim())
        }.await()
    }

    val layoutParams = mDatabind.recycleView.layoutParams
    // More than two results fix the height at 300dp, and two or fewer wrap.
    layoutParams.height = words?.let { if (it.size > 2) ScreenApi.dpToPx(context!!, 300F) else ViewGroup.LayoutParams.WRAP_CONTENT }
        ?: ViewGroup.LayoutParams.WRAP_CONTENT

    wordAdapter?.setNewData(words)
}
