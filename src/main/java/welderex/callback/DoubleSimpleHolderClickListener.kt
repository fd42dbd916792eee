/*
 * Wraps a DoubleSimpleBindingAdapter, a row holder that may be null and a mode integer in a
 * View.OnClickListener. Its onClick branches only on the mode, handling 0 apart from every other
 * value.
 */
package welderex.callback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welderex.lib.ocr.adapter.DoubleSimpleBindingAdapter

class DoubleSimpleHolderClickListener(private val adapter: (DoubleSimpleBindingAdapter<*, *, *>),
                                      private val holder: (RecyclerView.ViewHolder?),
                                      private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clicks are ignored in every mode.
        when (mode) {
            0 -> {
            }
            else -> {
            }
        }
    }
}
