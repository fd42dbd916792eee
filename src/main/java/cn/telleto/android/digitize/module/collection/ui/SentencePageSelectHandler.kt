/*
 * Stores a chosen sort page as the fragment's sort type and reloads with it; a null selection does
 * nothing.
 */
package cn.telleto.android.digitize.module.collection.ui

internal class SentencePageSelectHandler(
    private val fragment: CollectionSentenceMainFragment
) : (Int?) -> Unit {
    override fun invoke(pageSelect: Int?) {
        val pageSelectValue = pageSelect ?: return
        fragment.englishSortType = pageSelectValue
        fragment.reloadData(pageSelectValue)
    }
}
