/*
 * Reloads the main fragment's items with getSortType2() only when both arguments are non-null and
 * the second equals 5. A null mainFragment also skips the reload.
 */
package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceActivity

class SentenceRefreshAction(val activity: CollectionSentenceActivity) : Function2<Int?, Int?, Unit> {

    override fun invoke(p1: Int?, p2: Int?) {
        if (p1 == null) return
        if (p2 == null) return
        if (p2 != 5) {
            return
        }
        activity.mainFragment?.loadItems(activity.getSortType2())
    }
}
