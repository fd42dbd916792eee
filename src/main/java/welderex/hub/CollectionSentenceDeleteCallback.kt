/*
 * Removes one collected example sentence, identified by the uwid passed to invoke, and tells the
 * user how it went through the host fragment. It asks CollectionRepository to drop that uwid,
 * passing 5 and the fragment's itemId. On success it shows a one-item deleted toast and reloads
 * the list with the current englishSortType; otherwise it shows a failure toast.
 */
package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceMainFragment
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class CollectionSentenceDeleteCallback(private val fragment: CollectionSentenceMainFragment): (String) -> Unit {
    override fun invoke(uwid: String) {
        // fragment.itemId must be set before invoke runs, because the !! throws if it is null.
        val success = CollectionRepository.removeWordsFromCollection(
            5, fragment.itemId!!, arrayListOf(uwid)
        )
        if (success) {
            val string =
                String.format(
                    fragment.getString(R.string.had_delete_words),
                    1,
                    fragment.getString(R.string.example_sentence)
                )
            fragment.showToast(string)
            fragment.reloadData(fragment.englishSortType)
        } else {
            fragment.showToast(fragment.getString(R.string.delete_fail))
        }
    }
}
