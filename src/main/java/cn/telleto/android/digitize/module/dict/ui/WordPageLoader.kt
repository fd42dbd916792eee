/*
 * Suspend callback that sets the fragment's word uwid to the given title before loading that
 * word's data.
 */
package cn.telleto.android.digitize.module.dict.ui

import kotlinx.coroutines.CoroutineScope

class WordPageLoader(
    private val fragment: WordPageFragment,
    private val title: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.wordUwid = title
        fragment.loadWordData()
    }
}
