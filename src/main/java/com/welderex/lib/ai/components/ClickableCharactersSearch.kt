/*
 * Moves a shared clicked-index state to the first position, at or after the current one, whose
 * token equals the active word.
 */
package com.welderex.lib.ai.components

import androidx.compose.runtime.MutableState

class ClickableCharactersSearch(
    private val activeWord: String?,
    private val clickedIndex: MutableState<Int?>,
    private val wordsAndPunctuation: List<String>
) {
    fun search(): Unit {
        runCatching {
            activeWord?.run {
                if (!isNullOrEmpty()) {
                    // Resume from the last clicked index and stop at the first match
                    val searchFrom = clickedIndex.value ?: 0
                    // A stored index at or past the end, such as 6 in a five-token list, falls
                    // back to 0 so the scan covers the whole list.
                    val safeSearchFrom = if (searchFrom < wordsAndPunctuation.size) searchFrom else 0
                    for (index in safeSearchFrom until wordsAndPunctuation.size) {
                        if (wordsAndPunctuation[index] == activeWord) {
                            clickedIndex.value = index
                            break
                        }
                    }
                }
            }
        }
    }
}
