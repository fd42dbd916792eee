/*
 * Shrinks the items at position and position + 2 and grows those at position ± 1, by up to 0.2
 * each, following a scroll fraction.
 */
package cn.telleto.android.digitize.widgets.galleryrecycler

import androidx.recyclerview.widget.RecyclerView

object AnimManager {
    // Scales the views around the given position according to the scroll fraction
    fun applyScaleAnimation(recyclerView: RecyclerView, position: Int, scale: Float) {
        // All four positions must be laid out, since each lookup is force-unwrapped.
        val view2 = recyclerView.layoutManager?.findViewByPosition(position)!!
        val view3 = recyclerView.layoutManager?.findViewByPosition(position + 1)!!
        val view4 = recyclerView.layoutManager?.findViewByPosition(position - 1)!!
        val view1 = recyclerView.layoutManager?.findViewByPosition(position + 2)!!
        val max = 1.0f
        val step = 0.2f
        // Scale 0 gives 1.0 at position and 0.8 beside it, scale 1 swaps these, and scale 0.5
        // gives 0.9 to all four.
        val scaleInt = scale * step
        view4.setScaleX(max - step + scaleInt)
        view4.setScaleY(max - step + scaleInt)
        view2.setScaleX(max - scaleInt)
        view2.setScaleY(max - scaleInt)
        view3.setScaleX(max - step + scaleInt)
        view3.setScaleY(max - step + scaleInt)
        view1.setScaleX(max - scaleInt)
        view1.setScaleY(max - scaleInt)
    }
}
