/*
 * Joins each item's dictionary entries into a word, translates all words in one request on the IO
 * dispatcher, writes the results back onto the same items and hands that list to callback.
 */
package welderex.hub

import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.TranslationRequestApi
import com.welderex.lib.ocr.bean.BatchTranslationResultInfo
import java.util.Vector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BatchTranslator(
    private val items: List<TranslationWord>,
    private val callback: (List<TranslationWord>) -> Unit,
    private val wordDictionary: Vector<String>?,
) {
    suspend fun translate() {
        // A null dictionary makes every word empty; wordIndex [3, 7] joins entry 3 and entry 7
        // with no separator.
        val words = items.map { w -> w.wordIndex.joinToString("") { wordDictionary?.get(it) ?: "" } }
        val info = withContext(Dispatchers.IO) {
            val pt = WelderexOcrPpModule.photoTextSearchListener?.let {
                it.onPrepare()
                "10035"
            } ?: ""
            TranslationRequestApi.translateInfoBatch(words, pt)
        }
        val trList: List<BatchTranslationResultInfo.BatchTranslatedData>? = info.translatedList
        val trMap: MutableMap<String, String?> = mutableMapOf()
        trList?.forEach {
            if (it.index != null) {
                trMap[it.index!!] = it.translated
            }
        }
        // assign translations to original array list by index
        items.forEachIndexed { index, w -> w.translated = trMap[index.toString()] }
        callback(items)
    }
}
