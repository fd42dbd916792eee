/*
 * Suspend block that loads a dictionary type into the view model. It sets defaultDtype, parses
 * intro info using the model's gson, stores the code mapped from the type in recordCount, and then
 * runs the callback. The scope argument is not used.
 */
package welderex.hub

import kotlinx.coroutines.CoroutineScope

class WordLoadCoroutine(
        private val owner: FuluWordsViewModel,
        private val word: String?,
        private val callback: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.apply {
            defaultDtype = word.toString()
            introInfo = ModuleDbCache.parseIntroInfo(word, gson)
            recordCount = DictTypeConfig.LOOKUP.mapDtypeToCode(word.toString())
            callback()
        }
    }
}
