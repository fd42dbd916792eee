/*
 * Maps a popup row index to one of the manager's optional callbacks and then dismisses the popup.
 * It dismisses even when that callback is null.
 */
package welderex.callback

import android.view.View
import com.welderex.collection.ui.collection.ui.PopupWindowCollectionItemManager

class PopupItemClickListener (val manager: PopupWindowCollectionItemManager, val index: Int): View.OnClickListener{

    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                manager.onDeleteClick?.invoke()
                manager.dismiss()
            }
            1 -> {
                manager.onMoveClick?.invoke()
                manager.dismiss()
            }
            2 -> {
                manager.onCopyClick?.invoke()
                manager.dismiss()
            }
            3 -> {
                // Indices 3 and 4 share the import callback and differ only in the Boolean passed:
                // false for 3 and true for 4.
                manager.onImportClick?.invoke(false)
                manager.dismiss()
            }
            4 -> {
                manager.onImportClick?.invoke(true)
                manager.dismiss()
            }
            5 -> {
                manager.onSortClick?.invoke()
                manager.dismiss()
            }
            else -> {
                // Any index above 5, or any negative index, falls here and triggers the show
                // callback.
                manager.onShowClick?.invoke()
                manager.dismiss()
            }
        }
    }
}
