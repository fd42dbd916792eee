/*
 * Touch listener whose result depends on the kind code given at construction: kind 1 lets the
 * touch pass on, kind 4 forwards it to a SearchView method by reflection, and every other value
 * consumes the event.
 */
package welderex.callback

import android.view.MotionEvent
import android.view.View
import com.google.android.material.search.SearchView

class ActivityTouchListener(
        private val kind: Int
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (kind) {
            1 -> {
                false
            }
            2 -> {
                true
            }
            3 -> {
                true
            }
            4 -> {
                // The method is invoked with a null receiver, so it must be static; its Boolean
                // result becomes this listener's return value.
                SearchView::class.java.getDeclaredMethod("lambda\$setUpRootView\$0", View::class.java, MotionEvent::class.java).apply { isAccessible = true }.invoke(null, v, event) as Boolean
            }
            0 -> {
                true
            }
            else -> {
                true
            }
        }
    }
}
