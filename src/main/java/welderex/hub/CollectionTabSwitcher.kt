/*
 * Callback that reloads one tab: when both arguments are non-null, a data2 of 1 reloads
 * firstFragment and a data2 of 5 reloads secondFragment, passing that same value to getData, while
 * data1 is only null-checked and any other data2 does nothing.
 */
package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionContentFragment

internal class CollectionTabSwitcher(private val activity: CollectionActivity) :
    ((Int?, Int?) -> Unit) {
    override fun invoke(data1: Int?, data2: Int?) {
        if (data1 == null || data2 == null) return
        when (data2) {
            1 -> activity.firstFragment?.getData(1)
            5 -> activity.secondFragment?.getData(5)
        }
    }
}
