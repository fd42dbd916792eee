/*
 * Limits drag-and-swipe in the study column list to the group that contains the touched item. Both
 * overrides ask the fragment for the group range of the holder's adapter position. Inside that
 * range they defer to the library callback. Outside it they return no movement flags and refuse
 * moves.
 */
package welderex.hub

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.home.column.StudyColumnFragment
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.module.BaseDraggableModule

/**
 * Description: 学习管理页 拖拽 控制
 */
class StudyColumnDragCallback(baseDraggableModule: BaseDraggableModule?, private val instance: StudyColumnFragment) :
    DragAndSwipeCallback(baseDraggableModule) {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // The range is half-open: first is included and second excluded, so range (2, 5) allows
        // positions 2, 3 and 4.
        val groupRange: Pair<Int, Int> = instance.getGroupRange(viewHolder.bindingAdapterPosition)
        return if (viewHolder.bindingAdapterPosition >= groupRange.first
            && viewHolder.bindingAdapterPosition < groupRange.second
        ) {
            super.getMovementFlags(recyclerView, viewHolder)
        } else {
            ItemTouchHelper.Callback.makeMovementFlags(0, 0)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // The range comes from the source's position; the target is handed to the base onMove
        // without its own range check here.
        val groupRange: Pair<Int, Int> = instance.getGroupRange(source.bindingAdapterPosition)
        return if (source.bindingAdapterPosition >= groupRange.first
            && source.bindingAdapterPosition < groupRange.second
        ) {
            super.onMove(recyclerView, source, target)
        } else {
            false
        }
    }
}
