/*
 * Handles a four-row popup menu: the index picks sort, show, delete or move on the manager, and
 * the popup is dismissed after each one.
 */
package welderex.callback

import android.view.View
import cn.telleto.android.digitize.widgets.dialog.PopupWindowCollectionItemManager

class PopupMenuClickListener (val manager: PopupWindowCollectionItemManager, val index: Int): View.OnClickListener{

    override fun onClick(view: View?) {
        when (index) {
            //排序
            0 -> {
                manager.onSortClick?.invoke()
                manager.dismiss()
            }
            //选择展示内容
            1 -> {
                manager.onShowClick?.invoke()
                manager.dismiss()
            }
            2 -> {
                manager.onDeleteClick?.invoke()
                manager.dismiss()
            }
            else -> {
                // Indices 3 and above, and negative indices, all trigger the move callback.
                manager.onMoveClick?.invoke()
                manager.dismiss()
            }
        }
    }
}
