/*
 * Refreshes the item at the given position in VocabularyListActivity's right-hand adapter once a
 * dialog is dismissed.
 */
package welderex.callback

import android.content.DialogInterface
import cn.telleto.android.digitize.module.index.ui.VocabularyListActivity

class VocabularyDismissListener(private val activity: VocabularyListActivity,
                                private val position: Int) :
        DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.rightAdapter?.notifyItemChanged(position)
    }
}
