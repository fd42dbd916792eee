/*
 * Turns a radio selection in ScbSortPopupWindow into a sort choice, records it on the popup and
 * then closes the popup.
 */
package welderex.callback

import android.widget.RadioButton
import android.widget.RadioGroup

import cn.telleto.android.digitize.R
import welderex.hub.SortPopupWindow
import cn.telleto.android.digitize.module.pad.view.ScbSortPopupWindow

class ScbSortCheckListener(
    private val callback: SortPopupWindow.OnSortSelectedListener,
    private val popup: ScbSortPopupWindow
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The rand_sort_rb button is ignored: there is no callback, no index is stored and the
        // popup stays open.
        if (checkedId == R.id.rand_sort_rb) return
        val rb = group?.findViewById<RadioButton>(checkedId)
        // Each button's tag must be a String holding an integer; a null button or tag throws at
        // the cast.
        val selectIndex = (rb?.tag as String).toInt()
        callback.onSortSelected(selectIndex)
        popup.selectedIndex = selectIndex
        popup.dismiss()
    }
}
