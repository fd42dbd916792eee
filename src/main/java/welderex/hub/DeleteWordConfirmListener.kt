/*
 * Confirm action for a dialog that deletes one word from the fragment's collection. It dismisses
 * the dialog and asks CollectionRepository to remove the word. On success it shows a toast with a
 * count of 1 and reloads the list. On failure it shows a failure toast.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.module.collection.ui.CollectionWordMainFragment
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class DeleteWordConfirmListener(
    private val fragment: CollectionWordMainFragment,
    private val word: String?
) : Function1<DialogInterface?, Unit> {

    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        val itemId = fragment.itemId
        // Both the fragment's itemId and the word must be non-null here, or the assertions throw
        // before anything is removed.
        if (CollectionRepository.CollectionOps.removeWordsFromCollection(
                1,
                itemId!!,
                arrayListOf(word!!)
            )
        ) {
            fragment.showToast(
                String.format(
                    fragment.getString(R.string.had_delete_words),
                    1,
                    fragment.getString(R.string.new_word)
                )
            )
            // Reloads using the fragment's current sort type, so the shown list matches the
            // collection after removal.
            fragment.loadWords(fragment.sortType)
        } else {
            fragment.showToast(fragment.getString(R.string.delete_fail))
        }
    }

}
