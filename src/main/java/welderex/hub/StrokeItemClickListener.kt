/*
 * On a tap in the stroke list, switches the animated stroke to the tapped item's id, using 0 when
 * the id is missing. It then restarts the stroke animation and refreshes the items.
 */
package welderex.hub

import android.view.View
import com.welderex.ciku.component.WordStrokeAnimView
import com.welderex.log.api.WelderexLogApi

internal class StrokeItemClickListener(
    private val view: WordStrokeAnimView,
) : AppBaseBindingAdapter.OnItemClickListener2 {
    override fun onItemClick(itemView: View?, position: Int, data: Any?) {
        val item = data as WordStrokeAnimView.StrokeItem
        with(view) {
            // Clearing every queued callback first stops the previous stroke's pending animation
            // steps from firing after the switch.
            WordStrokeAnimView.getAnimHandler(view).removeCallbacksAndMessages(null)
            currentStrokeId = item.strokeId?.toInt() ?: 0
            WelderexLogApi.nLog("$logTag->onItemClick() play stroke() position=$position stroke_id=$currentStrokeId")
            resetAnim()
            startAnim(strokePath, StrokeAnimRedraw(view))
            refreshItems()
        }
    }
}
