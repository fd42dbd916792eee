/*
 * A function object that takes a page number and runs SyncCollectionRunnable for that page on the
 * activity's UI thread.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.home.ui.SyncCollectionRunnable

class MainPadUiInvoker(private val activity: MainPadActivity): (Int)->Unit{

    override fun invoke(page:Int) {
        activity.runOnUiThread(SyncCollectionRunnable(page,activity,0))
    }
}
