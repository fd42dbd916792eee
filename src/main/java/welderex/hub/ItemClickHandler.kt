/*
 * Forwards a word click to the adapter's callback with the item's position and key, skipping
 * punctuation items.
 */
package welderex.hub

import android.view.View

internal class ItemClickHandler(private val item: ParticipleWordInfo, private val adapter: ParticipleWordAdapter, private val holder:BindingViewHolder<ParticipleWordInfo, ParticipleWordBinding>): (View) -> Unit {
    override fun invoke(view: View) {
        if (item.isPunctuation != true) {
            adapter.onWordClick?.apply {
                val firstType = adapter.data?.firstOrNull()?.itemType ?: 0
                // If the first data item has type 1, positions shift down by one, so layout
                // position 3 reports 2.
                val position=if(firstType==1)holder.layoutPosition-1 else holder.layoutPosition
                invoke(position,item.key ?: "")
            }
        }
    }

}
