/*
 * Loads the split definitions for a word, caches them per word in the repository, then calls the
 * OCR module's AI home callback getter.
 */
package welderex.hub

import com.welderex.lib.ocr.api.WelderexOcrPpModule

suspend fun fetchWordDefs(
    repository: AiTranslationRepository,
    word: String
) {
    val cachedDefs = repository.splitCache[word]

    when {
        // A cached entry reaches the callback only when it is a List.
        cachedDefs != null -> {
            val hasDefs = (cachedDefs as? List<*>) != null
            if (hasDefs) {
                WelderexOcrPpModule.getAiHomeCallback()
            }
        }

        else -> AiTranslationRepository.requestSplitResult(
            repository,
            word,
            onSuccess = { splitResult ->
                repository.splitCache[word] = splitResult
                WelderexOcrPpModule.getAiHomeCallback()
            }
        )
    }
}
