/*
 * Loads the split of a word into the repository's observable values. It uses the cached split in
 * dictWordsSplicing when present; otherwise it requests the split and caches the result. Both
 * values are cleared first, so observers see a reset.
 */
package welderex.hub

import com.welderex.lib.ocr.api.WelderexOcrPpModule

suspend fun AiTranslationRepository.splitWord(word: String) {
    splitWordModels.value = null
    userDictIsInclude.value = null

    val list = dictWordsSplicing[word]
    if (list != null) {
        splitWordModels.value = list
        WelderexOcrPpModule.aiHomeCallback
    } else {
        requestSplit(word) { splitResult ->
            dictWordsSplicing[word] = splitResult
            splitWordModels.value = splitResult
            WelderexOcrPpModule.aiHomeCallback
        }
    }
    // Points currentCursor at the first model whose word or split word matches the current word,
    // ignoring case.
    splitWordModels.value?.let {
        currentCursor.value = it.indexOfFirst { model ->
            model.word?.equals(currentWord.value.first, true) == true ||
                    model.splitInfo?.word?.equals(
                        currentWord.value.first, ignoreCase = true
                    ) == true
        }
        // indexOfFirst returns -1 when nothing matches; that case loads the translation of the
        // whole input text from position 0.
        if (currentCursor.value < 0) {
            loadTranslation(0, false, inputText.value ?: "", "")
        }
    }
}
