/*
 * Dialog confirm action that dismisses the dialog and removes each listed folder id for the
 * fragment's itemType. It then reloads the categories on the main dispatcher and passes a non-null
 * result to handleKeepResult.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.module.collection.ui.CollectionCategoryEditFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MoveCollectionsAction(
        private val fragment: CollectionCategoryEditFragment,
        private val ids: List<Int>
) : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        for (id in ids) {
            // itemType must be non-null or this throws. All removal calls are made before the
            // reload coroutine is launched.
            fragment.collectionViewModel.removeCollectionFolder(fragment.itemType!!, id)
        }
        fragment.launch(Dispatchers.Main) {
            val result = fragment.collectionViewModel.loadCollectionCategories(fragment.itemType!!)
            result?.let { fragment.handleKeepResult(it) }
        }
    }
}
