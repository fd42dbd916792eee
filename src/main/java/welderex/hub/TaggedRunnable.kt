package welderex.hub

import android.widget.FrameLayout
import androidx.room.RoomDatabase
import cn.telleto.android.digitize.module.reader.ui.ReadTrainingActivity

/**
 * Runnable whose [tag] selects the action that [run] performs on [arg0] and [arg1].
 */
class TaggedRunnable(
    val tag: Int,
    val arg0: Any?,
    val arg1: Any?
) : Runnable {
    /**
     * Each tag casts its arguments to fixed types, so a mismatched argument throws
     * ClassCastException.
     */
    override fun run() {
        when (tag) {
            0 -> {
                (arg0 as RoomDatabase.QueryCallback).onQuery(arg1 as String, emptyList())
            }
            1 -> {
                // Reports a finished SVG stroke step to the listener, if any
                val helper = arg0 as StrokePlayHost
                val step = arg1 as String?
                val listener = helper.strokePlayListener
                if (listener != null) {
                    // When a listener is set, a null step throws here.
                    listener.onSvgStepPlayComplete(step!!)
                }
            }
            else -> {
                // Adds the book web view to the container and makes it fill the parent
                val container = arg0 as FrameLayout
                val activity = arg1 as ReadTrainingActivity
                container.addView(activity.webView)
                val lp = activity.webView?.layoutParams as FrameLayout.LayoutParams
                // -1 is MATCH_PARENT, so the web view fills the container in both directions.
                lp.width = -1
                lp.height = -1
                // The params are reassigned so the size change takes effect.
                activity.webView?.layoutParams = lp
            }
        }
    }
}
