/*
 * Works as a callback that, on the main dispatcher, sets the fragment's uwid to the given value
 * and then reloads the word data.
 */
package cn.telleto.android.digitize.module.dict.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SearchUwidLoader(private val fragment: WordPageFragment) :
    (String) -> Unit {

    override fun invoke(searchUwid: String) {
        fragment.launch(Dispatchers.Main) {
            fragment.uwid = searchUwid
            fragment.loadWordData()
        }
    }
}
