/*
 * Computes where to show a popup relative to an anchor view, using the screen size from display
 * metrics. The popup's right edge lines up with the anchor's right edge. It goes below the anchor,
 * or above it when the space under the anchor is too short.
 */
package cn.telleto.android.digitize.utils

import android.content.Context
import android.view.View

class ScreenUtils {

    companion object {

        fun calculatePopupPosition(anchorView: View, popupView: View): IntArray {
            val position = IntArray(2)
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)

            val anchorHeight: Int = anchorView.height
            val anchorWidth: Int = anchorView.width

            val positionX = location[0]
            val positionY = location[1]


            val screenHeight = getScreenHeight(anchorView.context)
            val screenWidth = getScreenWidth(anchorView.context)

            // Measuring with unspecified specs (0) gives the popup's wanted size, which must be
            // known before a side can be chosen.
            popupView.measure(0, 0)
            val popupHeight = popupView.measuredHeight
            val popupWidth = popupView.measuredWidth
            // Example: on a screen 1920 high, an anchor at y 1700 and 100 high leaves 120 below
            // it, so a 300-high popup is placed above at y 1400.
            if (screenHeight - positionY - anchorHeight < popupHeight) {
                position[0] = positionX - popupWidth + anchorWidth
                position[1] = positionY - popupHeight
            } else {
                position[0] = positionX - popupWidth + anchorWidth
                position[1] = positionY + anchorHeight
            }

            return position
        }


        fun getScreenHeight(context: Context): Int {
            return context.resources.displayMetrics.heightPixels
        }

        fun getScreenWidth(context: Context): Int {
            return context.resources.displayMetrics.widthPixels
        }
    }

}
