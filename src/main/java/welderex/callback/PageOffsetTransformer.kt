/*
 * Slides each page back by pageOffset times its position and shrinks its height by 10% per page
 * from center, so position 1 scales to 0.9.
 */
package welderex.callback

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class PageOffsetTransformer(val pageOffset: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -pageOffset * position
        page.scaleY = 1 - 0.1f * abs(position)
    }
}
