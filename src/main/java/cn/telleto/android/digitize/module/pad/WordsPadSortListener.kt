/*
 * Handles a sort choice from the popup. It maps the position to a sort code, stores the code
 * through the preference delegate, then refreshes the fragment and dismisses the popup if one is
 * shown.
 */
package cn.telleto.android.digitize.module.pad

import com.welderex.log.api.WelderexLogApi
import welderex.hub.PreferenceDelegate
import welderex.hub.SortPopupWindow

class WordsPadSortListener(private val mFragment: CollectionWordsPadFragment, private val order: PreferenceDelegate<Int>) : SortPopupWindow.OnSortSelectedListener {
    private var sortOrder by order

    override fun onSortSelected(index: Int) {
        // Positions 0 to 5 map to fixed codes, and any other position gives 10016.
        val sortType = when (index) {
            0 -> 10012
            1 -> 10013
            2 -> 10010
            3 -> 10011
            4 -> 10014
            5 -> 10015
            else -> 10016
        }
        sortOrder = sortType
        WelderexLogApi.uLog("生词页选择排序方式:${sortOrder}")
        // On pageType 5, positions 4 and up are overwritten after logging. For example, index 4
        // logs 10014 but stores 10016.
        if (mFragment.pageType == 5) {
            if (index >= 4) {
                sortOrder = 10016
            }
        }

        mFragment.refreshSortType()
        mFragment.sortPopup?.dismiss()
    }
}
