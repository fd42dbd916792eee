/*
 * Constructs a TranslationHistoryLoader for this repository on the IO dispatcher and suspends
 * until construction returns.
 */
package welderex.hub

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AiTranslationRepository.backgroundLoad() {
    withContext(Dispatchers.IO) {
        TranslationHistoryLoader(this@backgroundLoad)
    }
}
