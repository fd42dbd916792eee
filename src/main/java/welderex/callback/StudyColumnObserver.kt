/*
 * Observer that refreshes the study column list. Mode 0 takes a map of float progress keyed by
 * string, stores it in the adapter and redraws, skipping a null map. Any other mode only redraws.
 * Nothing happens while the fragment has no adapter.
 */
package welderex.callback

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.home.column.StudyColumnFragment
import java.util.HashMap

class StudyColumnObserver(val fragment: StudyColumnFragment, val mode: Int) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (mode) {
            0 -> {
                val map = o as HashMap<String, Float>?
                val adapter = fragment.adapter
                if (map != null && adapter != null) {
                    adapter.progressMap = map
                    adapter.notifyDataSetChanged()
                }
            }
            else -> {
                val adapter = fragment.adapter
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

}
