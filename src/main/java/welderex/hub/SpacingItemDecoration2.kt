/*
 * Splits the spacing evenly around each item.
 */
package welderex.hub

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration2(val horizontalSpace: Int, val verticalSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
        // Each side gets half the space, so neighbours are a full space apart: 10 gives 5 per side
        // and 10 between items, with only 5 at the outer edges; odd values round down, so 7 gives
        // 6 between.
        outRect.left = horizontalSpace / 2
        outRect.right = horizontalSpace / 2

        outRect.top = verticalSpace / 2
        outRect.bottom = verticalSpace / 2
    }
}
