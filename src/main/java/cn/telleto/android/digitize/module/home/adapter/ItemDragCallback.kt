/*
 * Extends ItemTouchHelper.Callback and overrides getMovementFlags, onMove and onSwiped, the three
 * methods that class requires a subclass to supply. An ItemTouchHelper calls them to decide drag
 * and swipe directions, moves and swipes.
 */
package cn.telleto.android.digitize.module.home.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemDragCallback : ItemTouchHelper.Callback() {
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int
    {
        TODO("not implemented")
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean
    {
        TODO("not implemented")
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int)
    {
        TODO("not implemented")
    }
}
