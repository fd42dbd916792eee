/*
 * Records a picked page as the word fragment's sort type and loads words for it, ignoring null.
 */
package cn.telleto.android.digitize.module.collection.ui

class WordPageSelectHandler(private val fragment: CollectionWordMainFragment) :
    (Int?) -> Unit {
    override fun invoke(pageSelect: Int?) {
        val pageSelectValue = pageSelect ?: return
        fragment.sortType = pageSelectValue
        fragment.loadWords(pageSelectValue)
    }
}
