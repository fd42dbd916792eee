/*
 * Handles a tap at a character offset when taps are enabled: the first annotation there gives a
 * word index, which is stored in the shared state and used to report the full text, that word and
 * the offset.
 */
package com.welderex.lib.ai.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString

class ClickableCharactersTapHandler(
    private val clickable: Boolean,
    private val annotatedString: AnnotatedString,
    private val clickedIndex: MutableState<Int?>,
    private val wordsAndPunctuation: List<String>,
    private val activeTextCallback: (String, String, Int) -> Unit
): (Int) -> Unit {
    override fun invoke(offset: Int) {
        if (!clickable) return
        annotatedString
            .getStringAnnotations(offset, offset)
            .firstOrNull()
            ?.run {
                // The word index is the last "_"-separated part of the annotation tag
                clickedIndex.value = tag.split("_").last().toIntOrNull()
                // A tag such as "w_3" reports token 3, while one ending in "_-1" stores -1 and
                // reports nothing.
                if (clickedIndex.value != -1) {
                    activeTextCallback(
                        annotatedString.text,
                        wordsAndPunctuation[clickedIndex.value ?: 0],
                        offset
                    )
                }
            }
    }
}
