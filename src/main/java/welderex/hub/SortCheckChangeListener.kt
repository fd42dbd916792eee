package welderex.hub

import android.widget.RadioButton
import android.widget.RadioGroup

import cn.telleto.android.digitize.module.pad.WordsPadSortListener
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

/**
 * Reports the checked sort button's position in the group to the listener and keeps it as the
 * popup's selectedIndex. The random-sort button is left to its own click listener.
 */
class SortCheckChangeListener(
    private val listener: WordsPadSortListener?,
    private val popup: SortPopupWindow
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rand_sort_rb) return
        val index = group.indexOfChild(group.findViewById<RadioButton>(checkedId))
        popup.selectedIndex = index
        listener?.onSortSelected(index)
    }
}
