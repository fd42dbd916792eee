/*
 * Scroll listener for the search history list. When a drag starts, the host activity must be a
 * WordSearchV5Activity, or the cast throws. If the activity is null, the cast also throws. Other
 * states and all scroll offsets are only passed to the superclass.
 */
package welderex.hub

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishV5HistoryFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity

class SearchHistoryScrollListener(private val fragment: SearchEnglishV5HistoryFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            (fragment.activity as WordSearchV5Activity)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }

}
