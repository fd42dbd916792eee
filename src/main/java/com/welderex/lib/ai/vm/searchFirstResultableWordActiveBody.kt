/*
 * Tries the sentences in order until one splits into a non-empty list. It then activates the first
 * entry that has split info, using its Word as the tag and its Pos as the index.
 */
package com.welderex.lib.ai.vm

internal suspend fun AIHomeViewModel.searchFirstResultableWordActiveBody(
    senteceList: List<String>,
) {
    for (senteceItem in senteceList) {
        val splitList = splitSenteceContentSynchronized(senteceItem)
        if (!splitList.isNullOrEmpty()) {
            val models = splitList.mapNotNull { it.splitInfo }
            val firstResultableWord = models.firstOrNull()
            if (firstResultableWord != null) {
                val id = _textContent.value ?: ""
                val tag = firstResultableWord.Word ?: ""
                val text = firstResultableWord.Pos
                // A missing or non-numeric Pos gives index 0.
                val index = text?.toIntOrNull() ?: 0
                setActivateWordData(id, tag, index, true)
            }
            break
        } else {
            // Each sentence with no split clears both word lists before the next sentence is
            // tried.
            _splitWordsResult.value = emptyList()
            _gradedWordsResult.value = emptyList()
        }
    }
}
