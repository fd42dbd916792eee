/*
 * Splits the text into lines, translates them in one batch request, pairs each line with its
 * translation, and posts the pairs to the view model's chatContents. If a search listener exists,
 * it is told to prepare and the language is set before the request.
 */
package welderex.hub

import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.TranslationRequestApi
import com.welderex.lib.ocr.bean.TranslationChatContentInfo

class TranslateChunksCoroutine(
    private val text: String,
    private val translator: OcrChatViewModel,
) {


    suspend operator fun invoke() {
        val chunks = text.split("\n")
        val translated = linkedMapOf<String, String?>()
        var language = ""

        WelderexOcrPpModule.photoTextSearchListener?.let {
            it.onPrepare()
            language = "10035"
        }
        val englishCharCount = text.count { it.isLetter() && it.code < 128 }
        // Counts ASCII letters. For example, "Hi 你好" has 2 of 5 characters, which is 0.4 and not
        // English. Empty text gives 0/0 = NaN, which also compares false.
        val isEnglish = englishCharCount.toDouble() / text.length > 0.5

        val result = TranslationRequestApi.translateInfoBatch(chunks, language, isEnglish)

        result.translatedList?.forEach {
            // Results are keyed by their index string and are later matched to chunk positions
            // "0", "1", and so on.
            it.index?.let { idx -> translated[idx] = it.translated }
        }

        val mixedList = ArrayList<TranslationChatContentInfo>()
        chunks.forEachIndexed { index, original ->
            val translatedText = translated["$index"]
            // Empty lines and lines with no translation are dropped, so mixedList can be shorter
            // than chunks.
            if (original.isNotEmpty() && !translatedText.isNullOrEmpty()) {
                mixedList.add(TranslationChatContentInfo().apply {
                    content = original
                    translation = translatedText
                })
            }
        }
        // postValue lets this suspend function publish the list from any thread.
        translator.chatContents.postValue(mixedList)
    }
}
