/*
 * Two-argument callback that calls refreshData(true) on the held activity only when both codes are
 * non-null and the result code is 1.
 */
package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionWordActivity

class CollectionRefreshAction(
    @JvmField val activity: CollectionWordActivity
) : Function2<Int?, Int?, Unit> {

    override fun invoke(requestCode: Int?, resultCode: Int?) {
        if (requestCode != null && resultCode != null && resultCode == 1) {
            activity.refreshData(true)
        }
    }
}
