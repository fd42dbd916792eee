/*
 * Callable that updates the fragment's right toolbar label: true shows the select-all text, false
 * shows the cancel-select-all text.
 */
package welderex.hub

import android.widget.TextView
import cn.telleto.android.digitize.module.dict.ui.LookupEnglishHistoryEditFragment
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class SelectAllTextUpdater(
    private val fragment: LookupEnglishHistoryEditFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val categoryTitle = fragment.findCachedViewById(R.id.tv_toolbar_right1) as TextView
        categoryTitle.setText(fragment.getString(if (p1) R.string.select_all else R.string.cancel_select_all))
    }
}
