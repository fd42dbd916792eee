/*
 * Turns a tapped word uwid into a WordExtraInfo and asks the fragment to open its search.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.pojo.WordExtraInfo

class WordDetailUwidLambda(
    private val fragment: WordDetailV5WebFragment
) : Function1<String, Unit> {
    override fun invoke(uwid: String) {
        val it = WordExtraInfo(uwid)
        fragment.openWordSearch(it)
    }
}
