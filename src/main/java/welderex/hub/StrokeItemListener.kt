/*
 * Forwards a clicked item's position to WordStrokeAnimView.selectStroke; the item must be a
 * StrokeItem or the cast throws.
 */
package welderex.hub

import android.view.View
import com.welderex.ciku.component.WordStrokeAnimView

class StrokeItemListener(
    private val view: WordStrokeAnimView
) : AppBaseBindingAdapter.OnItemClickListener2 {
    override fun onItemSelected(itemView: View?, position: Int, item: Any?) {
        (item as WordStrokeAnimView.StrokeItem).let {
            view.selectStroke(position)
        }
    }
}
