/*
 * Handles clicks inside the textbook-version bottom dialog, with the action fixed at construction.
 * Action 0 only dismisses the dialog, while any other value first reads the adapter's selected
 * entry and then dismisses.
 */
package welderex.callback

import android.view.View
import cn.telleto.android.digitize.module.memorize.adapter.BookVersionSelectAdapter
import cn.telleto.android.digitize.module.memorize.ui.BookVersionSelectBottomDialog
import cn.telleto.android.digitize.pojo.StudyBookEntity

/**
 * 教材版本选择弹窗的点击事件监听
 */
class BookVersionSelectClickListener(private val dialog: BookVersionSelectBottomDialog,private val action:Int):View.OnClickListener{
    override fun onClick(v: View?) {
        when(action){
            0->{//关闭弹窗
                dialog.dismiss()
            }
            else->{//取出选中的教材后关闭弹窗
                val adapter = dialog.adapter as BookVersionSelectAdapter
                val items = adapter.items
                if (items != null) {
                    // The entry is cast to StudyBookEntity, so a list holding another type throws
                    // before dismiss runs.
                    val entity = items[adapter.selectedPosition] as StudyBookEntity
                }
                dialog.dismiss()
            }
        }
    }

}
